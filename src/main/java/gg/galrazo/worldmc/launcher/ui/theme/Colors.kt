/*
 * Defines the private palette, installs it as the default LauncherColors in a static composition
 * local, and parses hex color strings into ARGB ints.
 */
package gg.galrazo.worldmc.launcher.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

private val Primary = Color(0xFFB040EE)

private val White = Color(0xFFF6F6F6)
private val Red = Color(0xFFC33535)
private val Green = Color(0xFF35C343)
private val DarkGray = Color(0xFF090909)
private val Gray = Color(0xFF0C0C0C)
private val LightGray = Color(0xFF161616)

/**
 * The factory colors apply wherever no provider supplies a value, and changing a provided value
 * recomposes the whole provided subtree.
 */
val LocalLauncherColors =
    staticCompositionLocalOf {
        LauncherColors(
            error = Red,
            success = Green,
            background = Gray,
            secondaryBackground = DarkGray,
            border = LightGray,
            text = White,
            icon = White,
            primary = Primary,
            lightPrimary = Color.White.copy(alpha = 0.3f),
        )
    }

// Parses "#RRGGBB" (made fully opaque) or "#AARRGGBB" into an ARGB int.
fun String.toColorInt(): Int {
    // An empty string throws here from indexing before the prefix check.
    if (this[0] == '#') {
        val long = substring(1).toLong(16)
        return when (length) {
            // Six hex digits get full alpha, so "#FF0000" becomes 0xFFFF0000, which toInt turns
            // into a negative Int.
            7 -> long or (0xffL shl 24)
            9 -> long
            else -> throw IllegalArgumentException("Unknown color")
        }.toInt()
    }
    throw IllegalArgumentException("Unknown color")
}
