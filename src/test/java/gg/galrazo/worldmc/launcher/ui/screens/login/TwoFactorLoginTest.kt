/*
 * Signs in as alex, whose account needs a code, and walks the two-factor flow. Each sign-in waits
 * for loading to end. After a refusal, the code field has to be brought back by another sign-in
 * before a code can be entered.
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
class TwoFactorLoginTest {

    @Test
    fun `the code is asked for, digits only, a blank or wrong code is refused and the right one signs in`() = runComposeUiTest {
        freshLauncher()
        InternalConfigModel(currentServer = testServer("Survie")).save()
        showToasts()
        val navigator = navigatorOf(LoginScreen)
        val model = LoginScreenModel()
        // Enters the code first when one is given, then authenticates and waits for loading to
        // end.
        fun signIn(code: String? = null) {
            code?.let { model.update2FACode(it) }
            model.authenticate(navigator)
            waitUntil { !model.isLoginButtonLoading }
        }
        model.updateUsername("alex")
        model.updatePassword("diamond")

        // Username and password alone only bring up the code field.
        signIn()
        assertTrue(model.isRequired2FA)
        assertFalse(GameAuthenticator.isAuthInfosValid())

        // Submitting with no code marks the field and hides the code step again.
        signIn()
        assertToast("Veuillez entrer votre code A2F")
        assertTrue(model.twoFactorCodeState.error)
        assertFalse(model.isRequired2FA)

        // The first call brings the code step back. Then "12ab34" is filtered to its digits,
        // "1234", which is refused.
        signIn()
        signIn("12ab34")
        assertEquals("1234", model.twoFactorCodeState.text)
        assertToast("Connexion échouée")
        assertFalse(GameAuthenticator.isAuthInfosValid())

        // The same again with the right code, 123456.
        signIn()
        signIn("123456")
        assertToast("Connexion réussie")
        assertEquals(HomeScreen, navigator.lastItem)
        assertEquals("alex", ConfigurationManager.load().username)
    }
}
