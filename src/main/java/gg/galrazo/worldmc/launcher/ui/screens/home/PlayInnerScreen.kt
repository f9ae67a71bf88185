/*
 * Draws the play panel inside the home screen. It reads the internal configuration to pick the
 * main button's label and icon, and a click pushes the download screen onto the navigator.
 */
package gg.galrazo.worldmc.launcher.ui.screens.home

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import gg.galrazo.worldmc.launcher.data.configuration.ConfigurationManager
import gg.galrazo.worldmc.launcher.ui.components.Icons
import gg.galrazo.worldmc.launcher.ui.screens.MainButtons

object PlayInnerScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow

        val isFirstLaunched = ConfigurationManager.internalConfig.isFirstLaunched
        val currentServer = ConfigurationManager.internalConfig.currentServer

        // On first launch the button reads "Télécharger" with the download icon, and otherwise
        // "Jouer" with the right arrow. Both go to the same download screen.
        MainButtons(
            text = if (!isFirstLaunched) "Jouer" else "Télécharger",
            icon = if (!isFirstLaunched) Icons.arrowRight else Icons.download,
            server = currentServer,
            onClick = { navigator.push(DownloadInnerScreen) },
        )
    }
}
