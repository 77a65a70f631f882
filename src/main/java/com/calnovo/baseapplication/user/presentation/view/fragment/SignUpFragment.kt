/*
 * Drives the sign-up form through its presenter. onViewCreated applies any text overrides, starts
 * the presenter's set-up requests and wires the legal links, the opt-in box and the sign-up
 * button. The sign-up button reads every field at click time and passes them to signUpProcess. The
 * presenter answers through the SignUpContract methods: consent, legal texts, extra option
 * buttons, field errors, loading and the result. Every lookup goes through requireView, so these
 * calls only work while the view exists.
 */
package com.calnovo.baseapplication.user.presentation.view.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.user.domain.OverrideText
import com.calnovo.baseapplication.user.presentation.presenter.signup.SignUpPresenter
import com.calnovo.core.presentation.view.fragment.BaseFragment
import javax.inject.Inject

/** The sign-up form, its legal texts and marketing consent, and the other sign-in options. */
class SignUpFragment : BaseFragment(), SignUpContract {

    @Inject
    lateinit var signUpPresenter: SignUpPresenter

    override val presenter get() = signUpPresenter

    private var loading: AlertDialog? = null
    /**
     * Set by any click on the opt-in box; from then on checkConsent leaves the box alone.
     */
    private var optInTouched = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.auth_fragment_sign_up, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each pair is a text key and an optional string resource. A null resource leaves the
        // layout's text; the TITLE key sets the title and any other key sets the sign-up button
        // label.
        signUpPresenter.getTextsToOverride().forEach { (text, resId) ->
            if (resId != null) view.findViewById<TextView>(
                if (text == OverrideText.TITLE) R.id.auth_sign_up_title else R.id.auth_sign_up_button
            ).setText(resId)
        }
        // Set-up requests to the presenter; they come after the overrides, and before the opt-in
        // listener is attached.
        signUpPresenter.checkExistsPublisherName()
        signUpPresenter.getSignUpExtraOptions()
        signUpPresenter.checkCurrentNewsstandRequiresExplicitConsent()
        // A click sets the flag even if it puts the box back to where it was.
        optIn().setOnClickListener { optInTouched = true }
        // Both privacy and terms pass the source screen; the cookies link does not.
        view.findViewById<View>(R.id.auth_privacy).setOnClickListener { signUpPresenter.openSignUpPrivacyPolicy(getSourceScreen()) }
        view.findViewById<View>(R.id.auth_cookies).setOnClickListener { signUpPresenter.openSignUpCookies() }
        view.findViewById<View>(R.id.auth_terms).setOnClickListener { signUpPresenter.openSignUpTermsOfService(getSourceScreen()) }
        view.findViewById<View>(R.id.auth_sign_up_button).setOnClickListener {
            // Arguments in order: e-mail, password, confirmation, the opt-in box's negated state,
            // null, first name, last name.
            signUpPresenter.signUpProcess(
                field(R.id.auth_email).text.toString(), field(R.id.auth_password).text.toString(),
                field(R.id.auth_password_confirmation).text.toString(), !optIn().isChecked, null,
                field(R.id.auth_first_name).text.toString(), field(R.id.auth_last_name).text.toString()
            )
        }
    }

    /**
     * Looked up anew on each call; requireView throws if the view is already destroyed.
     */
    private fun field(id: Int) = requireView().findViewById<EditText>(id)

    private fun optIn() = requireView().findViewById<CheckBox>(R.id.auth_opt_in)

    override fun getSourceScreen() = authActivity.sourceScreen

    /** Where consent must be explicit the box starts unticked; elsewhere marketing is on until the user unticks it. A box the user touched is kept. */
    override fun checkConsent(requiresConsent: Boolean) {
        // With requiresConsent true the box ends unticked and with false ticked, unless the user
        // already clicked it.
        if (!optInTouched) optIn().isChecked = !requiresConsent
    }

    override fun showLegalInformation(legalText: Int, optInText: Int) {
        requireView().findViewById<TextView>(R.id.auth_legal).setText(legalText)
        optIn().setText(optInText)
    }

    /** Publisher texts name the publisher; its terms open without tracking and there is no cookies link. */
    override fun showPublisherLegalInformation(legalText: Int, optInText: Int) {
        val publisher = signUpPresenter.getPublisherName()
        // The legal and opt-in resources are format strings, and the publisher name fills their
        // argument.
        requireView().findViewById<TextView>(R.id.auth_legal).text = getString(legalText, publisher)
        optIn().text = getString(optInText, publisher)
        requireView().findViewById<View>(R.id.auth_cookies).visibility = View.GONE
        // Replaces the terms listener set in onViewCreated.
        requireView().findViewById<View>(R.id.auth_terms).setOnClickListener { signUpPresenter.openSignUpPublisherTermsAndConditions() }
    }

    override fun addExtraSignUpOptions(options: List<String>) {
        val container = requireView().findViewById<LinearLayout>(R.id.auth_extra_options)
        // Each call appends a button for each option, so calling it twice with the same list shows
        // every button twice.
        options.forEach { container.addView(authOptionButton(authActivity, signUpPresenter.toViewType(it))) }
    }

    override fun hideExtraSignUpOptions() {
        // Hides the container but keeps any buttons already added.
        requireView().findViewById<View>(R.id.auth_extra_options).visibility = View.GONE
    }

    override fun showLoading() {
        loading = showLoadingDialog()
    }

    override fun hideLoading() {
        loading?.dismiss()
        loading = null
    }

    override fun incorrectEmail() = showFieldError(R.id.auth_email, R.string.auth_error_email)

    override fun firstNameEmpty() = showFieldError(R.id.auth_first_name, R.string.auth_error_first_name)

    override fun lastNameEmpty() = showFieldError(R.id.auth_last_name, R.string.auth_error_last_name)

    override fun incorrectPasswordFormat() = showFieldError(R.id.auth_password, R.string.auth_error_password_format)

    override fun passwordsMismatch() = showFieldError(R.id.auth_password_confirmation, R.string.auth_error_password_mismatch)

    /**
     * Every field error is set on the EditText itself, so the field shows its message until the
     * user edits it.
     */
    private fun showFieldError(fieldId: Int, messageId: Int) {
        field(fieldId).error = getString(messageId)
    }

    override fun onSuccess() = authActivity.onAuthenticated()

    override fun onAuthenticationFailed(internalCode: String, errorMessage: String) =
        showSnackbar(errorMessage.ifEmpty { getString(R.string.auth_error_failed) })

    override fun onNetworkError() = showSnackbar(getString(R.string.network_error))

    override fun onUnexpectedError() = showSnackbar(getString(R.string.unexpected_error))
}
