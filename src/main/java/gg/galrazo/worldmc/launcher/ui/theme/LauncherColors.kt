/*
 * Holds the nine color roles of the theme; being @Immutable lets Compose skip recomposing for
 * equal instances.
 */
package gg.galrazo.worldmc.launcher.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class LauncherColors(
    val error: Color,
    val success: Color,
    val background: Color,
    val secondaryBackground: Color,
    val border: Color,
    val text: Color,
    val icon: Color,
    val primary: Color,
    val lightPrimary: Color
)
