package gg.galrazo.worldmc.launcher.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * Used when no provider sets shapes. RoundedCornerShape(100) is a percentage, so circle gives
 * fully rounded pill ends.
 */
val LocalLauncherShapes = staticCompositionLocalOf {
    LauncherShapes(
        component = RoundedCornerShape(15.dp),
        window = RoundedCornerShape(10.dp),
        circle = RoundedCornerShape(100)
    )
}
