/*
 * Drives LoginScreenModel through a navigator built outside composition, with toasts checked on
 * the stopped clock. It tries blank fields, a wrong password, then the right one. It then checks
 * the navigation and the token saved to disk.
 */
package gg.galrazo.worldmc.launcher.ui.screens.login

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.runComposeUiTest
import gg.galrazo.worldmc.launcher.assertToast
import gg.galrazo.worldmc.launcher.data.configuration.ConfigurationManager
import gg.galrazo.worldmc.launcher.data.configuration.models.InternalConfigModel
import gg.galrazo.worldmc.launcher.data.game.GameAuthenticator
import gg.galrazo.worldmc.launcher.freshLauncher
import gg.galrazo.worldmc.launcher.navigatorOf
import gg.galrazo.worldmc.launcher.showToasts
import gg.galrazo.worldmc.launcher.testServer
import gg.galrazo.worldmc.launcher.ui.screens.home.HomeScreen
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

@OptIn(ExperimentalTestApi::class)
class LoginScreenModelTest {

    @Test
    fun `blank fields are marked, a wrong password is refused, the right one signs in and saves the token`() = runComposeUiTest {
        freshLauncher()
        // A saved config is needed, because a successful login writes the username and token into
        // it.
        InternalConfigModel(currentServer = testServer("Survie")).save()
        showToasts()
        val navigator = navigatorOf(LoginScreen)
        val model = LoginScreenModel()

        // The flags are read right after the call, so blank input is flagged before authenticate
        // returns.
        model.authenticate(navigator)
        assertTrue(model.usernameState.error && model.passwordState.error)
        assertToast("Veuillez entrer vos identifiants")

        model.updateUsername("steve")
        model.updatePassword("wrong")
        model.authenticate(navigator)
        // Sign-in runs in the background, so the test waits for the button to stop loading before
        // checking.
        waitUntil { !model.isLoginButtonLoading }
        assertToast("Connexion échouée")
        assertFalse(GameAuthenticator.isAuthInfosValid())

        model.updatePassword("minecraft")
        model.authenticate(navigator)
        waitUntil { !model.isLoginButtonLoading }
        assertToast("Connexion réussie")
        // Success pushes HomeScreen on top of LoginScreen.
        assertEquals(HomeScreen, navigator.lastItem)
        // Read from disk, so this proves the login was saved and not only kept in memory.
        val saved = ConfigurationManager.load()
        assertEquals("steve", saved.username)
        assertEquals(GameAuthenticator.user.accessToken, saved.accessToken)
    }
}
