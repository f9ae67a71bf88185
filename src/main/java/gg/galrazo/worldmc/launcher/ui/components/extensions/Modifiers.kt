/*
 * Adds two Compose modifiers that buttons can chain: a coloured shadow, and a press-driven shrink.
 * Both use composed, so each component gets its own remembered state. The shrink reads pointer
 * events without consuming them, so a click handler on the same component still fires.
 */
package gg.galrazo.worldmc.launcher.ui.components.extensions

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import gg.galrazo.worldmc.launcher.ui.components.ButtonState
import gg.galrazo.worldmc.launcher.ui.theme.LauncherTheme

// A glow of the given colour around the component, stronger while the pointer hovers it.
fun Modifier.ambientShadow(
    color: Color,
    squared: Boolean = false,
    interactionSource: MutableInteractionSource? = null,
) = composed {
    // Without an interactionSource, the comparison with true yields false, so the glow stays at
    // 8.dp.
    val hovered = interactionSource?.collectIsHoveredAsState()?.value == true
    // clip = false lets the shadow spread past the bounds without cutting off the content. squared
    // swaps the theme shape for a plain rectangle.
    shadow(
        elevation = if (hovered) 16.dp else 8.dp,
        shape = if (squared) RectangleShape else LauncherTheme.shapes.component,
        clip = false,
        ambientColor = color,
        spotColor = color,
    )
}

// Shrinks the component a little while it is pressed.
fun Modifier.bounceClick() = composed {
    // Remembered per component, so each button animates on its own.
    var buttonState by remember { mutableStateOf(ButtonState.Idle) }
    // Animates toward 0.95 while pressed, so a 100.dp button shrinks to 95.dp and springs back on
    // release.
    val scale by animateFloatAsState(if (buttonState == ButtonState.Pressed) 0.95f else 1f)

    // Scaling in the graphics layer leaves the layout size alone, so neighbours do not move.
    graphicsLayer {
        scaleX = scale
        scaleY = scale
    }.pointerInput(buttonState) {
        awaitPointerEventScope {
            buttonState = if (buttonState == ButtonState.Pressed) {
                // A cancelled gesture returns null here, but it still goes back to Idle.
                waitForUpOrCancellation()
                ButtonState.Idle
            } else {
                // false accepts a down that another handler has already consumed, such as a
                // clickable.
                awaitFirstDown(false)
                ButtonState.Pressed
            }
        }
    }
}
