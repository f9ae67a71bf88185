/*
 * Holds one input's text and whether it is marked invalid.
 */
package gg.galrazo.worldmc.launcher.ui.screens.login

data class TextFieldState(var text: String = "", val error: Boolean = false)
