/*
 * Builds the launcher's root window content: a full-size background, with a row on top that splits
 * the width between a navigator starting at MainScreen and a gradient side panel holding settings,
 * server selection and toasts. The caller's isNeededRefresh state is read in two places and
 * written here only through the server selector's callback. Toggling it recreates both the
 * background and the navigator. The class is itself a composable function value, so a caller runs
 * it inside a composition.
 */
package gg.galrazo.worldmc.launcher.ui.window

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator

import gg.galrazo.worldmc.launcher.ui.components.Background
import gg.galrazo.worldmc.launcher.ui.components.ToastContainer
import gg.galrazo.worldmc.launcher.ui.screens.MainScreen
import gg.galrazo.worldmc.launcher.ui.theme.LauncherTheme

/**
 * Only changes to the flag matter, not whether it is true or false; the caller owns the state and
 * may also flip it.
 */
class ApplicationSurfaceContent(
    private val isNeededRefresh: MutableState<Boolean>
) : @Composable () -> Unit {
    
    @Composable
    override fun invoke() {
        Box(
            Modifier.fillMaxSize()
        ) {
            // Both branches are the same: flipping the flag swaps composition groups, rebuilding the content
            if (isNeededRefresh.value) {
                Background(Modifier.fillMaxSize())
            } else {
                Background(Modifier.fillMaxSize())
            }
            
            // Drawn after the background inside the same Box, so it stacks on top of it.
            Row(
                Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxSize()
            ) {
                // The weights 4 and 5 split the row into four ninths and five ninths, e.g. 400dp
                // and 500dp of a 900dp window.
                Box(
                    Modifier
                        .weight(4f)
                        .fillMaxHeight()
                        .background(LauncherTheme.colors.background)
                ) {
                    if (isNeededRefresh.value) {
                        // Each branch is its own composition group, so switching branches drops
                        // remembered state and starts navigation again at MainScreen.
                        Navigator(MainScreen) { CurrentScreen() }
                    } else {
                        Navigator(MainScreen) { CurrentScreen() }
                    }
                }
                
                // The gradient runs from the opaque theme background on the left to fully
                // transparent on the right, letting the Background show toward the right edge.
                Box(
                    Modifier
                        .weight(5f)
                        .fillMaxHeight()
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    LauncherTheme.colors.background,
                                    LauncherTheme.colors.background.copy(alpha = 0f)
                                )
                            )
                        )
                ) {
                    SettingsButton(
                        Modifier
                            .align(Alignment.TopEnd)
                            .padding(22.dp)
                            .height(62.dp)
                            .width(62.dp)
                    )
                    
                    // remember keeps one lambda across recompositions, and it reads the current
                    // value when called, so every call flips the flag and forces a rebuild.
                    val refreshAction: () -> Unit = remember {
                        { isNeededRefresh.value = !isNeededRefresh.value }
                    }
                    
                    // onServerChanged is the only place here that flips the flag, which rebuilds both
                    // the background and the navigator.
                    ServerSelector(
                        Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 22.dp),
                        onServerChanged = refreshAction
                    )
                    
                    // Pinned to the bottom-right corner at a fixed 546dp width, whatever the
                    // panel's size.
                    ToastContainer(
                        Modifier
                            .align(Alignment.BottomEnd)
                            .padding(22.dp)
                            .width(546.dp)
                    )
                }
            }
        }
    }
}
