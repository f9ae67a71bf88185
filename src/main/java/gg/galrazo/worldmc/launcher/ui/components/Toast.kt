package gg.galrazo.worldmc.launcher.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import gg.galrazo.worldmc.launcher.ui.theme.LauncherTheme

import kotlinx.coroutines.delay

/**
 * Snapshot state list, so adding or removing entries recomposes ToastContainer; entries are message,
 * level, then a number that no other toast has.
 */
private val toastsToShow = mutableStateListOf<Triple<String, ToastLevel, Long>>()
private var toastsMade = 0L

@Composable
private fun Toast(level: ToastLevel, message: String) {
    // Starting at false with target true makes AnimatedVisibility run the enter animation on first
    // composition.
    val toastState = remember {
        MutableTransitionState(false).apply { targetState = true }
    }
    // Once the exit animation has finished, drop the oldest toast from the queue
    if (toastState.isIdle && !toastState.currentState) {
        toastsToShow.removeFirstOrNull()
    }
    // Keyed on the remembered state, so the four-second timer starts once per toast and is not
    // restarted by recomposition.
    LaunchedEffect(toastState) {
        delay(4_000)
        toastState.targetState = false
    }
    // Each slide offset is the full width, so the toast comes in from and leaves to exactly one
    // full width away.
    AnimatedVisibility(
        toastState,
        enter = fadeIn() + slideInHorizontally { it },
        exit = fadeOut() + slideOutHorizontally { it }
    ) {
        val icon = when (level) {
            ToastLevel.Success -> Icons.success
            ToastLevel.Information -> Icons.information
            ToastLevel.Error -> Icons.error
        }
        Row(
            modifier = Modifier
                .widthIn(min = 232.dp, max = 546.dp)
                .height(54.dp)
                .background(
                    color = LauncherTheme.colors.background.copy(alpha = 0.9f),
                    shape = LauncherTheme.shapes.component
                )
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 32 dp icon and 14 dp spacing inside 16 dp side padding leave 546 - 78 = 468 dp for
            // the single-line message at most.
            CustomIcon(icon, 32.dp)
            Text(
                text = message,
                color = LauncherTheme.colors.text,
                maxLines = 1,
                style = LauncherTheme.typography.textField
            )
        }
    }
}

@Composable
fun ToastContainer(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.End
    ) {
        // At most three toasts are composed; since makeToast never queues more than three, the
        // take is a guard rather than a trim. Each toast is keyed by its number, so removing the
        // head leaves the others their own state.
        toastsToShow.take(3).forEach { (message, level, number) ->
            key(number) {
                Toast(
                    level = level,
                    message = message
                )
            }
        }
    }
}

fun makeToast(level: ToastLevel, message: String) {
    // New toasts are dropped, not queued, while three are already pending or showing.
    if (toastsToShow.size < 3) {
        toastsToShow += Triple(message, level, toastsMade++)
    }
}
