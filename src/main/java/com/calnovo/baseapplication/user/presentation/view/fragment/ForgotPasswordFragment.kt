/*
 * Renders the forgot password form and relays it to ForgotPasswordPresenterImpl, which answers
 * through the ForgotPasswordView callbacks. Default texts are set first and then replaced by any
 * overrides, and the send button clears the old error before passing the typed address on. The
 * loading dialog is kept in a field so hideLoading closes the one showLoading opened. On success
 * the fragment shows the message and pops back.
 */
package com.calnovo.baseapplication.user.presentation.view.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import bb.FragmentForgotPasswordBinding
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.user.domain.ForgotPasswordText
import com.calnovo.baseapplication.user.presentation.presenter.ForgotPasswordPresenterImpl
import com.calnovo.core.presentation.view.fragment.BaseBindingFragment
import javax.inject.Inject

/** Sends the password reset e-mail to the address entered. */
class ForgotPasswordFragment : BaseBindingFragment<FragmentForgotPasswordBinding>(), ForgotPasswordView {

    @Inject
    lateinit var forgotPasswordPresenter: ForgotPasswordPresenterImpl

    override val presenter get() = forgotPasswordPresenter

    /**
     * This is null when no dialog is showing, and it is cleared on hide so a second hideLoading
     * does nothing.
     */
    private var loading: AlertDialog? = null

    override fun attachBinding(
        list: MutableList<FragmentForgotPasswordBinding>, layoutInflater: LayoutInflater, container: ViewGroup?,
        attachToRoot: Boolean
    ) {
        list += FragmentForgotPasswordBinding.inflate(layoutInflater, container, attachToRoot)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            forgotPasswordTitle.setText(R.string.auth_forgot_password_title)
            forgotPasswordDescription.setText(R.string.auth_forgot_password_description)
            emailTip.setHint(R.string.auth_email)
            sendButton.setText(R.string.auth_send)
            // Overrides are applied after the defaults so they take precedence. TITLE goes to the
            // title view and any other key to the description, so a map holding only TITLE leaves
            // the default description.
            forgotPasswordPresenter.getTextsToOverride().forEach { (text, resId) ->
                (if (text == ForgotPasswordText.TITLE) forgotPasswordTitle else forgotPasswordDescription).setText(resId)
            }
            // Goes back without sending anything.
            backButton.setOnClickListener { parentFragmentManager.popBackStack() }
            sendButton.setOnClickListener {
                // Clearing the error first means an old invalid-address message disappears even
                // when the new address passes.
                emailTip.error = null
                forgotPasswordPresenter.forgotPasswordProcess(emailField.text.toString())
            }
        }
    }

    override fun showLoading() {
        // A callback is passed, so the dialog is cancelable and pressing back calls
        // onLoadingCancelled.
        loading = showLoadingDialog { forgotPasswordPresenter.onLoadingCancelled() }
    }

    override fun hideLoading() {
        loading?.dismiss()
        loading = null
    }

    override fun incorrectEmail() {
        binding.emailTip.error = getString(R.string.auth_error_email)
    }

    override fun onSuccess() {
        Toast.makeText(requireContext(), forgotPasswordPresenter.forgotPasswordSuccessMessage(), Toast.LENGTH_LONG).show()
        parentFragmentManager.popBackStack()
    }

    /**
     * The code is not shown to the user, and an empty message falls back to the generic failure
     * text.
     */
    override fun onAuthenticationFailed(code: String, message: String) =
        showSnackbar(message.ifEmpty { getString(R.string.auth_error_failed) })

    override fun onNetworkError() = showSnackbar(getString(R.string.network_error))

    override fun onUnexpectedError() = showSnackbar(getString(R.string.unexpected_error))
}
