/*
 * Shows a row of four equal square secondary-style buttons, each opening one of the current
 * server's social links in the browser, with the server read from ConfigurationManager when the
 * row composes.
 */
package gg.galrazo.worldmc.launcher.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import gg.galrazo.worldmc.launcher.data.configuration.ConfigurationManager
import gg.galrazo.worldmc.launcher.data.web.WebHelper

@Composable
fun SocialButtons(modifier: Modifier = Modifier) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // Shared so all four buttons stay the same 62 by 62 dp square, while SpaceBetween spreads
        // the leftover row width evenly between them.
        val buttonModifier = Modifier.height(62.dp).width(62.dp)
        // Each click lambda captures this server, so a later server change reaches the links only
        // if the row recomposes.
        val server = ConfigurationManager.internalConfig.currentServer

        // The order of the buttons below sets their left-to-right order: Discord, Twitter, TikTok,
        // YouTube.
        ThemeButton(
            style = ButtonStyle.Secondary,
            icon = Icons.discord,
            onClick = { WebHelper.openInBrowser(server.url.discord) },
            modifier = buttonModifier
        )

        ThemeButton(
            style = ButtonStyle.Secondary,
            icon = Icons.twitter,
            onClick = { WebHelper.openInBrowser(server.url.twitter) },
            modifier = buttonModifier
        )

        ThemeButton(
            style = ButtonStyle.Secondary,
            icon = Icons.tikTok,
            onClick = { WebHelper.openInBrowser(server.url.tiktok) },
            modifier = buttonModifier
        )

        ThemeButton(
            style = ButtonStyle.Secondary,
            icon = Icons.youTube,
            onClick = { WebHelper.openInBrowser(server.url.youtube) },
            modifier = buttonModifier
        )
    }
}
