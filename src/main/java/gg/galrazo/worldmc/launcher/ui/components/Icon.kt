/*
 * Holds an icon's name, which locates its bundled SVG asset.
 */
package gg.galrazo.worldmc.launcher.ui.components

data class Icon(
  val name: String
)
