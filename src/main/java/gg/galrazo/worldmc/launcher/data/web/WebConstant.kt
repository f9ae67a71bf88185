/*
 * Holds the launcher's fixed web addresses as compile-time constants in a companion object, so
 * callers read them without creating an instance.
 */
package gg.galrazo.worldmc.launcher.data.web

class WebConstant {

    companion object {
        const val SIGN_IN_URL = "https://game-portal.example/user/register"
        const val FORGOT_PASSWORD_URL = "https://game-portal.example/user/password/reset"
        const val PROFILE_URL = "https://game-portal.example/profile"
        const val WEBSITE_URL = "https://game-portal.example"
        const val CONFIGURATION_URL = "https://game-portal.example/storage/launcher/config.json"

        /**
         * A format template with one %s slot that callers fill, for example through String.format.
         */
        const val MINECRAFT_HEAD_API = "https://minotar.net/avatar/%s"
    }

}
