/*
 * Drives the login form by holding each field's text and error flag, checking input on submit, and
 * signing in over two submits when needed. The first submit asks on the IO dispatcher whether the
 * account needs a two-factor code. If it does, the second submit sends the code with the
 * credentials. On success the token is saved and the home screen is pushed.
 */
package gg.galrazo.worldmc.launcher.ui.screens.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator

import gg.galrazo.worldmc.launcher.data.configuration.ConfigurationManager
import gg.galrazo.worldmc.launcher.data.game.GameAuthenticator
import gg.galrazo.worldmc.launcher.ui.components.ToastLevel
import gg.galrazo.worldmc.launcher.ui.components.makeToast
import gg.galrazo.worldmc.launcher.ui.screens.home.HomeScreen

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginScreenModel : ScreenModel {

    /**
     * Read once when the model is created. It pre-fills the username field and is the base copied
     * when the token is saved.
     */
    private val internalConfig = ConfigurationManager.internalConfig

    /**
     * Chooses which branch authenticate takes. It is set only by a positive two-factor check and
     * cleared after each code submit.
     */
    var isRequired2FA by mutableStateOf(false)
        private set

    var isLoginButtonLoading by mutableStateOf(false)
        private set

    var usernameState by mutableStateOf(TextFieldState(internalConfig.username))
        private set

    var passwordState by mutableStateOf(TextFieldState())
        private set

    var twoFactorCodeState by mutableStateOf(TextFieldState())
        private set

    /**
     * Editing any field clears its error flag, so the highlight goes away as soon as the user
     * types.
     */
    fun updateUsername(input: String) {
        usernameState = usernameState.copy(text = input, error = false)
    }

    fun updatePassword(input: String) {
        passwordState = passwordState.copy(text = input, error = false)
    }

    /**
     * Non-digits are dropped, so typing "12a3" stores "123".
     */
    fun update2FACode(input: String) {
        twoFactorCodeState = twoFactorCodeState.copy(text = input.filter { it.isDigit() }, error = false)
    }

    fun authenticate(
        navigator: Navigator
    ) {
        val username = usernameState.text.trim()
        val password = passwordState.text.trim()
        val twoFactorCode = twoFactorCodeState.text.trim()

        // The flag is toggled rather than set. Each path below toggles it once more, either before
        // returning or in a finally block, so it ends where it began.
        isLoginButtonLoading = !isLoginButtonLoading
        if (isRequired2FA) {
            if (twoFactorCode.isBlank()) {
                twoFactorCodeState = twoFactorCodeState.copy(error = twoFactorCode.isBlank())
                // Returns the form to the credentials step, so the next submit checks again
                // whether a code is needed.
                isRequired2FA = false
                isLoginButtonLoading = !isLoginButtonLoading
                makeToast(ToastLevel.Error, "Veuillez entrer votre code A2F")
                return
            }
            screenModelScope.launch(Dispatchers.IO) {
                try {
                    val user = GameAuthenticator.authenticate(
                        usernameState.text.trim(),
                        passwordState.text.trim(),
                        twoFactorCode.trim()
                    )
                    internalConfig.copy(username, user.accessToken).save()
                    navigator.push(HomeScreen)
                    makeToast(ToastLevel.Success, "Connexion réussie")
                } catch (e: Exception) {
                    makeToast(ToastLevel.Error, "Connexion échouée")
                } finally {
                    // Runs on success and on failure, so a wrong code also sends the user back to
                    // the credentials step.
                    isRequired2FA = false
                    isLoginButtonLoading = !isLoginButtonLoading
                }
            }
        } else {
            if (username.isBlank() || password.isBlank()) {
                usernameState = usernameState.copy(error = username.isBlank())
                passwordState = passwordState.copy(error = password.isBlank())
                isLoginButtonLoading = !isLoginButtonLoading
                makeToast(
                    ToastLevel.Error,
                    if (username.isNotEmpty() || password.isNotEmpty()) {
                        if (username.isEmpty()) "Veuillez entrer un nom d'utilisateur" else "Veuillez entrer un mot de passe"
                    } else {
                        "Veuillez entrer vos identifiants"
                    }
                )
                return
            }
            screenModelScope.launch(Dispatchers.IO) {
                try {
                    if (GameAuthenticator.isTwoFactorAuthRequired(username, password)) {
                        // Ends this submit without signing in. The finally block still toggles the
                        // loading flag back.
                        isRequired2FA = true
                        return@launch
                    } else {
                        val user = GameAuthenticator.authenticate(username, password)
                        internalConfig.copy(username, user.accessToken).save()
                        navigator.push(HomeScreen)
                        makeToast(ToastLevel.Success, "Connexion réussie")
                    }
                } catch (e: Exception) {
                    makeToast(ToastLevel.Error, "Connexion échouée")
                } finally {
                    isLoginButtonLoading = !isLoginButtonLoading
                }
            }
        }
    }

}
