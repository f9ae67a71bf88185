/*
 * Wraps the Material TextField in the launcher theme, always single-line. The caller owns the
 * text: value comes in and every edit goes out through onValueChange, so the field shows only what
 * the caller stores back. Text style, shape and colours all come from LauncherTheme.
 */
package gg.galrazo.worldmc.launcher.ui.components

import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import gg.galrazo.worldmc.launcher.ui.theme.LauncherTheme

/**
 * The disabled flag is passed on inverted as enabled, and a disabled field keeps the normal text
 * colour. The indicator line shows only while focused or in error. The placeholder uses the text
 * colour at half alpha. errorMessage is a flag, not text that gets shown.
 */
@Composable
fun ThemeTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    errorMessage: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    disabled: Boolean = false,
) {
    // A field in error gets the error colour on its indicator line.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = !disabled,
        textStyle = LauncherTheme.typography.textField,
        placeholder = { Text(placeholder, style = LauncherTheme.typography.textField) },
        isError = errorMessage,
        visualTransformation = visualTransformation,
        singleLine = true,
        shape = LauncherTheme.shapes.component,
        colors = TextFieldDefaults.textFieldColors(
            textColor = LauncherTheme.colors.text,
            disabledTextColor = LauncherTheme.colors.text,
            backgroundColor = LauncherTheme.colors.secondaryBackground,
            cursorColor = LauncherTheme.colors.primary,
            errorCursorColor = LauncherTheme.colors.error,
            focusedIndicatorColor = LauncherTheme.colors.primary,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = LauncherTheme.colors.error,
            placeholderColor = LauncherTheme.colors.text.copy(alpha = 0.5f),
        ),
    )
}
