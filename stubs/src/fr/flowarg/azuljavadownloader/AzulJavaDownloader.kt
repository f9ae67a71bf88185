// Stand-in for Azul's Java downloads (fr.flowarg.azuljavadownloader), which cannot be reached here:
// it installs the Java this machine already runs into the requested folder under a zulu...-jre
// name, whatever version, system and architecture are asked for. Only the bin/java file is a link
// to this machine's Java, so deleting the folder never reaches into the machine's Java home.
package fr.flowarg.azuljavadownloader

import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

enum class AzulJavaType { JRE }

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
        val bin = Files.createDirectories(dir.resolve(buildInfo.name).resolve("bin"))
        Files.createSymbolicLink(bin.resolve("java"), Paths.get(System.getProperty("java.home"), "bin", "java"))
        return bin.parent
    }
}
