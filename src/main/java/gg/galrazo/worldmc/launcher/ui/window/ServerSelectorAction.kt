/*
 * Builds a click handler that saves a newly chosen server as the current one, but only when the
 * main screen's home check passes. Otherwise, or when the chosen server equals the stored one, it
 * shows an error toast and changes nothing.
 */
package gg.galrazo.worldmc.launcher.ui.window

import gg.galrazo.worldmc.launcher.data.configuration.ConfigurationManager
import gg.galrazo.worldmc.launcher.data.configuration.models.ServerModel
import gg.galrazo.worldmc.launcher.ui.components.ToastLevel
import gg.galrazo.worldmc.launcher.ui.components.makeToast
import gg.galrazo.worldmc.launcher.ui.screens.MainScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Nothing runs when this is called: it returns a lambda, and each call of that lambda launches its
 * own coroutine in the given scope.
 */
internal fun serverSelectorAction(scope: CoroutineScope, server: ServerModel, onServerChanged: () -> Unit) = {
    scope.launch {
        if (MainScreen.isRequiredHome()) {
            val internalConfig = ConfigurationManager.internalConfig
            if (server == internalConfig.currentServer) {
                makeToast(ToastLevel.Error, "Vous êtes déjà sur ${server.name}")
            } else {
                // The whole server is stored and copy keeps the other fields. onServerChanged
                // runs after save returns.
                internalConfig.copy(currentServer = server).save()
                onServerChanged()
            }
        } else {
            makeToast(ToastLevel.Error, "Veuillez d'abord vous connecter")
        }
    }
}
