// Stand-in for FlowUpdater (fr.flowarg.flowupdater), which is not served here. It really downloads,
// from the versions base URL in the system property stubs.versions, the vanilla version JSON, its
// libraries and the client jar, then the Forge JSON, then the mods list's files and the external
// files; a file already present with the listed sha1 is not downloaded again.
package fr.flowarg.flowupdater

import fr.flowarg.flowlogger.ILogger
import fr.flowarg.flowupdater.download.DownloadList
import fr.flowarg.flowupdater.download.IProgressCallback
import fr.flowarg.flowupdater.download.Step
import fr.flowarg.flowupdater.download.json.ExternalFile
import fr.flowarg.flowupdater.utils.UpdaterOptions
import fr.flowarg.flowupdater.versions.ForgeVersion
import fr.flowarg.flowupdater.versions.VanillaVersion
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import java.net.URI
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.security.MessageDigest

class FlowUpdater private constructor(private val builder: FlowUpdaterBuilder) {

    private class Download(val url: URI, val path: String, val sha1: String, val size: Long)

    /**
     * Unlike FlowUpdater, which runs the Forge installer and also downloads the vanilla assets,
     * this stub only saves the Forge JSON and downloads the libraries it lists, and fetches no
     * assets. It also never reads updaterOptions, so a Java path given there changes nothing here.
     */
    fun update(dir: Path) {
        val vanilla = builder.vanillaVersion.name
        val forge = builder.modLoaderVersion
        val base = URI(System.getProperty("stubs.versions") ?: error("stubs.versions is not set"))
        Files.createDirectories(dir)

        val vanillaUrl = base.resolve("$vanilla.json")
        val vanillaText = fetch(vanillaUrl)
        val vanillaJson = Json.parseToJsonElement(vanillaText).jsonObject
        val client = vanillaJson["downloads"]!!.jsonObject["client"]!!.jsonObject
        val forgeUrl = base.resolve("$vanilla-forge-${forge.forgeVersion}.json")
        val forgeText = fetch(forgeUrl)
        val modsUrl = URI(forge.modsUrl)
        val mods = Json.parseToJsonElement(fetch(modsUrl)).jsonObject["mods"]!!.jsonArray.map {
            download(it.jsonObject, modsUrl, "mods/" + it.jsonObject.string("name"))
        }

        val steps = linkedMapOf(
            Step.READ to emptyList<Download>(),
            Step.DL_LIBS to libraries(vanillaJson, vanillaUrl) + download(client, vanillaUrl, "client.jar"),
            Step.MOD_LOADER to libraries(Json.parseToJsonElement(forgeText).jsonObject, forgeUrl),
            Step.MODS to mods,
            Step.EXTERNAL_FILES to builder.externalFiles.map { Download(URI(it.downloadURL), it.path, it.sha1, it.size) },
        ).mapValues { (_, downloads) -> downloads.filterNot { unchanged(dir.resolve(it.path), it) } }
        val total = steps.values.flatten().sumOf { it.size }
        var done = 0L
        builder.progressCallback?.update(DownloadList.DownloadInfo(total, done))

        for ((step, downloads) in steps) {
            step(step)
            when (step) {
                Step.READ -> Files.writeString(dir.resolve("$vanilla.json"), vanillaText)
                Step.MOD_LOADER -> Files.writeString(dir.resolve("$vanilla-forge-${forge.forgeVersion}.json"), forgeText)
                Step.MODS -> forge.fileDeleter?.delete(dir.resolve("mods"), mods.map { it.path.substringAfter('/') })
                else -> {}
            }
            for (download in downloads) {
                builder.logger?.info("Downloading ${download.url}")
                val target = dir.resolve(download.path)
                Files.createDirectories(target.parent)
                download.url.toURL().openStream().use { Files.copy(it, target, StandardCopyOption.REPLACE_EXISTING) }
                done += download.size
                builder.progressCallback?.update(DownloadList.DownloadInfo(total, done))
            }
        }
        step(Step.POST_EXECUTIONS)
        builder.postExecutions.forEach { it.run() }
        step(Step.END)
    }

    private fun step(step: Step) {
        builder.logger?.info("Step: $step")
        builder.progressCallback?.step(step)
    }

    private fun libraries(version: JsonObject, from: URI) = version["libraries"]!!.jsonArray.mapNotNull {
        it.jsonObject["downloads"]?.jsonObject?.get("artifact")?.jsonObject?.let { artifact ->
            download(artifact, from, "libraries/" + artifact.string("path"))
        }
    }

    private fun download(entry: JsonObject, from: URI, path: String) = Download(
        from.resolve(entry.string("url", "downloadURL")), path, entry.string("sha1"), entry["size"]!!.jsonPrimitive.long
    )

    private fun JsonObject.string(vararg keys: String) = keys.firstNotNullOf { this[it] }.jsonPrimitive.content

    private fun unchanged(file: Path, download: Download) =
        Files.isRegularFile(file) && Files.size(file) == download.size && sha1(file) == download.sha1

    private fun fetch(url: URI) = url.toURL().readText()

    private fun sha1(file: Path): String =
        MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(file)).joinToString("") { "%02x".format(it) }

    class FlowUpdaterBuilder {
        internal var logger: ILogger? = null
        internal var updaterOptions: UpdaterOptions? = null
        internal lateinit var vanillaVersion: VanillaVersion
        internal lateinit var modLoaderVersion: ForgeVersion
        internal var externalFiles: List<ExternalFile> = emptyList()
        internal var postExecutions: List<Runnable> = emptyList()
        internal var progressCallback: IProgressCallback? = null

        fun withLogger(logger: ILogger) = apply { this.logger = logger }
        fun withUpdaterOptions(updaterOptions: UpdaterOptions) = apply { this.updaterOptions = updaterOptions }
        fun withVanillaVersion(vanillaVersion: VanillaVersion) = apply { this.vanillaVersion = vanillaVersion }
        fun withModLoaderVersion(modLoaderVersion: ForgeVersion) = apply { this.modLoaderVersion = modLoaderVersion }
        fun withExternalFiles(externalFiles: List<ExternalFile>) = apply { this.externalFiles = externalFiles }
        fun withPostExecutions(vararg postExecutions: Runnable) = apply { this.postExecutions = postExecutions.toList() }
        fun withProgressCallback(progressCallback: IProgressCallback) = apply { this.progressCallback = progressCallback }
        fun build() = FlowUpdater(this)
    }
}
