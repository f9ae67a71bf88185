/*
 * Drives the toast container on a stopped test clock to check two rules: how many toasts show at
 * once, and how long each lasts. Time starts at 0 and moves only when the test advances it.
 */
package gg.galrazo.worldmc.launcher.ui.components

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import gg.galrazo.worldmc.launcher.showToasts
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

@OptIn(ExperimentalTestApi::class)
class ToastTest {

    @Test
    fun `at most three toasts show, and each leaves four seconds after it came`() = runComposeUiTest {
        showToasts()
        fun shown(message: String) = onAllNodesWithText(message).fetchSemanticsNodes().size
        // Made at time 0, so it is due to leave at 4000 ms.
        makeToast(ToastLevel.Information, "Vérification du jeu")
        mainClock.advanceTimeByFrame()
        // The next toasts come about one second plus a frame later, so they are due to leave
        // around 5000 ms.
        mainClock.advanceTimeBy(1_000)
        repeat(2) { makeToast(ToastLevel.Error, "Connexion échouée") }
        makeToast(ToastLevel.Success, "Connexion réussie")
        mainClock.advanceTimeByFrame()
        // Three toasts already show, so the fourth is not drawn.
        onNodeWithText("Connexion réussie").assertDoesNotExist()

        // The first leaves; the two that came a second later stay until their own four seconds end.
        mainClock.advanceTimeUntil(5_000) { shown("Vérification du jeu") == 0 }
        assertTrue(mainClock.currentTime >= 4_000)
        onAllNodesWithText("Connexion échouée").assertCountEquals(2)
        // The two errors made near 1000 ms leave within 1500 ms more, around 5000 ms.
        mainClock.advanceTimeUntil(1_500) { shown("Connexion échouée") == 0 }
    }
}
