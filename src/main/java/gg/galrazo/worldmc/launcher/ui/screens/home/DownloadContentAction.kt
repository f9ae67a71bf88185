/*
 * Wraps the download routine as a no-argument function object that can be handed to a caller as a
 * callback. Each call launches a coroutine in the given scope that passes the navigator and the
 * three mutable states to downloadContent.
 */
package gg.galrazo.worldmc.launcher.ui.screens.home

import androidx.compose.runtime.MutableState
import cafe.adriel.voyager.navigator.Navigator
import gg.galrazo.worldmc.launcher.data.game.updater.UpdaterStep
import gg.galrazo.worldmc.launcher.ui.screens.home.DownloadInnerScreen.downloadContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Start action of the download screen: runs the update on the IO dispatcher.
internal class DownloadContentAction(
    private val scope: CoroutineScope,
    private val navigator: Navigator,
    private val downloadedBytes: MutableState<Long>,
    private val totalBytes: MutableState<Long>,
    private val updaterStep: MutableState<UpdaterStep>,
) : () -> Unit {
    override fun invoke() {
        // Each call starts its own coroutine, and cancelling the scope cancels any download still
        // running.
        scope.launch(Dispatchers.IO) {
            downloadContent(navigator, downloadedBytes, totalBytes, updaterStep)
        }
    }
}
