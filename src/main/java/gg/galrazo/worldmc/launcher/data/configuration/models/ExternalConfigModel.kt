/*
 * Serializable wrapper carrying a list of server entries, with its encoder generated by
 * kotlinx.serialization.
 */
package gg.galrazo.worldmc.launcher.data.configuration.models

import kotlinx.serialization.Serializable

@Serializable
data class ExternalConfigModel(val servers: List<ServerModel>)
