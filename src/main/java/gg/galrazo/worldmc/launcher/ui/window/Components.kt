/*
 * Builds two controls for the launcher window: a settings button and a vertical server selector.
 * The selector reads the server list from the external configuration and shows one clickable icon
 * per server, with the server's name as a hover tooltip. A click passes a remembered coroutine
 * scope, the chosen server and the caller's onServerChanged callback to serverSelectorAction,
 * whose result is then run.
 */
package gg.galrazo.worldmc.launcher.ui.window

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.TooltipArea
import androidx.compose.foundation.TooltipPlacement
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import gg.galrazo.worldmc.launcher.data.configuration.ConfigurationManager
import gg.galrazo.worldmc.launcher.ui.components.ButtonStyle
import gg.galrazo.worldmc.launcher.ui.components.Icons
import gg.galrazo.worldmc.launcher.ui.components.ThemeButton
import gg.galrazo.worldmc.launcher.ui.components.loadImageFromURL
import gg.galrazo.worldmc.launcher.ui.theme.LauncherTheme

/**
 * Renders a secondary-styled theme button with the settings icon. The caller's modifier controls
 * placement, and a click calls settingsButtonAction with no arguments.
 */
@Composable
fun SettingsButton(modifier: Modifier)
{
    ThemeButton(
        modifier = modifier,
        style = ButtonStyle.Secondary,
        icon = Icons.settings,
        onClick = { settingsButtonAction() }
    )
}

/**
 * The default interactionSource is remembered for each call site. It is shared by the hoverable
 * modifier of every server icon, so a caller-supplied source sees all of them.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ServerSelector(modifier: Modifier, interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }, onServerChanged: () -> Unit)
{
    // Remembered across recompositions and handed to serverSelectorAction, so work it starts is tied to
    // this composable staying in the composition.
    val scope = rememberCoroutineScope()
    Box(
        modifier = modifier
    ) {
        // The panel is a fixed 62dp wide on a 90%-opaque background, with its icons spaced 16dp
        // apart and centred vertically.
        Column(
            modifier = Modifier
                .width(62.dp)
                .background(
                    color = LauncherTheme.colors.background.copy(alpha = 0.9f),
                    shape = LauncherTheme.shapes.component
                )
                .padding(top = 12.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The configuration is read on every recomposition, and the servers appear top to
            // bottom in list order. An empty list leaves an empty padded panel.
            ConfigurationManager.getExternalConfig().servers.forEach { server ->
                val icon = loadImageFromURL(server.image.icon)
                // A server whose icon fails to load, and so gives null, is left out entirely, with
                // no placeholder, tooltip or click target.
                if (icon != null) {
                    // The tooltip appears after 400ms of hovering. It is aligned to the icon's
                    // start edge and shifted 18dp further left, so it sits beside the panel rather
                    // than over it.
                    TooltipArea(
                        tooltip = {
                            Text(
                                text = server.name,
                                color = LauncherTheme.colors.text.copy(alpha = 0.9f),
                                style = LauncherTheme.typography.text
                            )
                        },
                        delayMillis = 400,
                        tooltipPlacement = TooltipPlacement.ComponentRect(
                            anchor = Alignment.CenterStart,
                            alignment = Alignment.CenterStart,
                            offset = DpOffset(x = (-18).dp, y = 0.dp)
                        )
                    ) {
                        // The icon is cropped to fit at most 46x46dp. serverSelectorAction returns
                        // a function, and the trailing () runs that function on each click.
                        Image(
                            bitmap = icon,
                            contentDescription = null,
                            modifier = Modifier
                                .widthIn(max = 46.dp)
                                .heightIn(max = 46.dp)
                                .hoverable(interactionSource, enabled = false)
                                .pointerHoverIcon(PointerIcon.Hand)
                                .clickable { serverSelectorAction(scope, server, onServerChanged)() },
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }
        }
    }
}
