// Stand-in for FlowUpdater's options and mod file deleter (fr.flowarg.flowupdater.utils), see FlowUpdater.kt.
package fr.flowarg.flowupdater.utils

import java.nio.file.Files
import java.nio.file.Path

// Removes from the mods folder every file that the mods list does not name, but those to ignore.
class ModFileDeleter(private val useFileDeleter: Boolean, private vararg val modsToIgnore: String) {
    fun delete(modsDir: Path, mods: List<String>) {
        if (!useFileDeleter || !Files.isDirectory(modsDir)) return
        Files.list(modsDir).use { files ->
            files.filter { it.fileName.toString() !in mods && it.fileName.toString() !in modsToIgnore }
                .forEach(Files::delete)
        }
    }
}

class UpdaterOptions private constructor(val javaPath: String, val versionChecker: Boolean) {
    class UpdaterOptionsBuilder {
        private var javaPath = "java"
        private var versionChecker = true
        fun withJavaPath(javaPath: String) = apply { this.javaPath = javaPath }
        fun withVersionChecker(versionChecker: Boolean) = apply { this.versionChecker = versionChecker }
        fun build() = UpdaterOptions(javaPath, versionChecker)
    }
}
