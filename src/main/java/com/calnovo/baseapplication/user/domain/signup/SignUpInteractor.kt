/*
 * Backs the sign-up form with field checks, the password pattern, consent rules by newsstand
 * country, text overrides, the extra sign-in buttons and account creation. The checks are pure and
 * cheap, so the screen can run them field by field before doSignUp. doSignUp registers through
 * signInServiceCall and then stores the new account in UserRepository, as sign-in does.
 */
package com.calnovo.baseapplication.user.domain.signup

import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.newsstands.domain.NewsstandsInteractor
import com.calnovo.baseapplication.user.domain.AuthenticationConfigurationInteractor
import com.calnovo.baseapplication.user.domain.OverrideText
import com.calnovo.baseapplication.user.domain.isValidEmail
import com.calnovo.baseapplication.user.domain.overrideOf
import com.calnovo.baseapplication.user.domain.signInServiceCall
import com.calnovo.core.data.resources.ResourcesRepository
import com.calnovo.services.GigyaService
import ed.AuthViewTypes
import qd.UserRepository
import javax.inject.Inject

class SignUpInteractor @Inject constructor(
    private val gigyaService: GigyaService,
    private val newsstandsInteractor: NewsstandsInteractor,
    private val userRepository: UserRepository,
    private val authenticationConfigurationInteractor: AuthenticationConfigurationInteractor,
    private val resourcesRepository: ResourcesRepository
) {

    fun validateEmail(email: String) = isValidEmail(email)

    /**
     * Blank means empty or whitespace only, so "  " is rejected; validateLastName follows the same
     * rule.
     */
    fun validateFirstName(firstName: String) = firstName.isNotBlank()

    fun validateLastName(lastName: String) = lastName.isNotBlank()

    /** The string resource holding the password pattern. */
    fun passwordValidationRule() = R.string.auth_password_rule

    /**
     * matches needs the whole password to fit the pattern, not just a part of it. The Regex is
     * built anew on each call, and a malformed pattern makes its constructor throw.
     */
    fun validatePassword(password: String, rule: String) = Regex(rule).matches(password)

    /**
     * This is an exact, case-sensitive comparison.
     */
    fun matchPasswords(password: String, confirmation: String) = password == confirmation

    /** Whether the current newsstand's country is one where marketing needs an explicit opt-in; an unknown one (offline) does. */
    suspend fun currentNewsstandRequiresExplicitConsent(): Boolean {
        // With no current newsstand the stricter explicit opt-in is used.
        val newsstand = newsstandsInteractor.getCurrentNewsstand() ?: return true
        // The country is the text after the first underscore: "en_GB" gives "GB", which is checked
        // against the resource list. A code with no underscore is used whole, because
        // substringAfter then returns the full string.
        return newsstand.localeCode.substringAfter('_') in
            resourcesRepository.getStringArray(R.array.auth_explicit_consent_countries)
    }

    fun overrideLegalText() = resourcesRepository.overrideOf(R.string.auth_override_sign_up_legal)

    fun overrideOptInText() = resourcesRepository.overrideOf(R.string.auth_override_sign_up_opt_in)

    /**
     * Unlike ForgotPasswordInteractor.overrideTexts, every text gets an entry here, with null
     * where there is no override.
     */
    fun overrideTexts(): Map<OverrideText, Int?> = OverrideText.values().associateWith { resourcesRepository.overrideOf(it.resId) }

    /** The sign-in options offered besides the sign-up form. */
    fun getProperAuthOptions() = authenticationConfigurationInteractor.getAuthOptions().filter {
        // Keeps every option except EMAIL and SIGN_UP; the set is built again for each option
        // tested.
        AuthViewTypes.toAuthViewType(it) !in setOf(AuthViewTypes.EMAIL, AuthViewTypes.SIGN_UP)
    }

    /** Creates the account and signs the user in; the sign-in service links no publisher [accountId]. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun doSignUp(
        email: String, password: String, optOutMarketing: Boolean, accountId: String?,
        firstName: String?, lastName: String?
    ) {
        // optOutMarketing goes straight to register, and firstName and lastName may be null.
        val account = signInServiceCall { gigyaService.register(email, password, firstName, lastName, optOutMarketing) }
        userRepository.saveUser(account.uid, account.email)
    }
}
