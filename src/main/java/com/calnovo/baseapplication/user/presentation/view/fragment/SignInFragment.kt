/*
 * Builds the sign-in screen as a list of option rows: the fragment reads its title from its
 * arguments, asks the presenter for the option names and hands them to an inner adapter. The
 * adapter turns each name into a view type and builds either the e-mail form or an option button.
 * The e-mail form sends the typed credentials to the presenter. The presenter answers through the
 * SignInContract methods, which show or hide the loading dialog, mark the e-mail field, show a
 * snackbar or pass success to the auth activity.
 */
package com.calnovo.baseapplication.user.presentation.view.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bb.FragmentSigninBinding
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.user.presentation.presenter.SignInPresenter
import com.calnovo.core.presentation.view.fragment.BaseBindingFragment
import ed.AuthViewTypes
import javax.inject.Inject

/** The sign-in options: the e-mail form (with forgot password), sign up and FH login. */
class SignInFragment : BaseBindingFragment<FragmentSigninBinding>(), SignInContract {

    @Inject
    lateinit var signInPresenter: SignInPresenter

    override val presenter get() = signInPresenter

    /**
     * The dialog from the last showLoading; hideLoading dismisses it and clears it, so a second
     * hideLoading does nothing.
     */
    private var loading: AlertDialog? = null
    /**
     * Set only when the e-mail row is created, so incorrectEmail does nothing if the option list
     * has no e-mail row.
     */
    private var emailField: EditText? = null

    override fun attachBinding(
        list: MutableList<FragmentSigninBinding>, layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ) {
        list += FragmentSigninBinding.inflate(layoutInflater, container, attachToRoot)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.signInTitle.text = requireArguments().getString(ARG_TITLE)
        binding.signInSubtitle.setText(R.string.auth_sign_in_subtitle)
        binding.fragmentSigninAuthOptionsRv.layoutManager = LinearLayoutManager(requireContext())
        // The option list is read once, when the view is created; the adapter never changes it
        // afterwards.
        binding.fragmentSigninAuthOptionsRv.adapter = OptionsAdapter(signInPresenter.getAuthOptions())
    }

    private fun bindEmailForm(form: View) {
        // The field is kept outside the row so incorrectEmail can later put its error on it.
        val email = form.findViewById<EditText>(R.id.auth_email).also { emailField = it }
        val password = form.findViewById<EditText>(R.id.auth_password)
        form.findViewById<View>(R.id.auth_sign_in_button).setOnClickListener {
            // The text is read at click time, so the presenter gets what is typed when the button
            // is pressed.
            signInPresenter.signIn(email.text.toString(), password.text.toString())
        }
        form.findViewById<View>(R.id.auth_forgot_password).setOnClickListener { authActivity.show(ForgotPasswordFragment()) }
    }

    override fun getSourceScreen() = authActivity.sourceScreen

    override fun showLoading() {
        loading = showLoadingDialog()
    }

    override fun hideLoading() {
        loading?.dismiss()
        loading = null
    }

    override fun incorrectEmail() {
        emailField?.error = getString(R.string.auth_error_email)
    }

    override fun onSuccess() = authActivity.onAuthenticated()

    /**
     * An empty server message is replaced by the generic failure string; a non-empty one is shown
     * as it is.
     */
    override fun onAuthenticationFailed(errorMessage: String) =
        showSnackbar(errorMessage.ifEmpty { getString(R.string.auth_error_failed) })

    override fun onNetworkError() = showSnackbar(getString(R.string.network_error))

    override fun onUnexpectedError() = showSnackbar(getString(R.string.unexpected_error))

    private inner class OptionsAdapter(private val options: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = options.size

        override fun getItemViewType(position: Int) = AuthViewTypes.toAuthViewType(options[position])

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Only the EMAIL view type gets the inflated form with its listeners; every other type
            // gets a button built by authOptionButton for that type.
            val row = if (viewType == AuthViewTypes.EMAIL) {
                layoutInflater.inflate(R.layout.auth_email_row, parent, false).also(::bindEmailForm)
            } else {
                authOptionButton(authActivity, viewType)
            }
            // Rows hold no data per position, so an anonymous holder that just wraps the view is
            // enough.
            return object : RecyclerView.ViewHolder(row) {}
        }

        // Each row is complete once it is created, so there is nothing to bind.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * The title goes into the arguments so it survives re-creation; onViewCreated reads it
         * back with requireArguments.
         */
        fun newInstance(title: String) = SignInFragment().apply { arguments = Bundle().apply { putString(ARG_TITLE, title) } }
    }
}
