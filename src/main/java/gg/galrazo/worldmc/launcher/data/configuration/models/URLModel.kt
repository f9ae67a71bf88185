/*
 * Carries five link strings through kotlinx.serialization; every field is required, none has a
 * default.
 */
package gg.galrazo.worldmc.launcher.data.configuration.models

import kotlinx.serialization.Serializable

@Serializable
data class URLModel(
    val website: String,
    val discord: String,
    val twitter: String,
    val tiktok: String,
    val youtube: String,
)
