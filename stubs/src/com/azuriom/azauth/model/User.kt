// Stand-in for the sign-in service's user model (com.azuriom.azauth.model.User).
package com.azuriom.azauth.model

import java.util.UUID

data class User(val username: String, val email: String, val uuid: UUID, val accessToken: String)
