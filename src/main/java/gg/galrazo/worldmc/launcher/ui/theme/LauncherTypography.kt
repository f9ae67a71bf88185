/*
 * Groups the launcher's text styles into one value that is marked to Compose as never changing
 * after creation.
 */
package gg.galrazo.worldmc.launcher.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
data class LauncherTypography(
    val text: TextStyle,
    val textField: TextStyle,

    val textRegular: TextStyle,
    val textLight: TextStyle,
    val textBold: TextStyle,
)
