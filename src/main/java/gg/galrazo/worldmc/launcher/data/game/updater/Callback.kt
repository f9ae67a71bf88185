/*
 * Adapts two Kotlin lambdas to the download library's progress callback interface, forwarding each
 * step change and each progress update unchanged to the matching lambda.
 */
package gg.galrazo.worldmc.launcher.data.game.updater

import fr.flowarg.flowupdater.download.DownloadList
import fr.flowarg.flowupdater.download.IProgressCallback
import fr.flowarg.flowupdater.download.Step

class Callback(private val onUpdate: (info: DownloadList.DownloadInfo) -> Unit, private val onStep: (step: Step) -> Unit) : IProgressCallback {

    override fun step(step: Step) {
        this.onStep(step)
    }

    override fun update(info: DownloadList.DownloadInfo) {
        this.onUpdate(info)
    }
}
