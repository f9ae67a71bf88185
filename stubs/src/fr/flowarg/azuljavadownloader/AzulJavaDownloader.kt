// Stand-in for Azul's Java downloads (fr.flowarg.azuljavadownloader), which cannot be reached here:
// it installs the Java this machine already runs, linked into the requested folder under a
// zulu...-jre name, whatever version, system and architecture are asked for.
package fr.flowarg.azuljavadownloader

import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

enum class AzulJavaType { JDK, JRE }

class RequestedJavaInfo(
    val javaVersion: String,
    val javaType: AzulJavaType,
    val os: String,
    val arch: String,
    val javafx: Boolean,
)

class AzulJavaBuildInfo(val name: String)

class AzulJavaDownloader {
    fun getBuildInfo(info: RequestedJavaInfo) =
        AzulJavaBuildInfo("zulu${info.javaVersion}-${info.os}_${info.arch}-${info.javaType.name.lowercase()}")

    fun downloadAndInstall(buildInfo: AzulJavaBuildInfo, dir: Path): Path {
        Files.createDirectories(dir)
        return Files.createSymbolicLink(dir.resolve(buildInfo.name), Paths.get(System.getProperty("java.home")))
    }
}
