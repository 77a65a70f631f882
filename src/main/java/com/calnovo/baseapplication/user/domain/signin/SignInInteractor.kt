/*
 * Signs a user in with e-mail and password through the sign-in service and stores the returned
 * account in UserRepository.
 */
package com.calnovo.baseapplication.user.domain.signin

import com.calnovo.baseapplication.user.domain.isValidEmail
import com.calnovo.baseapplication.user.domain.signInServiceCall
import com.calnovo.services.GigyaService
import qd.UserRepository
import javax.inject.Inject

class SignInInteractor @Inject constructor(
    private val gigyaService: GigyaService,
    private val userRepository: UserRepository
) {

    fun validateEmail(email: String) = isValidEmail(email)

    /** Signs the user in with the sign-in service and keeps the session. */
    suspend fun signIn(email: String, password: String) {
        val account = signInServiceCall { gigyaService.login(email, password) }
        // This is reached only after the call returns an account; if signInServiceCall throws,
        // nothing is saved and the error goes to the caller.
        userRepository.saveUser(account.uid, account.email)
    }
}
