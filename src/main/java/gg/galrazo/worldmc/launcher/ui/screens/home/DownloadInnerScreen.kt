/*
 * A Voyager screen that shows game update progress and then the launch. Content keeps three
 * remembered states and passes them, with the coroutine scope and navigator, to
 * DownloadContentAction when the screen starts. DownloadingContainer reads those states and
 * redraws as they change. downloadContent first updates the game, writing byte counts and the
 * current step into the states. Then it launches the game. A failure in either phase shows an
 * error dialog and a toast and pops the screen.
 */
package gg.galrazo.worldmc.launcher.ui.screens.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.core.annotation.ExperimentalVoyagerApi
import cafe.adriel.voyager.core.lifecycle.LifecycleEffect
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow

import gg.galrazo.worldmc.launcher.data.configuration.ConfigurationManager
import gg.galrazo.worldmc.launcher.data.game.GameManager
import gg.galrazo.worldmc.launcher.data.game.updater.Callback
import gg.galrazo.worldmc.launcher.data.game.updater.UpdaterStep
import gg.galrazo.worldmc.launcher.data.logger.LoggerHelper
import gg.galrazo.worldmc.launcher.ui.components.SocialButtons
import gg.galrazo.worldmc.launcher.ui.components.ToastLevel
import gg.galrazo.worldmc.launcher.ui.components.makeToast

import javax.swing.JOptionPane

@OptIn(ExperimentalVoyagerApi::class)
object DownloadInnerScreen : Screen
{
    private val logger = LoggerHelper.logger

    @Composable
    override fun Content()
    {
        // currentOrThrow throws if this screen is shown outside a Navigator.
        val navigator = LocalNavigator.currentOrThrow
        val scope = rememberCoroutineScope()

        // remember keeps these states across recompositions. They start at zero bytes and the
        // INTEGRATION step until the updater reports otherwise.
        val downloadedBytes = remember { mutableStateOf(0L) }
        val totalBytes = remember { mutableStateOf(0L) }
        val updaterStep = remember { mutableStateOf(UpdaterStep.INTEGRATION) }

        // The action gets these same state objects, so its writes reach the Column below and
        // trigger recomposition.
        LifecycleEffect(onStarted = DownloadContentAction(scope, navigator, downloadedBytes, totalBytes, updaterStep))

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(18.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Reading .value here subscribes this composition to each state.
            DownloadingContainer(downloadedBytes.value, totalBytes.value, updaterStep.value)
            SocialButtons(Modifier.fillMaxWidth())
        }
    }

    // Updates then launches the game, with the progress written to the screen's states.
    internal fun downloadContent(
        navigator: Navigator,
        downloadedBytes: MutableState<Long>,
        totalBytes: MutableState<Long>,
        updaterStep: MutableState<UpdaterStep>,
    ) {
        try
        {
            makeToast(ToastLevel.Information, "Vérification du jeu")
            // The first lambda receives byte progress and the second receives step changes. Each
            // step is mapped to UpdaterStep by name. valueOf throws for a name UpdaterStep lacks,
            // and that exception lands in the catch below like any update failure.
            GameManager.updateGame(Callback({
                downloadedBytes.value = it.downloadedBytes
                totalBytes.value = it.totalToDownloadBytes
            }, {
                updaterStep.value = UpdaterStep.valueOf(it.name)
            }))
        }
        catch (t: Exception)
        {
            // The modal dialog blocks this IO thread until it is dismissed, so the toast
            // and pop happen only after the user closes it. A null parent centers it on
            // screen. The game is not launched.
            JOptionPane.showMessageDialog(
                null, "Une erreur est survenue lors de la mise à jour du jeu !\n${t.stackTraceToString()}", "Erreur détectée", JOptionPane.ERROR_MESSAGE)
            makeToast(ToastLevel.Error, "Impossible de vérifier le jeu")
            navigator.pop()
            logger.printStackTrace(t)
            return
        }

        try
        {
            makeToast(ToastLevel.Information, "Lancement du jeu")
            GameManager.launchGame()
            // This save runs only after launchGame returns without throwing. A launch failure
            // leaves the configuration as it was.
            ConfigurationManager.internalConfig.copy(killLauncherAfterLaunching = false).save()
            navigator.pop()
        }
        catch (t: Exception)
        {
            // This mirrors the update failure path, but it needs no return because nothing follows
            // the catch.
            JOptionPane.showMessageDialog(
                null, "Une erreur est survenue lors du lancement du jeu !\n${t.stackTraceToString()}", "Erreur détectée", JOptionPane.ERROR_MESSAGE)
            makeToast(ToastLevel.Error, "Impossible de lancer le jeu")
            navigator.pop()
            logger.printStackTrace(t)
        }
    }
}
