/*
 * Signs players in against the auth server, either with username, password and an optional
 * second-factor code, or with a refresh token, and keeps the result in shared singleton state.
 * Each successful sign-in overwrites both user and authInfos. Either sign-in call must succeed
 * before those fields are read, and isAuthInfosValid reports whether that has happened.
 */
package gg.galrazo.worldmc.launcher.data.game

import com.azuriom.azauth.AuthClient
import com.azuriom.azauth.model.User

import fr.theshark34.openlauncherlib.minecraft.AuthInfos

object GameAuthenticator {
    private val authenticator = AuthClient("https://auth-server.example")

    lateinit var user: User
    lateinit var authInfos: AuthInfos

    fun authenticate(username: String, password: String, code: String = ""): User {
        // The lambda hands over the code when the server asks for one; the default empty string
        // means no second factor.
        user = authenticator.login(username, password) { code }
        authInfos = AuthInfos(user.username, user.accessToken, user.uuid.toString())
        return user
    }

    fun verifyAuthenticate(refreshToken: String): User {
        user = authenticator.verify(refreshToken)
        authInfos = AuthInfos(user.username, user.accessToken, user.uuid.toString())
        return user
    }

    // Logs in without a code; a failure mentioning REQUIRE_2FA means a second factor is needed
    fun isTwoFactorAuthRequired(username: String, password: String): Boolean {
        var isTwoFactorAuthenticationRequired = false
        try {
            authenticator.login(username, password) { "" }
        } catch (exception: Exception) {
            // The whole stack trace text is searched, so the marker counts even if it appears only
            // in a nested cause; any other failure is rethrown.
            if (!exception.stackTraceToString().contains("REQUIRE_2FA")) {
                throw exception
            } else {
                isTwoFactorAuthenticationRequired = true
            }
        }
        return isTwoFactorAuthenticationRequired
    }

    fun isAuthInfosValid(): Boolean {
        // Checks initialization rather than reading the field, which would throw before any
        // sign-in.
        return this::authInfos.isInitialized
    }
}
