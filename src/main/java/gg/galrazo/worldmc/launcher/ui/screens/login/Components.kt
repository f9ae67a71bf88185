/*
 * Renders the login inputs as one of two layouts: a single two-factor code field when the caller
 * flags 2FA as required, or else username and password fields followed by two underlined links
 * that open web pages in the browser. Each field shows the text and error from the TextFieldState
 * it is given, and passes edits out through its callback. No state is kept here, and the caller
 * switches layouts by changing isRequired2FA.
 */
package gg.galrazo.worldmc.launcher.ui.screens.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import gg.galrazo.worldmc.launcher.data.web.WebConstant
import gg.galrazo.worldmc.launcher.data.web.WebHelper
import gg.galrazo.worldmc.launcher.ui.components.ThemeTextField
import gg.galrazo.worldmc.launcher.ui.theme.LauncherTheme

/**
 * The same modifier, with a fixed 62dp height added, is given to every field, so whatever the
 * caller sets on it applies to each field. The surrounding columns and the links do not get it.
 */
@Composable
fun LoginForm(
    modifier: Modifier,
    isRequired2FA: Boolean,
    twoFactorFieldState: TextFieldState,
    usernameFieldState: TextFieldState,
    passwordFieldState: TextFieldState,
    on2FAChange: (String) -> Unit,
    onUsernameChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit
) {
    // In 2FA mode the username, password and link composables are not composed at all, so only the
    // code field's callback can fire.
    if (isRequired2FA) {
        ThemeTextField(
            value = twoFactorFieldState.text,
            onValueChange = { on2FAChange(it) },
            modifier = modifier.height(62.dp),
            placeholder = "Code A2F",
            errorMessage = twoFactorFieldState.error
        )
    } else {
        // The outer column puts 6dp between the field group and the link group and aligns both to
        // the start edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp, alignment = Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start,
        ) {
            // The two credential fields sit 16dp apart and are centred within this inner column.
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp, alignment = Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ThemeTextField(
                    value = usernameFieldState.text,
                    onValueChange = { onUsernameChange(it) },
                    modifier = modifier.height(62.dp),
                    placeholder = "Nom d’utilisateur",
                    errorMessage = usernameFieldState.error
                )

                // PasswordVisualTransformation only masks what is drawn. onPasswordChange still
                // gets the plain typed text.
                ThemeTextField(
                    value = passwordFieldState.text,
                    onValueChange = { onPasswordChange(it) },
                    modifier = modifier.height(62.dp),
                    placeholder = "Mot de passe",
                    visualTransformation = PasswordVisualTransformation(),
                    errorMessage = passwordFieldState.error
                )
            }

            // The links stack 4dp apart. Their modifier starts from a fresh Modifier, so they
            // ignore the caller's modifier.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp, alignment = Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start,
            ) {
                // Hand cursor on hover, opens the url in the browser on click
                fun getHyperLinkModifier(url: String) =
                    Modifier
                        .pointerHoverIcon(PointerIcon.Hand)
                        .clickable { WebHelper.openInBrowser(url) }

                // Clicking opens WebConstant.SIGN_IN_URL through WebHelper.
                Text(
                    text = "S'inscrire",
                    style = LauncherTheme.typography.textLight,
                    color = LauncherTheme.colors.primary,
                    textDecoration = TextDecoration.Underline,
                    modifier = getHyperLinkModifier(WebConstant.SIGN_IN_URL)
                )

                // Clicking opens WebConstant.FORGOT_PASSWORD_URL in the same way.
                Text(
                    text = "Mot de passe oublié ?",
                    style = LauncherTheme.typography.textLight,
                    color = LauncherTheme.colors.primary,
                    textDecoration = TextDecoration.Underline,
                    modifier = getHyperLinkModifier(WebConstant.FORGOT_PASSWORD_URL)
                )
            }
        }
    }
}
