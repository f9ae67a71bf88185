/*
 * Builds the shared layout for the launcher's main screens. MainScreenContent centres a
 * fixed-width column that fills the height, with a logo-and-title header at the top and the
 * caller's content at the bottom. MainButtons stacks the main action button, optional extra
 * content and the social links into one block, which can be passed as that content. When
 * withPlayerHead is set, the header reads the username from GameAuthenticator and shows that
 * player's head beside the title.
 */
package gg.galrazo.worldmc.launcher.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.unit.dp

import gg.galrazo.worldmc.launcher.data.configuration.models.ServerModel
import gg.galrazo.worldmc.launcher.data.game.GameAuthenticator
import gg.galrazo.worldmc.launcher.ui.components.ButtonStyle
import gg.galrazo.worldmc.launcher.ui.components.Icon
import gg.galrazo.worldmc.launcher.ui.components.Logo
import gg.galrazo.worldmc.launcher.ui.components.SocialButtons
import gg.galrazo.worldmc.launcher.ui.components.ThemeButton
import gg.galrazo.worldmc.launcher.ui.screens.home.PlayerHead
import gg.galrazo.worldmc.launcher.ui.theme.LauncherTheme

/**
 * The default interactionSource is remembered, so the same instance is kept across recompositions.
 * Callers can pass their own to observe the header row's interactions.
 */
@Composable
fun MainScreenContent(
    title: String,
    withPlayerHead: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Arrangement.SpaceBetween pins the header to the top and the content to the bottom of the
        // full-height 332dp column, leaving the free space between them.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .width(332.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(
                    10.dp,
                    alignment = Alignment.CenterVertically,
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Logo()

                if (withPlayerHead) {
                    // The username is read from GameAuthenticator every time this branch composes,
                    // so the head always matches the current user there.
                    val playerName = GameAuthenticator.user.username

                    // Hoverable is disabled, so this row reports no hover interactions to
                    // interactionSource, while the pointer still shows as a hand over it.
                    Row(
                        modifier = Modifier
                            .hoverable(interactionSource, enabled = false)
                            .pointerHoverIcon(PointerIcon.Hand)
                            .clickable { },
                        horizontalArrangement = Arrangement.spacedBy(
                            8.dp,
                            alignment = Alignment.CenterHorizontally
                        ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The head is drawn at 21dp and clipped to the theme's circle shape, next
                        // to the title with 8dp between them.
                        PlayerHead(
                            playerName,
                            Modifier
                                .size(21.dp)
                                .clip(LauncherTheme.shapes.circle)
                        )

                        Text(
                            text = title,
                            color = LauncherTheme.colors.text,
                            style = LauncherTheme.typography.textRegular,
                        )
                    }
                } else {
                    // Without the player head, the title is wrapped in arrows and uses the text
                    // style instead of textRegular.
                    Text(
                        text = "→ $title ←",
                        color = LauncherTheme.colors.text,
                        style = LauncherTheme.typography.text,
                    )
                }
            }
            // The caller's content is the second child, so SpaceBetween places it at the bottom
            // edge.
            content()
        }
    }
}

@Composable
fun MainButtons(
    text: String,
    icon: Icon,
    server: ServerModel? = null,
    loading: Boolean = false,
    onClick: () -> Unit,
    additionalContent: @Composable (() -> Unit)? = null
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(18.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The button style depends only on whether server is null: any ServerModel gives
        // ButtonStyle.Server, and null gives ButtonStyle.Primary. The button fills the width at
        // 62dp high.
        ThemeButton(
            loading = loading,
            text = text,
            icon = icon,
            iconSize = 16.dp,
            style = if (server != null) ButtonStyle.Server else ButtonStyle.Primary,
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp),
        )

        // Extra content sits between the button and the social links with 18dp spacing. When it is
        // null, nothing is added and the links follow the button directly.
        additionalContent?.invoke()

        SocialButtons(
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
