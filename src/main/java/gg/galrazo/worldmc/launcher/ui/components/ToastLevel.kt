/*
 * Declares three fixed levels, Success, Information and Error, in that ordinal order.
 */
package gg.galrazo.worldmc.launcher.ui.components

enum class ToastLevel { Success, Information, Error }
