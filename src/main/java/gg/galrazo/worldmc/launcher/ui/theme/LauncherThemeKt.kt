@file:JvmName("LauncherThemeKt")

package gg.galrazo.worldmc.launcher.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun LauncherTheme(
    content: @Composable () -> Unit
) {
    // Each value is re-provided from the current one, so any outer override is kept for content.
    CompositionLocalProvider(
        LocalLauncherColors provides LauncherTheme.colors,
        LocalLauncherTypography provides LauncherTheme.typography,
        LocalLauncherShapes provides LauncherTheme.shapes,
        content = content
    )
}
