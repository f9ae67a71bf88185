/*
 * Shows the launcher's root screen: a column 332 dp wide, centered and padded 34 dp top and
 * bottom, that hosts a nested Voyager navigator. The navigator starts on HomeScreen when
 * GameAuthenticator reports valid auth info, otherwise on LoginScreen. It stores itself in
 * innerNavigator so code outside this composition can change screens.
 */
package gg.galrazo.worldmc.launcher.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import gg.galrazo.worldmc.launcher.data.game.GameAuthenticator
import gg.galrazo.worldmc.launcher.ui.screens.home.HomeScreen
import gg.galrazo.worldmc.launcher.ui.screens.login.LoginScreen

object MainScreen: Screen {

    /**
     * Stays null until Content has composed, then is set again each time the navigator's content
     * runs.
     */
    var innerNavigator: Navigator? = null

    fun isRequiredHome(): Boolean {
        return GameAuthenticator.isAuthInfosValid()
    }

    @Composable
    override fun Content() {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(332.dp)
                    .fillMaxHeight()
                    .padding(
                        top = 34.dp,
                        bottom = 34.dp,
                    )
            ) {
                // The start screen comes from the auth check made while composing.
                Navigator(if (isRequiredHome()) HomeScreen else LoginScreen) { nav ->
                    nav
                        .also { innerNavigator = it }
                        .run { CurrentScreen() }
                }
            }
        }
    }
}
