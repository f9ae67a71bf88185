/*
 * Greets the signed-in user by username inside the shared main layout, with the player head shown,
 * and places the play panel's content below.
 */
package gg.galrazo.worldmc.launcher.ui.screens.home

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import gg.galrazo.worldmc.launcher.data.game.GameAuthenticator
import gg.galrazo.worldmc.launcher.ui.screens.MainScreenContent

object HomeScreen : Screen {
    @Composable
    override fun Content() {
        MainScreenContent(
            title = "Bienvenue, ${GameAuthenticator.user.username}",
            withPlayerHead = true,
        ) {
            PlayInnerScreen.Content()
        }
    }
}
