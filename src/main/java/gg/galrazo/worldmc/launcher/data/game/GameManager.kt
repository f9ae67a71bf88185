/*
 * Installs or updates the current server's Forge game, then launches it with the credentials
 * cached by GameAuthenticator, so a sign-in must come first. updateGame builds a FlowUpdater from
 * the server configuration, and a post-update step unpacks a downloaded config.zip. launchGame
 * starts the game, hides the launcher window while the game runs and shows it again afterwards.
 */
package gg.galrazo.worldmc.launcher.data.game

import fr.flowarg.flowcompat.Platform
import fr.flowarg.flowupdater.FlowUpdater
import fr.flowarg.flowupdater.download.IProgressCallback
import fr.flowarg.flowupdater.download.json.ExternalFile
import fr.flowarg.flowupdater.utils.ModFileDeleter
import fr.flowarg.flowupdater.utils.UpdaterOptions
import fr.flowarg.flowupdater.versions.ForgeVersionBuilder
import fr.flowarg.flowupdater.versions.ForgeVersionType
import fr.flowarg.flowupdater.versions.VanillaVersion
import fr.flowarg.flowzipper.ZipUtils
import fr.flowarg.openlauncherlib.NoFramework
import fr.theshark34.openlauncherlib.JavaUtil
import fr.theshark34.openlauncherlib.minecraft.GameFolder

import gg.galrazo.worldmc.launcher.data.configuration.ConfigurationManager
import gg.galrazo.worldmc.launcher.data.game.updater.JavaChecker
import gg.galrazo.worldmc.launcher.data.logger.LoggerHelper
import gg.galrazo.worldmc.launcher.data.web.WebHelper
import gg.galrazo.worldmc.launcher.ui.window.windowScope
import gg.galrazo.worldmc.launcher.ui.window.setWindowVisible

import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.util.concurrent.TimeUnit

object GameManager {
    private val logger = LoggerHelper.logger

    fun updateGame(progressCallback: IProgressCallback) {
        val user = GameAuthenticator.user
        val server = ConfigurationManager.internalConfig.currentServer
        val configURL = server.configURL
        val externalFiles = mutableListOf<ExternalFile>()
        // If the config URL cannot be reached, the update runs with no external files and covers
        // only vanilla, Forge and mods.
        if (WebHelper.isOnline(configURL)) {
            externalFiles.addAll(ExternalFile.getExternalFilesFromJson(configURL))
        }

        // FlowUpdater runs this after the update finishes, so any config.zip it downloaded is
        // already on disk.
        val postExecutions = Runnable {
            val oldPath = server.gamePath.resolve(Paths.get("config", "config-old.zip"))
            val newPath = server.gamePath.resolve(Paths.get("config", "config.zip"))
            handleFileExtraction(oldPath, newPath)
        }
        // The server's required Java version is checked before the updater is built.
        JavaChecker.checkJavaVersion(server.version.java)
        val vanillaVersion = VanillaVersion.VanillaVersionBuilder().withName(server.version.minecraft).build()
        val updaterOptions = UpdaterOptions.UpdaterOptionsBuilder()
            .withJavaPath(JavaUtil.getJavaCommand())
            .withVersionChecker(false)
            .build()
        val forgeVersion = ForgeVersionBuilder(ForgeVersionType.NEW)
            .withForgeVersion(server.version.forge)
            .withFileDeleter(ModFileDeleter(true, user.username, user.email, server.name))
            .withMods(server.modsURL)
            .build()
        val updater = FlowUpdater.FlowUpdaterBuilder()
            .withLogger(logger)
            .withUpdaterOptions(updaterOptions)
            .withVanillaVersion(vanillaVersion)
            .withModLoaderVersion(forgeVersion)
            .withExternalFiles(externalFiles)
            .withPostExecutions(postExecutions)
            .withProgressCallback(progressCallback)
            .build()
        // Blocks until the update finishes; progress goes to the callback, and failures propagate
        // to the caller.
        updater.update(server.gamePath)

    }

    fun launchGame() {
        val server = ConfigurationManager.internalConfig.currentServer
        val gameArgs = mutableListOf<String>()
        // The RAM setting is a count of gigabytes, so ram = 4 gives "-Xmx4G" with a 1G starting
        // heap.
        val vmArgs = mutableListOf("-Xms1G", "-Xmx${ConfigurationManager.internalConfig.ram}G")
        if (Platform.isOnMac()) {
            vmArgs.add("-XstartOnFirstThread")
            // The early progress window is disabled only for 1.16.5, and only on macOS.
            if (server.version.minecraft == "1.16.5")
                vmArgs.add("-Dfml.earlyprogresswindow=false")
        }
        // No game arguments are passed. If authInfos is still uninitialized, this throws outside
        // the try block, so the caller gets the exception.
        val framework = NoFramework(server.gamePath, GameAuthenticator.authInfos, GameFolder.FLOW_UPDATER, vmArgs, gameArgs)
        framework.setServerName("WorldMC - ${server.name}")
        try {
            val launchProcess = framework.launch(server.version.minecraft, server.version.forge, NoFramework.ModLoader.FORGE)
            // The window is hidden three seconds after launch, and waitFor then blocks this thread
            // until the game exits.
            TimeUnit.SECONDS.sleep(3)
            windowScope?.setWindowVisible(false)
            launchProcess.waitFor()
        } catch (e: Exception) {
            logger.printStackTrace(e)
        }

        // Runs after the game exits and also after a launch failure, because those exceptions are
        // only logged.
        windowScope?.setWindowVisible(true)
    }

    /**
     * Unpacks config.zip into its own folder and then renames it to config-old.zip. The branches
     * differ only in whether a stale config-old.zip is deleted first. If config.zip is absent,
     * nothing happens, and an unzip failure is logged while the rename still runs.
     */
    private fun handleFileExtraction(oldPath: Path, newPath: Path) {
        if (Files.exists(oldPath) && Files.exists(newPath)) {
            // Removes the old archive first so the rename below has a free target name.
            Files.delete(oldPath)
            try {
                ZipUtils.unzip(newPath.parent, newPath)
            } catch (e: Exception) {
                logger.printStackTrace(e)
            }
            newPath.toFile().renameTo(oldPath.toFile())
        } else if (Files.notExists(oldPath) && Files.exists(newPath)) {
            try {
                ZipUtils.unzip(newPath.parent, newPath)
            } catch (e: Exception) {
                logger.printStackTrace(e)
            }
            newPath.toFile().renameTo(oldPath.toFile())
        }
    }
}
