/*
 * Draws the launcher's themed text button. The style picks a background colour, and the enabled,
 * disabled and shadow colours are derived from it. The Material TextButton shows a spinner while
 * loading, otherwise optional text followed by an optional icon. The same interaction source is
 * passed to both the shadow modifier and the button, so the shadow sees the button's interactions.
 */
package gg.galrazo.worldmc.launcher.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import gg.galrazo.worldmc.launcher.data.configuration.ConfigurationManager
import gg.galrazo.worldmc.launcher.ui.components.extensions.ambientShadow
import gg.galrazo.worldmc.launcher.ui.components.extensions.bounceClick
import gg.galrazo.worldmc.launcher.ui.theme.LauncherTheme

@Composable
fun ThemeButton(
    loading: Boolean = false,
    enabled: Boolean = !loading,
    border: BorderStroke? = null,
    text: String? = null,
    icon: Icon? = null,
    iconSize: Dp = 26.dp,
    style: ButtonStyle = ButtonStyle.Primary,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    modifier: Modifier = Modifier
) {
    val backgroundColor = when (style) {
        // Server style takes its colour from the currently selected server in the configuration,
        // so it follows that selection.
        ButtonStyle.Server -> ConfigurationManager.internalConfig.currentServer.composeColor
        ButtonStyle.Primary -> LauncherTheme.colors.primary
        ButtonStyle.Secondary -> LauncherTheme.colors.secondaryBackground
        ButtonStyle.Red -> LauncherTheme.colors.error
    }

    val buttonColors = with(ButtonDefaults) {
        buttonColors(
            backgroundColor = backgroundColor,
            contentColor = LauncherTheme.colors.text,
            disabledBackgroundColor = backgroundColor.copy(alpha = 0.8f),
            disabledContentColor = LauncherTheme.colors.text.copy(alpha = 0.8f),
        )
    }

    // Secondary uses a white shadow tint instead of its own background, and every style's tint is
    // applied at 5% alpha.
    val ambientColor = if (style == ButtonStyle.Secondary)
        Color.White
    else
        backgroundColor

    TextButton(
        onClick = onClick,
        modifier = modifier
            .ambientShadow(ambientColor.copy(alpha = 0.05f), interactionSource = interactionSource)
            .pointerHoverIcon(PointerIcon.Hand)
            .bounceClick(),
        enabled = enabled,
        interactionSource = interactionSource,
        shape = LauncherTheme.shapes.component,
        border = border,
        colors = buttonColors,
        contentPadding = contentPadding,
    ) {
        // The spinner replaces both text and icon; if the button is not loading and has neither,
        // its content is empty.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(28.dp),
                color = LauncherTheme.colors.icon,
                strokeWidth = 3.dp,
                backgroundColor = Color.Transparent
            )
        } else {
            if (text != null) {
                Text(
                    text = text,
                    style = LauncherTheme.typography.textBold
                )

                // The gap appears only when both text and icon are present, so text alone or an
                // icon alone gets no trailing space.
                if (icon != null)
                    Spacer(Modifier.size(8.dp))
            }

            if (icon != null)
                CustomIcon(icon, iconSize)
        }
    }
}
