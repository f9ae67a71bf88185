// Stand-in for FlowUpdater's progress types (fr.flowarg.flowupdater.download), see FlowUpdater.kt.
package fr.flowarg.flowupdater.download

interface IProgressCallback {
    fun step(step: Step)
    fun update(info: DownloadList.DownloadInfo)
}

class DownloadList {
    class DownloadInfo(val totalToDownloadBytes: Long, val downloadedBytes: Long)
}

/**
 * The real Step also has asset steps; none here.
 */
enum class Step { READ, DL_LIBS, MOD_LOADER, MODS, EXTERNAL_FILES, POST_EXECUTIONS, END }
