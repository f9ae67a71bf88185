/*
 * Draws the launcher background and logo, preferring images fetched from the current server's
 * configured URLs and falling back to bundled assets. Both composables read
 * ConfigurationManager.internalConfig.currentServer and load through loadImageFromURL. They show
 * the remote image only when it loaded and MainScreen.isRequiredHome() is true.
 */
package gg.galrazo.worldmc.launcher.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import gg.galrazo.worldmc.launcher.data.configuration.ConfigurationManager
import gg.galrazo.worldmc.launcher.data.logger.LoggerHelper
import gg.galrazo.worldmc.launcher.data.web.WebHelper
import gg.galrazo.worldmc.launcher.ui.screens.MainScreen
import java.net.URL
import javax.imageio.ImageIO

@Composable
fun Background(modifier: Modifier = Modifier) {
  val server = ConfigurationManager.internalConfig.currentServer
  // The image is read over the network while composing, and a failed load yields null.
  val serverBackgroundImage = loadImageFromURL(server.image.background)

  // The bundled image is scaled to fill the width, while the server image is stretched to the
  // modifier's bounds and may lose its aspect ratio.
  if (serverBackgroundImage == null || !MainScreen.isRequiredHome()) {
    Image(
      painterResource("/Assets/Images/background.png"),
      "Background",
      modifier,
      contentScale = ContentScale.FillWidth
    )
  } else {
    Image(
      serverBackgroundImage,
      "Background",
      modifier,
      contentScale = ContentScale.FillBounds
    )
  }
}

@Composable
fun Logo(
  modifier: Modifier = Modifier,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
  val server = ConfigurationManager.internalConfig.currentServer
  val serverLogoImage = loadImageFromURL(server.image.logo)

  // Only the server logo is clickable: it shows a hand cursor and opens the server website, while
  // the bundled logo has neither.
  if (serverLogoImage == null || !MainScreen.isRequiredHome()) {
    // Both branches cap the logo at 200 by 200 dp.
    Image(
      painterResource("/Assets/Images/icon.png"),
      "Logo",
      modifier = modifier
        .widthIn(
          max = 200.dp
        )
        .heightIn(
          max = 200.dp
        )
    )
  } else {
    Image(
      serverLogoImage,
      "Logo",
      modifier = modifier
        .widthIn(
          max = 200.dp
        )
        .heightIn(
          max = 200.dp
        )
        .hoverable(
          interactionSource = interactionSource,
          enabled = false
        )
        .pointerHoverIcon(PointerIcon.Hand)
        .clickable {
          WebHelper.openInBrowser(server.url.website)
        }
    )
  }
}

/**
 * Returns null instead of throwing. Any exception, such as a malformed URL, an unreachable host,
 * or ImageIO returning null because no reader fits and that null then being dereferenced, is
 * logged and swallowed.
 */
fun loadImageFromURL(url: String): ImageBitmap? {
  try {
    return ImageIO.read(URL(url)).toComposeImageBitmap()
  } catch (exception: Exception) {
    LoggerHelper.logger.printStackTrace(exception)
  }

  return null
}
