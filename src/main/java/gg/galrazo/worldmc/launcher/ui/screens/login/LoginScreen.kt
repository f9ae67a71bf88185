/*
 * Shows the login screen: a form whose field values and two-factor visibility come from a
 * LoginScreenModel, plus one button that starts authentication. rememberScreenModel keeps the
 * model across recompositions. Each field edit is passed to the model's matching update method.
 * The button shows the model's loading flag, and its click calls authenticate with the current
 * navigator.
 */
package gg.galrazo.worldmc.launcher.ui.screens.login

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import gg.galrazo.worldmc.launcher.ui.components.Icons
import gg.galrazo.worldmc.launcher.ui.screens.MainButtons
import gg.galrazo.worldmc.launcher.ui.screens.MainScreenContent

/**
 * As an object, every navigation to this screen reuses one Screen instance.
 */
internal object LoginScreen : Screen {
    @Composable
    override fun Content() {
        // currentOrThrow throws when no Navigator is provided above this content in the
        // composition, so this screen must be shown through a Navigator.
        MainScreenContent(
            title = "Connexion",
            content = {
                val navigator = LocalNavigator.currentOrThrow
                val loginModel = rememberScreenModel { LoginScreenModel() }

                LoginForm(
                    isRequired2FA = loginModel.isRequired2FA,
                    twoFactorFieldState = loginModel.twoFactorCodeState,
                    usernameFieldState = loginModel.usernameState,
                    passwordFieldState = loginModel.passwordState,
                    modifier = Modifier.fillMaxWidth(),
                    on2FAChange = { loginModel.update2FACode(it) },
                    onUsernameChange = { loginModel.updateUsername(it) },
                    onPasswordChange = { loginModel.updatePassword(it) },
                )

                // Button
                MainButtons(
                    text = "Connexion",
                    icon = Icons.arrowRight,
                    loading = loginModel.isLoginButtonLoading,
                    onClick = { loginModel.authenticate(navigator) },
                )
            },
        )
    }
}
