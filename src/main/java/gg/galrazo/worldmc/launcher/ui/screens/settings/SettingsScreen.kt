/*
 * Shows the launcher's settings page inside MainScreenContent: a centered column with the RAM
 * control and a button that opens the launcher directory in the system file browser, followed by a
 * back button. When the screen is disposed, it saves a copy of the internal configuration whose
 * ram field is set from ramValueConfigurable, so RAM changes are written only when the screen
 * leaves composition, for example after the back button pops it.
 */
package gg.galrazo.worldmc.launcher.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.core.lifecycle.LifecycleEffect
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow

import gg.galrazo.worldmc.launcher.data.configuration.ConfigurationManager
import gg.galrazo.worldmc.launcher.data.os.PathConstant
import gg.galrazo.worldmc.launcher.ui.components.ButtonStyle
import gg.galrazo.worldmc.launcher.ui.components.Icons
import gg.galrazo.worldmc.launcher.ui.components.ThemeButton
import gg.galrazo.worldmc.launcher.ui.screens.MainScreenContent

import java.awt.Desktop

object SettingsScreen : Screen {

    @Composable
    override fun Content() = MainScreenContent(title = "Paramètres") {
        // currentOrThrow fails fast if no Voyager Navigator is provided; the back button needs it
        // to pop this screen off the stack.
        val navigator: Navigator = LocalNavigator.currentOrThrow

        // Save config on exit
        LifecycleEffect(onDisposed = {
            ConfigurationManager.internalConfig.copy(ram = ramValueConfigurable).save()
        })

        // The takeIf check below makes the folder button do nothing on desktops that do not
        // support the OPEN action.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth()
        ) {
            // RAM configuration
            RamContainer(modifier = Modifier.fillMaxWidth().height(62.dp))

            // Open game directory
            ThemeButton(modifier = Modifier.fillMaxWidth().height(62.dp), style = ButtonStyle.Secondary, text = "Ouvrir le dossier du jeu", onClick = {
                Desktop.getDesktop()?.takeIf { it.isSupported(Desktop.Action.OPEN) }?.open(PathConstant.LAUNCHER_PATH.toFile())
            })
        }

        // Go back
        ThemeButton(modifier = Modifier.width(62.dp).height(62.dp), style = ButtonStyle.Red, icon = Icons.arrowBack, onClick = { navigator.pop() })
    }

}
