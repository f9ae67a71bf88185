package gg.galrazo.worldmc.launcher.data.configuration

import gg.galrazo.worldmc.launcher.data.configuration.models.ExternalConfigModel
import gg.galrazo.worldmc.launcher.data.configuration.models.InternalConfigModel
import gg.galrazo.worldmc.launcher.data.os.PathConstant
import gg.galrazo.worldmc.launcher.data.web.WebConstant
import gg.galrazo.worldmc.launcher.data.web.WebHelper
import kotlinx.serialization.json.Json
import java.net.http.HttpResponse
import java.nio.file.Files

object ConfigurationManager {

    /**
     * ignoreUnknownKeys lets newer config files with extra fields still decode. save() writes with
     * this same instance, so the file is read and written with one set of options.
     */
    internal val json = Json { ignoreUnknownKeys = true; prettyPrint = true }

    /**
     * Fetched once, from the URL in the system property worldmc.configurationUrl when it is set.
     */
    private val external: ExternalConfigModel by lazy {
        // The property is read once, on the first access to the external config. Setting it later
        // has no effect for the rest of the JVM.
        val url = System.getProperty("worldmc.configurationUrl", WebConstant.CONFIGURATION_URL)
        json.decodeFromString(WebHelper.request(url, HttpResponse.BodyHandlers.ofString()).body())
    }

    /**
     * This is null until the first read or save.
     */
    private var loaded: InternalConfigModel? = null

    /**
     * Read from the config file on first use; InternalConfigModel.save() replaces it.
     */
    var internalConfig: InternalConfigModel
        get() = loaded ?: load().also { loaded = it }
        internal set(value) {
            loaded = value
        }

    fun getExternalConfig(): ExternalConfigModel = external

    // Without a config file, the first server of the external config is the current one.
    internal fun load(): InternalConfigModel =
        if (Files.exists(PathConstant.CONFIG_PATH))
            /**
             * Once the file exists, the external config is not fetched here. A malformed file
             * throws to the first reader of internalConfig.
             */
            json.decodeFromString(Files.readString(PathConstant.CONFIG_PATH))
        else
            InternalConfigModel(currentServer = getExternalConfig().servers.first())
}
