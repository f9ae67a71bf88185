package gg.galrazo.worldmc.launcher.ui.window

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.window.WindowDraggableArea
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.ui.window.WindowScope
import gg.galrazo.worldmc.launcher.ui.theme.LauncherTheme
import java.awt.EventQueue

var windowScope: FrameWindowScope? = null

/**
 * Hops onto the AWT event dispatch thread, so callers on any thread can show or hide the window;
 * the change lands later, not before this returns.
 */
fun FrameWindowScope.setWindowVisible(visible: Boolean) {
    EventQueue.invokeLater { this.window.isVisible = visible }
}

@Composable
fun WindowScope.Application(frameWindowScope: FrameWindowScope) {
    // The window is draggable anywhere it calls this
    WindowDraggableArea {
        // Used to reload the whole composable surface
        val isNeededRefresh = remember { mutableStateOf(false) }
        // Reassigned on every recomposition, so the global always holds the scope from the latest
        // call. It stays null until this composable first runs.
        windowScope = frameWindowScope

        LauncherTheme {
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.Black)
            ) {
                // Flipping the flag writes state read in this scope, which makes the surface
                // recompose.
                // The surface content flips this flag to refresh the whole surface
                ApplicationSurfaceContent(isNeededRefresh)()
            }
        }
    }
}
