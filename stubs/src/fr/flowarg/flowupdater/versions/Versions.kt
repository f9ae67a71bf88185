// Stand-in for FlowUpdater's versions (fr.flowarg.flowupdater.versions), see FlowUpdater.kt.
package fr.flowarg.flowupdater.versions

import fr.flowarg.flowupdater.utils.ModFileDeleter

class VanillaVersion private constructor(val name: String) {
    class VanillaVersionBuilder {
        private var name = ""
        fun withName(name: String) = apply { this.name = name }
        fun build() = VanillaVersion(name)
    }
}

enum class ForgeVersionType { NEW }

class ForgeVersion internal constructor(
    val type: ForgeVersionType,
    val forgeVersion: String,
    val fileDeleter: ModFileDeleter?,
    val modsUrl: String,
)

class ForgeVersionBuilder(private val type: ForgeVersionType) {
    private var forgeVersion = ""
    private var fileDeleter: ModFileDeleter? = null
    private var modsUrl = ""
    fun withForgeVersion(forgeVersion: String) = apply { this.forgeVersion = forgeVersion }
    fun withFileDeleter(fileDeleter: ModFileDeleter) = apply { this.fileDeleter = fileDeleter }
    fun withMods(modsUrl: String) = apply { this.modsUrl = modsUrl }
    fun build() = ForgeVersion(type, forgeVersion, fileDeleter, modsUrl)
}
