/*
 * Groups the three theme shapes, marked @Immutable so Compose treats instances as stable.
 */
package gg.galrazo.worldmc.launcher.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Shape

@Immutable
data class LauncherShapes(
    val component: Shape,
    val window: Shape,
    val circle: Shape
)
