/*
 * Checks that an empty runtime folder for Java 17 gets a real Java installed into it. The test
 * also checks that JavaUtil then points to that executable.
 */
package gg.galrazo.worldmc.launcher.data.game.updater

import fr.theshark34.openlauncherlib.JavaUtil
import gg.galrazo.worldmc.launcher.data.os.PathConstant
import gg.galrazo.worldmc.launcher.freshLauncher
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Files
import java.nio.file.Paths
import kotlin.io.path.listDirectoryEntries

class JavaCheckerTest {

    @Test
    fun `an empty runtime folder is wiped and a Java installed again`() {
        freshLauncher()
        // An empty folder where the runtime should be, so a bare existence check would not be
        // enough.
        val runtime = Files.createDirectories(PathConstant.LAUNCHER_PATH.resolve("runtime/java-17"))

        JavaChecker.checkJavaVersion("17")

        // single() fails unless exactly one folder was installed, and bin/java must sit inside it.
        val java = runtime.listDirectoryEntries().single().resolve("bin/java")
        // The command is stored as an absolute path.
        assertEquals(java.toAbsolutePath().toString(), JavaUtil.getJavaCommand())
        assertTrue(Files.isExecutable(Paths.get(JavaUtil.getJavaCommand())))
    }
}
