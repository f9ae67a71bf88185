/*
 * Picks a button's background colour; ThemeButton maps each value to one.
 */
package gg.galrazo.worldmc.launcher.ui.components

enum class ButtonStyle {
    Primary,
    Secondary,
    Server,
    Red
}
