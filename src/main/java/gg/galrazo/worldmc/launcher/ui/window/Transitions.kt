/*
 * Supplies a Voyager navigator transition that fades between its screens.
 */
package gg.galrazo.worldmc.launcher.ui.window

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.FadeTransition

val fadeTransition: @Composable (Navigator) -> Unit = { FadeTransition(it) }
