/*
 * Holds one shared logger, created with the launcher's log file path.
 */
package gg.galrazo.worldmc.launcher.data.logger

import fr.flowarg.flowlogger.Logger
import gg.galrazo.worldmc.launcher.data.os.PathConstant

object LoggerHelper {

    val logger: Logger = Logger("[WorldMC-Launcher]", PathConstant.LOGGER_PATH)
}
