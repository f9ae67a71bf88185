package gg.galrazo.worldmc.launcher.data.configuration.models

import kotlinx.serialization.Serializable

// Address of the game server.
@Serializable
data class ServerInfosModel(
    val ip: String,
    val port: Int,
)
