/*
 * Exposes the theme's typography, colors and shapes from composition locals, and offers a wrapper
 * that provides all three to its content.
 */
package gg.galrazo.worldmc.launcher.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable

object LauncherTheme {

    /**
     * These getters only read the nearest provided value, which is why they are read-only
     * composables.
     */
    val typography: LauncherTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalLauncherTypography.current

    val colors: LauncherColors
        @Composable
        @ReadOnlyComposable
        get() = LocalLauncherColors.current

    val shapes: LauncherShapes
        @Composable
        @ReadOnlyComposable
        get() = LocalLauncherShapes.current
}

@Composable
fun LauncherTheme(
    content: @Composable () -> Unit
) {
    // Re-provides whatever values are current here, so nesting this wrapper keeps any outer theme.
    CompositionLocalProvider(
        LocalLauncherColors provides LauncherTheme.colors,
        LocalLauncherTypography provides LauncherTheme.typography,
        LocalLauncherShapes provides LauncherTheme.shapes,
        content = content
    )
}
