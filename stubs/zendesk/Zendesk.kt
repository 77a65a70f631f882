// Stand-in for the Zendesk support SDK (help centre, contact-us form): it keeps its set-up and records what it is asked to show.
package zendesk

/**
 * Unlike the Zendesk SDK, which opens its screens, this stub displays nothing and only appends
 * each request to shown.
 */
object Zendesk {
    class Config(val url: String, val applicationId: String, val oauthClientId: String)

    /** A screen the SDK was asked to show: the help centre with its [categories], or the contact form. */
    class Shown(val title: String, val contactForm: Boolean, val categories: List<String>, val showContactUs: Boolean, val tags: List<String>)

    var config: Config? = null
        private set
    val shown = mutableListOf<Shown>()

    fun init(url: String, applicationId: String, oauthClientId: String) {
        require(url.startsWith("https://")) { "Zendesk url must be https: $url" }
        config = Config(url, applicationId, oauthClientId)
    }

    fun showHelpCenter(title: String, categories: List<String>, showContactUs: Boolean, tags: List<String>) {
        checkNotNull(config) { "Zendesk not initialised" }
        shown += Shown(title, false, categories, showContactUs, tags)
    }

    fun showContactUs(appName: String, tags: List<String>) {
        checkNotNull(config) { "Zendesk not initialised" }
        shown += Shown(appName, true, emptyList(), true, tags)
    }
}
