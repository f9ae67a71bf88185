/*
 * Checks the server selector action on the stopped toast clock. Switching is refused until the
 * user is signed in, and picking the current server is refused too. Picking another server saves
 * it to disk and in memory and calls the refresh callback once.
 */
package gg.galrazo.worldmc.launcher.ui.window

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.runComposeUiTest
import gg.galrazo.worldmc.launcher.assertToast
import gg.galrazo.worldmc.launcher.data.configuration.ConfigurationManager
import gg.galrazo.worldmc.launcher.data.configuration.models.InternalConfigModel
import gg.galrazo.worldmc.launcher.data.configuration.models.ServerModel
import gg.galrazo.worldmc.launcher.data.game.GameAuthenticator
import gg.galrazo.worldmc.launcher.freshLauncher
import gg.galrazo.worldmc.launcher.showToasts
import gg.galrazo.worldmc.launcher.testServer
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

@OptIn(ExperimentalTestApi::class)
class ServerSelectorActionTest {

    @Test
    fun `switching needs sign-in, the current server is refused, another one is saved and refreshes`() = runComposeUiTest {
        freshLauncher()
        showToasts()
        // Counts calls to the refresh callback.
        var refreshes = 0
        // Builds the action and invokes it inside runBlocking, which waits for any child coroutine
        // it starts, so all its effects are done when select returns.
        fun select(server: ServerModel) = runBlocking { serverSelectorAction(this, server) { refreshes++ }() }
        InternalConfigModel(currentServer = testServer("Survie")).save()

        // Not signed in yet, so a toast is shown and the saved server stays Survie.
        select(testServer("Aventure"))
        assertToast("Veuillez d'abord vous connecter")
        assertEquals("Survie", ConfigurationManager.load().currentServer.name)

        GameAuthenticator.authenticate("steve", "minecraft")
        // The same server is refused with a toast, and no refresh happens.
        select(testServer("Survie"))
        assertToast("Vous êtes déjà sur Survie")
        assertEquals(0, refreshes)

        // A different server triggers exactly one refresh.
        select(testServer("Aventure"))
        assertEquals(1, refreshes)
        assertEquals(testServer("Aventure"), ConfigurationManager.load().currentServer)
        // The change is checked on disk and in the cached config, compared by data class equality.
        assertEquals(testServer("Aventure"), ConfigurationManager.internalConfig.currentServer)
    }
}
