/*
 * Makes sure a Java runtime of the requested version exists under the launcher folder, then points
 * the launch library's Java command at it. If the version folder is missing, it downloads an x64
 * JRE build for the current OS into it. If the folder exists but is empty, it deletes it and runs
 * again. It then picks the first subfolder whose name contains "zulu" or "jre" and uses that
 * subfolder's bin/java.
 */
package gg.galrazo.worldmc.launcher.data.game.updater

import fr.flowarg.azuljavadownloader.AzulJavaDownloader
import fr.flowarg.azuljavadownloader.AzulJavaType
import fr.flowarg.azuljavadownloader.RequestedJavaInfo
import fr.flowarg.flowcompat.Platform
import fr.theshark34.openlauncherlib.JavaUtil
import gg.galrazo.worldmc.launcher.data.logger.LoggerHelper
import gg.galrazo.worldmc.launcher.data.os.PathConstant
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.deleteRecursively
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.name

object JavaChecker {

    private val logger = LoggerHelper.logger

    @OptIn(ExperimentalPathApi::class)
    @Throws(IOException::class)
    fun checkJavaVersion(
        javaVersion: String
    ) {
        // For version "17" this resolves to <launcher folder>/runtime/java-17.
        val javaPath = PathConstant.LAUNCHER_PATH.resolve(Paths.get("runtime", "java-${javaVersion}"))

        // Any platform other than Windows or macOS is sent to the download request as Linux.
        val osName = when (Platform.getCurrentPlatform()) {
            Platform.EnumOS.WINDOWS -> "windows"
            Platform.EnumOS.MAC -> "macosx"
            else -> "linux"
        }

        if (Files.notExists(javaPath)) {
            val javaDownloader = AzulJavaDownloader()

            val buildInfo = javaDownloader.getBuildInfo(RequestedJavaInfo(javaVersion, AzulJavaType.JRE, osName, "x64", false))

            try {
                javaDownloader.downloadAndInstall(buildInfo, javaPath)
            } catch (e: Exception) {
                // A failed install fails the update, which then shows the error.
                logger.printStackTrace("Failed to download and install java runtime", e)
                throw e
            }
        } else if (javaPath.listDirectoryEntries().isEmpty()) {
            // An empty runtime folder is a broken install: wipe it and start over
            javaPath.deleteRecursively()
            return checkJavaVersion(
                javaVersion
            )
        }

        Files.newDirectoryStream(javaPath, "*").use { stream ->
            for (path in stream) {
                // The directory stream has no set order, so if several subfolders match, which one
                // is picked is not fixed; if none match, the Java command is left unchanged.
                if (Files.isDirectory(path) && (path.name.contains("zulu") || path.name.contains("jre"))) {
                    val binPath = Paths.get(
                        path.toAbsolutePath().toString(),
                        "bin",
                        "java"
                    )
                    JavaUtil.setJavaCommand(binPath.toString())
                    break
                }
            }
        }
    }
}
