/*
 * Checks that restoring sign-in at start-up depends on whether the saved token is accepted.
 */
package gg.galrazo.worldmc.launcher

import com.azuriom.azauth.AuthClient
import gg.galrazo.worldmc.launcher.data.configuration.ConfigurationManager
import gg.galrazo.worldmc.launcher.data.configuration.models.InternalConfigModel
import gg.galrazo.worldmc.launcher.data.game.GameAuthenticator
import gg.galrazo.worldmc.launcher.ui.screens.MainScreen
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class StartTest {

    @Test
    fun `a refused saved token leaves the login screen, a valid one opens on home`() {
        freshLauncher()
        // A token that no login returned, saved as the config on disk and in memory.
        InternalConfigModel(accessToken = "changed", currentServer = testServer("Survie")).save()
        restoreSignIn()
        // With that token refused, home is not the screen required at start.
        assertFalse(MainScreen.isRequiredHome())

        // Signs in as steve with the password from the accounts line that freshLauncher writes, to
        // get a token that will be accepted.
        val token = AuthClient("").login("steve", "minecraft") { "" }.accessToken
        // copy keeps the saved server and other settings, changing only the token.
        ConfigurationManager.internalConfig.copy(accessToken = token).save()
        restoreSignIn()
        assertTrue(MainScreen.isRequiredHome())
        // A successful restore also fills in the signed-in user.
        assertEquals("steve", GameAuthenticator.user.username)
    }
}
