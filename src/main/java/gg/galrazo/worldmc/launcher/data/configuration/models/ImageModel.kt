/*
 * Carries three image strings through kotlinx.serialization; decoding fails if any is absent.
 */
package gg.galrazo.worldmc.launcher.data.configuration.models

import kotlinx.serialization.Serializable

@Serializable
data class ImageModel(
    val icon: String,
    val logo: String,
    val background: String,
)
