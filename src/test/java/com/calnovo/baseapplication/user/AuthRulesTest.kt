/*
 * Presenter-level tests of the sign-up, forgot-password and login-routing rules, run under
 * Robolectric against the app's graph. A Recorder view turns each callback into a short string.
 * outcome clears the recorder and runs one presenter call; when told which call ends the flow, it
 * waits for it, so each assertion compares an ordered list such as loading, loaded, failed.
 * Service failures are injected by replacing the account service's connectivity lambda.
 * Configuration is varied with graphWith, which builds a separate graph whose resources answer
 * chosen ids first.
 */
package com.calnovo.baseapplication.user

import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.AppStart.idleUntil
import com.calnovo.baseapplication.AppGraph
import com.calnovo.baseapplication.BaseApplication
import com.calnovo.baseapplication.home.navigation.HomeNavigator
import com.calnovo.baseapplication.settings.graphWith
import com.calnovo.baseapplication.user.presentation.presenter.AuthenticationPresenter
import com.calnovo.baseapplication.user.presentation.presenter.ForgotPasswordPresenterImpl
import com.calnovo.baseapplication.user.presentation.presenter.signup.SignUpPresenter
import com.calnovo.baseapplication.user.presentation.view.fragment.ForgotPasswordView
import com.calnovo.baseapplication.user.presentation.view.fragment.SignUpContract
import com.calnovo.core.domain.exception.CalnovoErrorType
import com.calnovo.services.model.exception.GigyaException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthRulesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val graph = (app as BaseApplication).graph

    /** A view that records each call as "name(args)". */
    private class Recorder : SignUpContract, ForgotPasswordView {
        /**
         * Kept in arrival order; outcome clears it before each action.
         */
        val calls = mutableListOf<String>()
        private fun rec(call: String) { calls += call }
        override fun getSourceScreen() = "settings"
        override fun checkConsent(requiresConsent: Boolean) = rec("consent($requiresConsent)")
        /**
         * The Int arguments are resource ids, so the strings hold numbers, as in legal(id,id).
         */
        override fun showLegalInformation(legalText: Int, optInText: Int) = rec("legal($legalText,$optInText)")
        override fun showPublisherLegalInformation(legalText: Int, optInText: Int) = rec("publisher($legalText,$optInText)")
        override fun addExtraSignUpOptions(options: List<String>) = rec("extra$options")
        override fun hideExtraSignUpOptions() = rec("noExtra")
        override fun showLoading() = rec("loading")
        override fun hideLoading() = rec("loaded")
        override fun incorrectEmail() = rec("email")
        override fun firstNameEmpty() = rec("firstName")
        override fun lastNameEmpty() = rec("lastName")
        override fun incorrectPasswordFormat() = rec("passwordFormat")
        override fun passwordsMismatch() = rec("mismatch")
        override fun onSuccess() = rec("success")
        override fun onAuthenticationFailed(internalCode: String, errorMessage: String) = rec("failed($internalCode,$errorMessage)")
        override fun onNetworkError() = rec("network")
        override fun onUnexpectedError() = rec("unexpected")
    }

    /**
     * One recorder serves every presenter in a test, forgot-password included.
     */
    private val view = Recorder()

    /**
     * Passing a graphWith graph makes the presenter read its overridden resources and
     * configuration.
     */
    private fun signUp(g: AppGraph = graph) = SignUpPresenter(view, g.signUpInteractor, g.authenticationTrackerInteractor,
        g.authenticationConfigurationInteractor, g.resourcesRepository, g.webViewNavigator, g.coroutineDispatchers)

    private fun configured(vararg strings: Pair<Int, String>) = graphWith(strings.toMap())

    /** Runs [action] and returns the calls it made once [last] was recorded. */
    private fun outcome(last: String? = null, action: () -> Unit): List<String> {
        view.calls.clear()
        action()
        // Without last, the calls are taken as soon as action returns, so only calls made
        // synchronously, such as validation errors, are seen. With last, the wait ends at the
        // first call starting with it: "failed" matches "failed(400003,...)". If idleUntil returns
        // false, the assertion message lists the calls so far.
        if (last != null) assertTrue(view.calls.toString(), idleUntil { view.calls.any { it.startsWith(last) } })
        // Copied, so calls arriving later do not change the returned list.
        return view.calls.toList()
    }

    @Test
    fun signUpValidatesInOrderAndStopsAtTheFirstError() {
        val p = signUp()
        // Each case fills every field before the failing one, which proves the order: email, then
        // first name (a blank counts as empty), last name, password format ("letters" fails,
        // "secret123" passes), and finally confirmation. Null names pass the name checks.
        assertEquals(listOf("email"), outcome { p.signUpProcess("bad", "x", "y", false, null, "", "") })
        assertEquals(listOf("firstName"), outcome { p.signUpProcess("a@b.co", "x", "y", false, null, " ", "") })
        assertEquals(listOf("lastName"), outcome { p.signUpProcess("a@b.co", "x", "y", false, null, "Ann", "") })
        assertEquals(listOf("passwordFormat"), outcome { p.signUpProcess("a@b.co", "letters", "y", false, null, "Ann", "Lee") })
        assertEquals(listOf("mismatch"), outcome { p.signUpProcess("a@b.co", "secret123", "secret124", false, null, null, null) })
    }

    @Test
    fun signUpFailuresReachTheView() {
        val p = signUp()
        // Registering the address first makes this sign-up fail with the service's own code and
        // message.
        graph.gigyaService.register("taken@b.co", "secret123", null, null, false)
        assertEquals(listOf("loading", "loaded", "failed(400003,Email already exists)"),
            outcome("failed") { p.signUpProcess("taken@b.co", "secret123", "secret123", false, null, null, null) })
        // Each entry swaps in a connectivity lambda. False reads as offline, and an ApiError
        // reaches the view with its second code. Any other exception, even the account service's
        // own exception type, becomes unexpected.
        val failures = listOf(
            { false } to "network",
            { throw CalnovoErrorType.ApiError("E1", "I1", "Refused") } to "failed(I1,Refused)",
            { throw IllegalStateException() } to "unexpected",
            { throw GigyaException(400009, 400006, "400006", "Invalid parameter value") } to "unexpected"
        )
        failures.forEach { (connectivity, expected) ->
            graph.gigyaService.connectivity = connectivity
            // The wait key is the expected text up to '(', such as "failed" for
            // "failed(I1,Refused)"; only the last call is compared, because loading calls come
            // first.
            assertEquals(expected, outcome(expected.substringBefore('(')) {
                p.signUpProcess("new@b.co", "secret123", "secret123", false, null, null, null)
            }.last())
        }
    }

    @Test
    fun consentIsExplicitInEuropeAndWhenTheNewsstandCannotBeRead() {
        val p = signUp()
        // Newsstand 2 needs explicit consent. The id goes back to 1 before the offline case, so
        // the newsstand check alone cannot decide that case.
        assertEquals(listOf("loading", "loaded", "consent(false)"), outcome("consent") { p.checkCurrentNewsstandRequiresExplicitConsent() })
        graph.userManagerRepository.setNewsstandId(2)
        assertEquals("consent(true)", outcome("consent") { p.checkCurrentNewsstandRequiresExplicitConsent() }.last())
        graph.userManagerRepository.setNewsstandId(1)
        // A separate graph whose newsstands API reports no connectivity: when the newsstand cannot
        // be read, explicit consent is required.
        val offline = graphWith(emptyMap()).apply { newsstandsApi.connectivity = { false } }
        assertEquals(listOf("loading", "loaded", "consent(true)"), outcome("consent") { signUp(offline).checkCurrentNewsstandRequiresExplicitConsent() })
    }

    @Test
    fun publisherLegalTextsFollowTheCustomUrls() {
        val publisher = R.string.auth_publisher_name to "Acme"
        val privacy = R.string.config_privacy_policy_url to "https://acme.example/privacy"
        val terms = R.string.config_terms_of_service_url to "https://acme.example/terms"
        val optIn = R.string.sign_up_opt_in_publisher
        // Without a publisher name, the generic legal text is used. With one, the text follows the
        // custom URLs: none or only terms give the terms text, privacy alone gives the privacy
        // text, and both give the combined text. A legal override replaces the generic text but
        // keeps the normal opt-in.
        val cases = listOf(
            configured() to "legal(${R.string.sign_up_terms_and_conditions_and_cookies},${R.string.sign_up_opt_in})",
            configured(publisher) to "publisher(${R.string.sign_up_terms_and_conditions_publisher},$optIn)",
            configured(publisher, terms) to "publisher(${R.string.sign_up_terms_and_conditions_publisher},$optIn)",
            configured(publisher, privacy) to "publisher(${R.string.sign_up_privacy_policy_publisher},$optIn)",
            configured(publisher, privacy, terms) to "publisher(${R.string.sign_up_terms_and_conditions_privacy_policy_publisher},$optIn)",
            configured(R.string.auth_override_sign_up_legal to "Our terms") to "legal(${R.string.auth_override_sign_up_legal},${R.string.sign_up_opt_in})"
        )
        // A fresh presenter on each graph, expecting exactly one synchronous call.
        cases.forEach { (resources, expected) -> assertEquals(listOf(expected), outcome { signUp(resources).checkExistsPublisherName() }) }
    }

    @Test
    fun forgotPasswordValidatesAndReportsEachFailure() {
        val p = ForgotPasswordPresenterImpl(view, graph.forgotPasswordInteractor, graph.coroutineDispatchers)
        // "reader@" has no domain, so it fails validation before any request.
        assertEquals(listOf("email"), outcome { p.forgotPasswordProcess("reader@") })
        assertEquals(listOf("loading", "loaded", "failed(403047,Login identifier does not exist)"),
            outcome("failed") { p.forgotPasswordProcess("nobody@b.co") })
        graph.gigyaService.connectivity = { false }
        assertEquals(listOf("loading", "loaded", "network"), outcome("network") { p.forgotPasswordProcess("nobody@b.co") })
        graph.gigyaService.connectivity = { throw CalnovoErrorType.ApiError("E1", "I1", "Refused") }
        // Here the view receives the ApiError's first code, E1, where sign-up passed I1.
        assertEquals("failed(E1,Refused)", outcome("failed") { p.forgotPasswordProcess("nobody@b.co") }.last())
        // The success message is a resource id. It becomes the override id only on a graph whose
        // interactor reads an overridden reset message.
        assertEquals(R.string.password_reset_message, p.forgotPasswordSuccessMessage())
        val overridden = configured(R.string.auth_override_password_reset_message to "Check your inbox").forgotPasswordInteractor
        assertEquals(R.string.auth_override_password_reset_message,
            ForgotPasswordPresenterImpl(view, overridden, graph.coroutineDispatchers).forgotPasswordSuccessMessage())
    }

    @Test
    fun fhLoginRoutesBySignInStateAndLoginUrl() {
        // With the FH login URL set to empty, the signed-out route opens home on the home tab.
        // After a user is saved, the same presenter opens the read tab instead.
        val g = configured(R.string.config_fh_login_url to "")
        val p = AuthenticationPresenter(g.configurationRepository, g.appNavigator, g.homeNavigator,
            g.guestUserMigrationInteractor, g.userManagerRepository, g.coroutineDispatchers)
        p.goToFhLoginActivity("settings")
        assertEquals(R.id.menu_home, shadowOf(app).nextStartedActivity.getIntExtra(HomeNavigator.TAB_MENU_ID_EXTRA, 0))

        graph.userRepository.saveUser("user-1", "reader@example.com")
        p.goToFhLoginActivity("settings")
        assertEquals(com.calnovo.sdk.R.id.menu_read, shadowOf(app).nextStartedActivity.getIntExtra(HomeNavigator.TAB_MENU_ID_EXTRA, 0))
    }
}
