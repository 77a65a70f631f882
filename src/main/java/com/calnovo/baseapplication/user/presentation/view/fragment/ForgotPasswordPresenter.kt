/*
 * Declares what the forgot password screen asks of its presenter: start a reset for an address,
 * supply the success and override texts as resource ids, and hear about a cancelled wait.
 */
package com.calnovo.baseapplication.user.presentation.view.fragment

import com.calnovo.baseapplication.user.domain.ForgotPasswordText

/** What the forgot password screen asks of its presenter. */
interface ForgotPasswordPresenter {
    fun forgotPasswordProcess(email: String)
    fun forgotPasswordSuccessMessage(): Int
    fun getTextsToOverride(): Map<ForgotPasswordText, Int>
    fun onLoadingCancelled()
}
