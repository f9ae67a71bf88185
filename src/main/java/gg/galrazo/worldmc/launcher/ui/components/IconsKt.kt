package gg.galrazo.worldmc.launcher.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CustomIcon(
  icon: Icon,
  size: Dp = 38.dp,
  modifier: Modifier = Modifier,
  color: Color = Color.Unspecified
) {
  // A tint of Color.Unspecified leaves the SVG's own colours in place.
  Icon(
    painter = painterResource("/Assets/Icons/${icon.name}.svg"),
    contentDescription = icon.name,
    modifier = modifier.size(size),
    tint = color
  )
}
