/*
 * Holds one server's configuration entry and adds values derived from it: a Compose color parsed
 * from the color string, resource and PHP endpoint URLs built from resourcesURL, and a local game
 * directory named after the server.
 */
package gg.galrazo.worldmc.launcher.data.configuration.models

import androidx.compose.ui.graphics.Color
import gg.galrazo.worldmc.launcher.data.os.PathConstant
import gg.galrazo.worldmc.launcher.ui.theme.toColorInt
import java.nio.file.Path
import kotlinx.serialization.Contextual
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Serializable
data class ServerModel(
  val name: String,
  val description: String,
  val resourcesURL: String,
  val color: String,

  val url: URLModel,
  val version: VersionModel,
  val server: ServerInfosModel,
) {
  // Derived from the constructor values; not part of copy/equals/hashCode/toString.
  @Contextual
  val composeColor: Color = Color(color.toColorInt())
  /**
   * A slash is added before each file name, so a resourcesURL ending in "/" gives a double slash.
   */
  val image: ImageModel = ImageModel(
    "$resourcesURL/icon.png",
    "$resourcesURL/logo.png",
    "$resourcesURL/background.png",
  )

  val modsURL: String = "$resourcesURL/mods.php"
  val configURL: String = "$resourcesURL/config.php"

  /**
   * The name is resolved as a relative path, so separators in it create nested folders.
   */
  @Polymorphic
  val gamePath: Path = PathConstant.LAUNCHER_PATH.resolve(name)
}
