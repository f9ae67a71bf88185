/*
 * Pushes the settings screen onto the main screen's inner navigator if the home check passes,
 * otherwise shows an error toast; a null navigator skips the push.
 */
package gg.galrazo.worldmc.launcher.ui.window

import gg.galrazo.worldmc.launcher.ui.components.ToastLevel
import gg.galrazo.worldmc.launcher.ui.components.makeToast
import gg.galrazo.worldmc.launcher.ui.screens.MainScreen
import gg.galrazo.worldmc.launcher.ui.screens.settings.SettingsScreen

internal val settingsButtonAction = {
    if (MainScreen.isRequiredHome()) {
        MainScreen.innerNavigator?.push(SettingsScreen)
    } else {
        makeToast(ToastLevel.Error, "Veuillez d'abord vous connecter")
    }
}
