// Stand-in for FlowUpdater's external files (fr.flowarg.flowupdater.download.json), see FlowUpdater.kt.
// The list is {"extfiles": [{"path", "downloadURL", "sha1", "size"}]}, with URLs relative to the list.
package fr.flowarg.flowupdater.download.json

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.net.URI

@Serializable
class ExternalFile(val path: String, val downloadURL: String, val sha1: String, val size: Long) {

    @Serializable
    private class ExternalFiles(val extfiles: List<ExternalFile>)

    companion object {
        fun getExternalFilesFromJson(url: String): List<ExternalFile> {
            val json = Json { ignoreUnknownKeys = true }
            return json.decodeFromString<ExternalFiles>(URI(url).toURL().readText()).extfiles.map {
                ExternalFile(it.path, URI(url).resolve(it.downloadURL).toString(), it.sha1, it.size)
            }
        }
    }
}
