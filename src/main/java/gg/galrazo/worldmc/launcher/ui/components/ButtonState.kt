/*
 * Names the two states a button can take: pressed or idle.
 */
package gg.galrazo.worldmc.launcher.ui.components

enum class ButtonState {
    Pressed,
    Idle
}
