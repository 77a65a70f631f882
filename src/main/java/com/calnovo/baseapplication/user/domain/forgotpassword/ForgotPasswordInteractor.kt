/*
 * Serves the forgot password screen: it checks the e-mail shape, asks the sign-in service for a
 * reset mail through signInServiceCall, and reports which texts the resources override. Every
 * override lookup goes through the overrideOf extension and keeps no state.
 */
package com.calnovo.baseapplication.user.domain.forgotpassword

import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.user.domain.ForgotPasswordText
import com.calnovo.baseapplication.user.domain.isValidEmail
import com.calnovo.baseapplication.user.domain.overrideOf
import com.calnovo.baseapplication.user.domain.signInServiceCall
import com.calnovo.core.data.resources.ResourcesRepository
import com.calnovo.services.GigyaService
import javax.inject.Inject

class ForgotPasswordInteractor @Inject constructor(
    private val gigyaService: GigyaService,
    private val resourcesRepository: ResourcesRepository
) {

    /**
     * This is the same isValidEmail check that sign-in and sign-up use, so all three forms accept
     * the same addresses.
     */
    fun validateEmail(email: String) = isValidEmail(email)

    /** Asks the sign-in service to send the password reset e-mail. */
    suspend fun forgotPassword(email: String) = signInServiceCall { gigyaService.resetPassword(email) }

    /**
     * Gives the resource id of a replacement success message, or null when overrideOf reports
     * none.
     */
    fun overridePasswordSuccessMessage() = resourcesRepository.overrideOf(R.string.auth_override_password_reset_message)

    /** Only the texts that are overridden. */
    fun overrideTexts(): Map<ForgotPasswordText, Int> =
        ForgotPasswordText.values().mapNotNull { text -> resourcesRepository.overrideOf(text.resId)?.let { text to it } }.toMap()
}
