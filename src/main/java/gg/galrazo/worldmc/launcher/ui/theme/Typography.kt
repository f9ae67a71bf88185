/*
 * Sets the default typography that LocalLauncherTypography hands to any composable with no
 * provider above it. staticCompositionLocalOf suits a value that rarely changes.
 */
package gg.galrazo.worldmc.launcher.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Used when no provider sets typography; every style uses the default font family.
 */
val LocalLauncherTypography = staticCompositionLocalOf {
    // Sizes run 16.sp for text and textBold, 15.sp for textField and textRegular, and 14.sp for
    // textLight; textField sets no weight.
    LauncherTypography(
        text = TextStyle(fontFamily = FontFamily.Default, fontSize = 16.sp),
        textField = TextStyle(fontFamily = FontFamily.Default, fontSize = 15.sp),
        textRegular = TextStyle(fontFamily = FontFamily.Default, fontWeight = FontWeight.Normal, fontSize = 15.sp),
        textLight = TextStyle(fontFamily = FontFamily.Default, fontWeight = FontWeight.Light, fontSize = 14.sp),
        textBold = TextStyle(fontFamily = FontFamily.Default, fontWeight = FontWeight.Bold, fontSize = 16.sp),
    )
}
