// Stand-in for the sign-in service's client (com.azuriom.azauth), which is not served here.
// Accounts come from the properties file named by the system property stubs.accounts, read at
// each call: "name=password", or "name=password:code" for an account that needs a second factor.
package com.azuriom.azauth

import com.azuriom.azauth.model.User
import java.nio.file.Files
import java.nio.file.Paths
import java.security.MessageDigest
import java.util.Properties
import java.util.UUID

/**
 * The url is ignored here; the real client sends its requests to that site.
 */
class AuthClient(url: String) {

    fun login(username: String, password: String, codeSupplier: () -> String): User {
        val secret = accounts()[username] ?: throw IllegalStateException("Invalid credentials")
        val code = secret.substringAfter(':', "")
        if (secret.substringBefore(':') != password) throw IllegalStateException("Invalid credentials")
        if (code.isNotEmpty()) {
            val given = codeSupplier()
            if (given.isBlank()) throw IllegalStateException("REQUIRE_2FA: a two-factor code is needed")
            if (given != code) throw IllegalStateException("Invalid two-factor code")
        }
        return user(username, password)
    }

    fun verify(accessToken: String): User {
        for ((username, secret) in accounts()) {
            val user = user(username, secret.substringBefore(':'))
            if (user.accessToken == accessToken) return user
        }
        throw IllegalStateException("Invalid access token")
    }

    private fun accounts(): Map<String, String> {
        val properties = Properties()
        System.getProperty("stubs.accounts")?.let { path ->
            Files.newBufferedReader(Paths.get(path)).use { properties.load(it) }
        }
        return properties.stringPropertyNames().associateWith { properties.getProperty(it) }
    }

    // The token is derived from name and password, so verify finds the account again.
    private fun user(username: String, password: String): User {
        val digest = MessageDigest.getInstance("SHA-256").digest("$username|$password".toByteArray())
        return User(
            username,
            "$username@accounts.invalid",
            UUID.nameUUIDFromBytes(username.toByteArray()),
            digest.joinToString("") { "%02x".format(it) },
        )
    }
}
