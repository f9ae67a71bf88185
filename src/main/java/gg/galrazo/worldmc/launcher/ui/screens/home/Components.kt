/*
 * Draws two home-screen pieces: a player's head image fetched from a URL built from the name, and
 * a download panel showing the updater step, a whole-number percentage and a layered progress bar.
 * The panel reads the current server's colour from the configuration for the shadow and track and
 * takes byte counts and the step from its caller.
 */
package gg.galrazo.worldmc.launcher.ui.screens.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import gg.galrazo.worldmc.launcher.data.configuration.ConfigurationManager
import gg.galrazo.worldmc.launcher.data.game.updater.UpdaterStep
import gg.galrazo.worldmc.launcher.data.web.WebConstant
import gg.galrazo.worldmc.launcher.ui.components.extensions.ambientShadow
import gg.galrazo.worldmc.launcher.ui.components.loadImageFromURL
import gg.galrazo.worldmc.launcher.ui.theme.LauncherTheme

@Composable
fun PlayerHead(playerName : String, modifier: Modifier = Modifier) {
    // The name is put into the head API template with format; nothing is drawn while
    // loadImageFromURL gives null.
    loadImageFromURL(WebConstant.MINECRAFT_HEAD_API.format(playerName))?.also {
        Image(
            bitmap = it,
            contentDescription = playerName,
            modifier = modifier
        )
    }
}

/**
 * The receiver of with() is the current server's colour, so each `this@with` below is that colour.
 */
@Composable
fun DownloadingContainer(
    downloadedBytes : Long = 0L,
    totalBytes : Long = 0L,
    step: UpdaterStep = UpdaterStep.INTEGRATION
) = with(ConfigurationManager.internalConfig.currentServer.composeColor) {
    // Fraction of bytes done, e.g. 50 of 200 gives 0.25; with the default zero total this is 0/0
    // in Float, so NaN rather than an exception.
    val progress = downloadedBytes.toFloat() / totalBytes
    // Truncates toward zero, so 0.999 shows 99% and NaN becomes 0; the overlay width below reuses
    // this integer.
    val percent = (progress * 100).toInt()

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Text("${step.stepName} - $percent%",
            color = LauncherTheme.colors.text,
            style = LauncherTheme.typography.text)
        // Box stacks its children at the top start, so the second indicator is drawn over the left
        // part of the first.
        Box (
            modifier = Modifier.ambientShadow(color = this@with, squared = true)) {
            // Determinate bar filled to progress over the server-coloured track; the overlay on
            // top is 332dp scaled by percent, so 25% gives 83dp.
            LinearProgressIndicator(
                progress = progress,
                color = LauncherTheme.colors.lightPrimary,
                backgroundColor = this@with,
                modifier = Modifier
                    .clip(LauncherTheme.shapes.component)
                    .fillMaxWidth()
                    .height(15.dp)
            )
            // Indeterminate overlay spanning the completed part of the bar
            LinearProgressIndicator(
                color = Color.White.copy(alpha = 0.55f),
                backgroundColor = LauncherTheme.colors.lightPrimary,
                modifier = Modifier
                    .clip(LauncherTheme.shapes.component)
                    .width((332.dp * percent) / 100)
                    .height(15.dp)
            )
        }
    }
}
