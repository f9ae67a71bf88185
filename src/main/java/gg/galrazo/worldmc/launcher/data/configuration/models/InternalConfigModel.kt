package gg.galrazo.worldmc.launcher.data.configuration.models

import gg.galrazo.worldmc.launcher.data.configuration.ConfigurationManager
import gg.galrazo.worldmc.launcher.data.os.PathConstant
import kotlinx.serialization.Serializable
import java.nio.file.Files

/**
 * The defaults let a config file omit every field except currentServer.
 */
@Serializable
data class InternalConfigModel(
    val username: String = "",
    val accessToken: String = "",
    val ram: Int = 4,
    val currentServer: ServerModel,
    val killLauncherAfterLaunching: Boolean = false,
) {
    // True until the current server's game folder has been made by a first update.
    val isFirstLaunched: Boolean
        get() = Files.notExists(currentServer.gamePath)

    // Writes the config file, and this copy becomes the one every screen reads.
    fun save() {
        // The parent folder may not exist before the first save. createDirectories does nothing
        // when it already does.
        Files.createDirectories(PathConstant.CONFIG_PATH.parent)
        Files.writeString(PathConstant.CONFIG_PATH, ConfigurationManager.json.encodeToString(serializer(), this))
        // This is set only after the write, so a failed write keeps the previous in-memory config.
        ConfigurationManager.internalConfig = this
    }
}
