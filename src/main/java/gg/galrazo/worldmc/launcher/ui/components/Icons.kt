/*
 * Defines the launcher's named icons and draws them: each Icons property builds an Icon whose name
 * CustomIcon turns into a bundled SVG resource path and an accessibility description.
 */
package gg.galrazo.worldmc.launcher.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Each property is a getter, so every access builds a new Icon, and as a data class these compare
 * equal by name.
 */
object Icons {

  val download: Icon
    get() = Icon(
      name = "Download"
    )

  val arrowRight: Icon
    get() = Icon(
      name = "ArrowRight"
    )

  val arrowBack: Icon
    get() = Icon(
      name = "ArrowBack"
    )

  val error: Icon
    get() = Icon(
      name = "Error"
    )

  val success: Icon
    get() = Icon(
      name = "Success"
    )

  val information: Icon
    get() = Icon(
      name = "Information"
    )

  val minus: Icon
    get() = Icon(
      name = "Minus"
    )


  val plus: Icon
    get() = Icon(
      name = "Plus"
    )

  val settings: Icon
    get() = Icon(
      name = "Settings"
    )

  val twitter: Icon
    get() = Icon(
      name = "Twitter"
    )

  val discord: Icon
    get() = Icon(
      name = "Discord"
    )

  val youTube: Icon
    get() = Icon(
      name = "YouTube"
    )

  val tikTok: Icon
    get() = Icon(
      name = "TikTok"
    )
}

/**
 * The name must match an SVG file under /Assets/Icons; for example, Icons.plus loads
 * /Assets/Icons/Plus.svg.
 */
@Composable
fun CustomIcon(
  icon: Icon,
  size: Dp = 38.dp,
  modifier: Modifier = Modifier,
  color: Color = Color.Unspecified
) {
  // Size is applied after the caller's modifier, and the default Color.Unspecified leaves the
  // SVG's own colours untinted.
  Icon(
    painter = painterResource("/Assets/Icons/${icon.name}.svg"),
    contentDescription = icon.name,
    modifier = modifier.size(size),
    tint = color
  )
}
