/*
 * Works out the launcher's per-user data folder for the current OS, then builds the config file
 * and log file paths inside that folder.
 */
package gg.galrazo.worldmc.launcher.data.os

import fr.flowarg.flowcompat.Platform
import java.nio.file.Path
import java.nio.file.Paths

class PathConstant {

    companion object {

        /**
         * This is a getter, so the folder is worked out again on each read; the two paths below
         * are computed only once, when the companion is initialized.
         */
        val LAUNCHER_PATH: Path
            get() = run {
                val name = "WorldMC"
                val path: Path = when (Platform.getCurrentPlatform()) {
                    Platform.EnumOS.WINDOWS -> Paths.get(System.getenv("APPDATA"), ".$name")
                    Platform.EnumOS.MAC -> Paths.get(System.getProperty("user.home"), "Library", "Application Support", name)
                    else -> Paths.get(System.getProperty("user.home"), ".$name")
                }
                path.toAbsolutePath()
            }

        val CONFIG_PATH: Path = LAUNCHER_PATH.resolve("config.json")

        val LOGGER_PATH: Path = LAUNCHER_PATH.resolve(Paths.get("logs", "launcher.log"))
    }
}
