package gg.galrazo.worldmc.launcher.ui.window

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.FadeTransition

@Suppress("ktlint:standard:function-naming")
val `lambda-1`: @Composable (Navigator) -> Unit = { it -> FadeTransition(it) }

@Suppress("ktlint:standard:function-naming")
val `lambda-2`: @Composable (Navigator) -> Unit = { it -> FadeTransition(it) }
