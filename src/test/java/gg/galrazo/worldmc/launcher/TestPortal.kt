/*
 * Holds fixtures the tests share. A test usually first wipes the launcher folder with
 * freshLauncher. It then puts bytes under request paths in a TestPortal, and points a ServerModel
 * base or a system property at the portal's url, so config fetches and updates read only local
 * data. Compose tests stop the test clock before showing toasts, then step it one frame at a time
 * to check them.
 */
package gg.galrazo.worldmc.launcher

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import cafe.adriel.voyager.core.annotation.InternalVoyagerApi
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.NavigatorDisposeBehavior
import com.sun.net.httpserver.HttpServer
import gg.galrazo.worldmc.launcher.data.configuration.models.ServerInfosModel
import gg.galrazo.worldmc.launcher.data.configuration.models.ServerModel
import gg.galrazo.worldmc.launcher.data.configuration.models.URLModel
import gg.galrazo.worldmc.launcher.data.configuration.models.VersionModel
import gg.galrazo.worldmc.launcher.data.os.PathConstant
import gg.galrazo.worldmc.launcher.ui.components.ToastContainer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.concurrent.ConcurrentHashMap
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.deleteRecursively

// Serves the tests' own small data on a free loopback port.
class TestPortal : AutoCloseable {
    /**
     * Keyed by request path, such as "/config.json". The test thread writes it while the server's
     * handler thread reads it.
     */
    val files = ConcurrentHashMap<String, ByteArray>()
    /**
     * Port 0 lets the system choose a free port, and backlog 0 takes the default. The server is
     * already running when the constructor returns.
     */
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val body = files[exchange.requestURI.path]
            // An unknown path gets a 404 with length -1, meaning no body. A known one gets a 200
            // with its exact byte count.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        start()
    }
    /**
     * Read from the bound address, since only port 0 was asked for.
     */
    val url = "http://127.0.0.1:${http.address.port}"

    override fun close() = http.stop(0)
}

/**
 * The third argument is base plus name, so testServer("Survie", portal.url) gives portal.url +
 * "/Survie", where GameManagerTest serves mods.php and config.php. The versions 1.20.1, 47.2.0 and
 * 17 match that test's version files and runtime folder.
 */
fun testServer(name: String, base: String = "http://127.0.0.1:9") = ServerModel(
    name, "", "$base/$name", "#35C343",
    URLModel("https://$name.invalid", "", "", "", ""),
    VersionModel("1.20.1", "47.2.0", "17"),
    ServerInfosModel("127.0.0.1", 25565),
)

// A fresh launcher folder under target/, and the sign-in stand-in's accounts. Links are deleted, not
// followed.
@OptIn(ExperimentalPathApi::class)
fun freshLauncher() {
    PathConstant.LAUNCHER_PATH.deleteRecursively()
    Files.createDirectories(PathConstant.LAUNCHER_PATH)
    // Written beside the launcher folder, not inside it. alex's line has a second value after the
    // colon, and TwoFactorLoginTest enters that value as the code.
    val accounts = Files.writeString(PathConstant.LAUNCHER_PATH.resolveSibling("accounts.properties"), "steve=minecraft\nalex=diamond:123456\n")
    System.setProperty("stubs.accounts", accounts.toString())
}

@OptIn(InternalVoyagerApi::class)
fun navigatorOf(vararg screens: Screen) = Navigator(screens.toList(), "test", object : SaveableStateHolder {
    @Composable
    override fun SaveableStateProvider(key: Any, content: @Composable () -> Unit) = content()
    override fun removeState(key: Any) {}
}, NavigatorDisposeBehavior())

// Composes the toasts with the clock standing still, so no toast leaves before it is looked for.
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.showToasts() {
    // Set before setContent, so not even the first frames run on their own.
    mainClock.autoAdvance = false
    setContent { ToastContainer() }
}

@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.assertToast(message: String) {
    // One frame composes any toast made since the last one; without it, the stopped clock would
    // leave the toast undrawn.
    mainClock.advanceTimeByFrame()
    onNodeWithText(message).assertExists()
}
