/*
 * Carries three version strings through kotlinx.serialization; none is optional when decoding.
 */
package gg.galrazo.worldmc.launcher.data.configuration.models

import kotlinx.serialization.Serializable

@Serializable
data class VersionModel(
    val minecraft: String,
    val forge: String,
    val java: String,
)
