/*
 * Runs a full update and launch against a small game that the portal serves. The portal holds the
 * game and mod-loader version files, a client jar compiled from StubGame, one library, and a mods
 * list and an external files list for Survie, each file listed with its SHA-1 and size. The test
 * checks the order of the update steps, the files that land, which files are removed, the progress
 * totals and the Java runtime. It then checks the launched game's log, and a second update that
 * fetches only the config zip.
 */
package gg.galrazo.worldmc.launcher.data.game

import fr.flowarg.flowupdater.download.DownloadList
import fr.theshark34.openlauncherlib.JavaUtil
import gg.galrazo.worldmc.launcher.TestPortal
import gg.galrazo.worldmc.launcher.data.configuration.models.InternalConfigModel
import gg.galrazo.worldmc.launcher.data.game.updater.Callback
import gg.galrazo.worldmc.launcher.data.game.updater.UpdaterStep
import gg.galrazo.worldmc.launcher.data.os.PathConstant
import gg.galrazo.worldmc.launcher.freshLauncher
import gg.galrazo.worldmc.launcher.testServer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.nio.file.Files
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.tools.ToolProvider
import kotlin.io.path.readText

class GameManagerTest {

    /**
     * use closes the ZipOutputStream, writing the central directory, before toByteArray reads the
     * bytes; reading earlier would give an incomplete archive.
     */
    private fun zip(vararg entries: Pair<String, ByteArray>): ByteArray = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { zip -> entries.forEach { (name, data) -> zip.putNextEntry(ZipEntry(name)); zip.write(data) } }
    }.toByteArray()

    // The stand-in game, compiled into the client jar that the test serves.
    private fun clientJar(): ByteArray {
        val classes = Files.createTempDirectory("game")
        // Needs a JDK, since a plain JRE has no system compiler. The class is compiled with no
        // package, so its class files sit at the top of the temp folder, which is all that gets
        // zipped.
        ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.toString(), "stubs/game/StubGame.java")
        return zip(*classes.toFile().listFiles()!!.map { it.name to it.readBytes() }.toTypedArray())
    }

    @Test
    fun `the update lands the game's files in order, then the game starts with the player and the RAM`() = TestPortal().use { portal ->
        freshLauncher()
        fun entry(key: String, path: String, data: ByteArray): String {
            portal.files[path] = data
            // %02x pads each byte to two lowercase hex digits, and a negative byte such as -1
            // prints as ff.
            val sha1 = MessageDigest.getInstance("SHA-1").digest(data).joinToString("") { "%02x".format(it) }
            // Returns a JSON fragment with the given key, so "url" for version files and
            // "downloadURL" for mod and external files.
            return "\"$key\": \"${portal.url}$path\", \"sha1\": \"$sha1\", \"size\": ${data.size}"
        }
        val configZip = zip("survie.toml" to "hud = true".toByteArray())
        // The \$ escapes keep the ${auth_player_name} and ${game_directory} placeholders literal
        // for the launcher to fill in. The headless JVM flag lets StubGame run without a display.
        portal.files["/versions/1.20.1.json"] = ("{\"id\": \"1.20.1\", \"mainClass\": \"StubGame\", \"assetIndex\": {\"id\": \"5\"}," +
            "\"downloads\": {\"client\": {${entry("url", "/versions/client.jar", clientJar())}}}," +
            "\"libraries\": [{\"name\": \"t:lib:1\", \"downloads\": {\"artifact\": {\"path\": \"t/lib-1.jar\", " +
            "${entry("url", "/versions/lib-1.jar", zip("lib.txt" to ByteArray(1)))}}}}]," +
            "\"arguments\": {\"game\": [\"--username\", \"\${auth_player_name}\", \"--gameDir\", \"\${game_directory}\"]," +
            "\"jvm\": [\"-Djava.awt.headless=true\"]}}").toByteArray()
        // The mod-loader file adds no libraries and no game arguments, so the launch arguments all
        // come from the first file.
        portal.files["/versions/1.20.1-forge-47.2.0.json"] =
            "{\"id\": \"1.20.1-forge-47.2.0\", \"mainClass\": \"StubGame\", \"libraries\": [], \"arguments\": {\"game\": []}}".toByteArray()
        // Served under the server's base, portal.url + "/Survie", with one mod, core.jar.
        portal.files["/Survie/mods.php"] =
            "{\"mods\": [{\"name\": \"core.jar\", ${entry("downloadURL", "/Survie/core.jar", zip("mods.toml" to ByteArray(1)))}}]}".toByteArray()
        // Lists config.zip for config/; the checks below expect it unpacked there and kept as
        // config-old.zip.
        portal.files["/Survie/config.php"] =
            "{\"extfiles\": [{\"path\": \"config/config.zip\", ${entry("downloadURL", "/Survie/config.zip", configZip)}}]}".toByteArray()
        // Points at the portal's /versions/ folder, where the two version files above are served.
        System.setProperty("stubs.versions", portal.url + "/versions/")
        GameAuthenticator.authenticate("steve", "minecraft")
        val server = testServer("Survie", portal.url)
        // Saved so GameManager reads this server and 3 GB of RAM, which the log later shows as
        // -Xmx3G.
        InternalConfigModel(ram = 3, currentServer = server).save()
        val game = server.gamePath
        Files.createDirectories(game.resolve("mods"))
        // Not in the mods list, so the update is expected to delete it.
        Files.writeString(game.resolve("mods/stale.jar"), "not in the mods list")

        val steps = mutableListOf<UpdaterStep>()
        val progress = mutableListOf<DownloadList.DownloadInfo>()
        // Step names are mapped by name, so valueOf throws IllegalArgumentException if the updater
        // reports a step that UpdaterStep lacks.
        val callback = Callback({ progress.add(it) }, { steps.add(UpdaterStep.valueOf(it.name)) })
        GameManager.updateGame(callback)

        assertEquals(
            listOf(UpdaterStep.READ, UpdaterStep.DL_LIBS, UpdaterStep.MOD_LOADER, UpdaterStep.MODS,
                UpdaterStep.EXTERNAL_FILES, UpdaterStep.POST_EXECUTIONS, UpdaterStep.END), steps)
        listOf("1.20.1.json", "1.20.1-forge-47.2.0.json", "client.jar", "libraries/t/lib-1.jar", "mods/core.jar",
            "config/survie.toml", "config/config-old.zip").forEach { assertTrue(Files.exists(game.resolve(it)), it) }
        assertFalse(Files.exists(game.resolve("mods/stale.jar")))
        assertFalse(Files.exists(game.resolve("config/config.zip")))
        // The last progress report must show a non-empty download, fully completed.
        assertTrue(progress.last().totalToDownloadBytes > 0)
        assertEquals(progress.last().totalToDownloadBytes, progress.last().downloadedBytes)
        // The java command must come from the runtime folder for the version "17" that testServer
        // sets.
        assertTrue(JavaUtil.getJavaCommand().startsWith(PathConstant.LAUNCHER_PATH.resolve("runtime/java-17").toString()))

        GameManager.launchGame()
        val log = game.resolve("logs/latest.log").readText()
        // The log is passed as the failure message, so a failing check prints what the game wrote.
        assertTrue(log.contains("Player: steve"), log)
        assertTrue(log.contains("-Xmx3G"), log)

        // Again: only config.zip, kept as config-old.zip by the last update, is downloaded again.
        progress.clear()
        GameManager.updateGame(callback)
        // The total equals exactly the config zip's size, so no other file counts toward the
        // second download.
        assertEquals(configZip.size.toLong(), progress.last().totalToDownloadBytes)
        assertTrue(Files.exists(game.resolve("config/config-old.zip")))
        assertFalse(Files.exists(game.resolve("config/config.zip")))
    }
}
