/*
 * Starts the desktop launcher: it makes sure the launcher folder exists, tries to restore the
 * saved sign-in, then opens a centered Compose window that hosts the application UI. Any exception
 * that escapes these steps is logged, and main then returns.
 */
package gg.galrazo.worldmc.launcher

import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.WindowState
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import gg.galrazo.worldmc.launcher.data.configuration.ConfigurationManager
import gg.galrazo.worldmc.launcher.data.game.GameAuthenticator
import gg.galrazo.worldmc.launcher.data.logger.LoggerHelper
import gg.galrazo.worldmc.launcher.data.os.PathConstant
import gg.galrazo.worldmc.launcher.ui.window.Application
import java.nio.file.Files

/**
 * Creates the folder and any missing parent folders on the first run; later runs find it present
 * and skip this step.
 */
private fun initialize() {
    if (Files.notExists(PathConstant.LAUNCHER_PATH)) {
        Files.createDirectories(PathConstant.LAUNCHER_PATH)
    }
}

// Verifies the access token saved at the last sign-in; a valid one opens on the home screen.
internal fun restoreSignIn() {
    try {
        GameAuthenticator.verifyAuthenticate(ConfigurationManager.internalConfig.accessToken)
    } catch (exception: Exception) {
        // A refused token leaves the login screen, and the launcher still starts.
        LoggerHelper.logger.printStackTrace(exception)
    }
}

fun main() {
    try {
        initialize()
        restoreSignIn()
        application {
            // The window is 1280 by 720 dp, centered and not resizable, so the layout only has to
            // fit this one size.
            val windowState = WindowState(position = WindowPosition(Alignment.Center), width = 1280.dp, height = 720.dp)
            Window(
                ::exitApplication,
                windowState,
                title = "WorldMC - Launcher",
                icon = painterResource("/Assets/Images/icon.png"),
                undecorated = false,
                transparent = false,
                resizable = false
            ) {
                Application(this)
            }
        }
    } catch (exception: Exception) {
        // Catches failures from initialize or window setup, such as a folder that cannot be
        // created; restoreSignIn already handles its own errors.
        LoggerHelper.logger.printStackTrace(exception)
    }
}
