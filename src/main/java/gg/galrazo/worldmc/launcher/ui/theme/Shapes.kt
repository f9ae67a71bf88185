package gg.galrazo.worldmc.launcher.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * Used when no provider sets shapes. RoundedCornerShape(100) is a percentage, so CornerLarge gives
 * fully rounded pill ends.
 */
val LocalLauncherShapes = staticCompositionLocalOf {
    LauncherShapes(
        CornerSmall = RoundedCornerShape(15.dp),
        CornerMedium = RoundedCornerShape(10.dp),
        CornerLarge = RoundedCornerShape(100)
    )
}
