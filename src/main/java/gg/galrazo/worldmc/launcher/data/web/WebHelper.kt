/*
 * Handles outbound web access: it opens a page in the user's browser and sends HTTP GET requests
 * through one shared client. The reachability check is built on that request method.
 */
package gg.galrazo.worldmc.launcher.data.web

import java.awt.Desktop
import java.io.IOException
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.Locale

internal object WebHelper {

    /**
     * Lowercased with Locale.ROOT so the substring checks below match whatever the default locale
     * is.
     */
    private val osName = System.getProperty("os.name")
        .lowercase(Locale.ROOT)
    private val httpClient: HttpClient = HttpClient.newHttpClient()

    fun openInBrowser(url: String) {
        val uri = URI(url)

        // Falls back to platform commands when the Desktop API cannot browse
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            Desktop.getDesktop().browse(uri)
        } else if (osName.contains("mac")) {
            Runtime.getRuntime().exec("open $uri")
        } else if (osName.contains("nix") || osName.contains("nux")) {
            // This branch matches names containing nix or nux, such as Linux; any other system
            // without BROWSE support opens nothing.
            Runtime.getRuntime().exec("xdg-open $uri")
        }
    }

    @Throws(
        IOException::class,
        InterruptedException::class
    )
    fun <T> request(url: String, handler: HttpResponse.BodyHandler<T>): HttpResponse<T> {
        val request = HttpRequest.newBuilder()
            .uri(URI.create(url))
            .build()

        return httpClient.send(request, handler)
    }

    fun isOnline(url: String): Boolean {
        return try {
            // Only status 200 counts as online; any other status, or any exception thrown by send,
            // gives false.
            request(url, HttpResponse.BodyHandlers.ofString()).statusCode() == 200
        } catch (_: Exception) {
            false
        }
    }

}
