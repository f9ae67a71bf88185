/*
 * Shows SettingsScreen on top of another screen and presses its minus and back buttons. The test
 * checks that RAM has a floor of 2 GB and is written only when leaving.
 */
package gg.galrazo.worldmc.launcher.ui.screens.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import gg.galrazo.worldmc.launcher.data.configuration.ConfigurationManager
import gg.galrazo.worldmc.launcher.data.configuration.models.InternalConfigModel
import gg.galrazo.worldmc.launcher.freshLauncher
import gg.galrazo.worldmc.launcher.testServer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

@OptIn(ExperimentalTestApi::class)
class SettingsScreenTest {

    /**
     * An empty screen under SettingsScreen, so the back button has something to return to.
     */
    private object Previous : Screen {
        @Composable
        override fun Content() {}
    }

    @Test
    fun `the RAM never goes below 2 and is saved when the back button leaves the screen`() = runComposeUiTest {
        freshLauncher()
        InternalConfigModel(ram = 3, currentServer = testServer("Survie")).save()
        setContent { Navigator(listOf(Previous, SettingsScreen)) }

        // Starting at 3, the first click gives 2 and the second stays at 2.
        repeat(2) { onNodeWithContentDescription("Minus").performClick() }
        onNodeWithText("Ram : 2G").assertExists()
        // The clicks change only the screen; the file still holds 3.
        assertEquals(3, ConfigurationManager.load().ram)

        onNodeWithContentDescription("ArrowBack").performClick()
        // Waits until the back action has finished and saved.
        waitForIdle()
        assertEquals(2, ConfigurationManager.load().ram)
    }
}
