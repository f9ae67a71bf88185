/*
 * Checks how ConfigurationManager picks and keeps the current config. A portal serves the external
 * config at a URL given through a system property. With no file on disk, the current server comes
 * from that list, and a saved copy becomes both the cached instance and what the file loads back.
 * A second test ties isFirstLaunched to the game folder.
 */
package gg.galrazo.worldmc.launcher.data.configuration

import gg.galrazo.worldmc.launcher.TestPortal
import gg.galrazo.worldmc.launcher.data.configuration.models.ExternalConfigModel
import gg.galrazo.worldmc.launcher.data.configuration.models.InternalConfigModel
import gg.galrazo.worldmc.launcher.freshLauncher
import gg.galrazo.worldmc.launcher.testServer
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Files

class ConfigurationManagerTest {

    @Test
    fun `without a config file the first external server is current, and a saved config loads back`() {
        freshLauncher()
        TestPortal().use { portal ->
            val servers = listOf(testServer("Survie", portal.url), testServer("Aventure", portal.url).copy(color = "#D9822B"))
            // Two servers built against the portal, encoded as the external config it serves at
            // /config.json.
            portal.files["/config.json"] = Json.encodeToString(ExternalConfigModel.serializer(), ExternalConfigModel(servers)).toByteArray()
            // This must be set before the external config is first read, because it is fetched
            // only once per run.
            System.setProperty("worldmc.configurationUrl", portal.url + "/config.json")

            // No config file exists after freshLauncher, so load falls back to servers.first(),
            // which is Survie.
            assertEquals(servers[0], ConfigurationManager.internalConfig.currentServer)
            assertEquals(servers, ConfigurationManager.getExternalConfig().servers)

            val saved = ConfigurationManager.internalConfig.copy(username = "steve", ram = 6, currentServer = servers[1])
            // save both writes the file and makes this exact instance the cached one, which
            // assertSame checks.
            saved.save()
            assertSame(saved, ConfigurationManager.internalConfig)
            // load reads the file again, so this compares decoded data by data class equality.
            assertEquals(saved, ConfigurationManager.load())
            // The saved current server is now Aventure, and its game folder carries that name.
            assertEquals("Aventure", ConfigurationManager.load().currentServer.gamePath.fileName.toString())
        }
    }

    @Test
    fun `the game is first launched until the current server's game folder exists`() {
        freshLauncher()
        // A non-ASCII server name, so the game folder path must cope with accented characters.
        val config = InternalConfigModel(currentServer = testServer("Créatif"))
        assertTrue(config.isFirstLaunched)
        // Once the folder exists, the same config instance reports false, since the getter checks
        // the disk on every read.
        Files.createDirectories(config.currentServer.gamePath)
        assertFalse(config.isFirstLaunched)
    }
}
