/*
 * Lets the user step a RAM amount down or up with two buttons on either side of a read-only field.
 * A top-level variable starts from the stored configuration and takes every change, while
 * composable state drives what is shown; nothing here writes back to ConfigurationManager.
 */
package gg.galrazo.worldmc.launcher.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import gg.galrazo.worldmc.launcher.data.configuration.ConfigurationManager
import gg.galrazo.worldmc.launcher.ui.components.ButtonStyle
import gg.galrazo.worldmc.launcher.ui.components.Icons
import gg.galrazo.worldmc.launcher.ui.components.ThemeButton
import gg.galrazo.worldmc.launcher.ui.components.ThemeTextField

/**
 * Set once from the stored RAM setting and then updated on each click, so the chosen value
 * outlives the composable's own state.
 */
var ramValueConfigurable = ConfigurationManager.internalConfig.ram

@Composable
fun RamContainer(
    modifier: Modifier = Modifier,
) {
    // remember keeps the count across recompositions, and a new RamContainer starts from
    // ramValueConfigurable, so earlier changes carry over.
    var ramValue by remember { mutableStateOf(ramValueConfigurable) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(22.dp, alignment = Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val iconSize = 19.dp
        val width = 62.dp
        // From 3, a click gives 2; at 2 the handler returns early and neither value changes.
        ThemeButton(
            icon = Icons.minus,
            iconSize = iconSize,
            onClick = {
                // Never go below 2 GB
                if (ramValue == 2)
                    return@ThemeButton

                ramValue--
                ramValueConfigurable = ramValue
            },
            style = ButtonStyle.Secondary,
            modifier = Modifier
                .width(width)
                .fillMaxHeight()
        )
        // The field is disabled and ignores edits, so it only shows the count: 8 renders as "Ram :
        // 8G".
        ThemeTextField(
            value = "Ram : ${ramValue}G",
            onValueChange = { },
            disabled = true,
            modifier = Modifier
                .width(163.dp)
                .fillMaxHeight()
        )
        // No upper limit is checked here; each click adds one to both the shown state and the
        // top-level variable.
        ThemeButton(
            icon = Icons.plus,
            iconSize = iconSize,
            onClick = {
                ramValue++
                ramValueConfigurable = ramValue
            },
            style = ButtonStyle.Secondary,
            modifier = Modifier
                .width(width)
                .fillMaxHeight()
        )
    }
}
