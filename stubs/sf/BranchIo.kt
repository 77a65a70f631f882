// Stand-in for the Branch deep link service: it hands the pending deep link, if any, to the session listener.
package sf

import org.json.JSONObject

object BranchIo {

    /** Called when a session starts, with the link's parameters ("deeplink_url") or an error. */
    fun interface InitListener {
        fun onInitFinished(referringParams: JSONObject?, error: BranchError?)
    }

    class BranchError(val message: String)

    private var pendingDeepLink: String? = null

    /** The link the user opened the app with; the next session delivers it once. */
    fun setPendingDeepLink(url: String?) {
        pendingDeepLink = url
    }

    /** Starts a session: the listener gets the pending link's parameters, or none. */
    fun initSession(listener: InitListener? = null) {
        val url = pendingDeepLink
        pendingDeepLink = null
        listener?.onInitFinished(url?.let { JSONObject().put("deeplink_url", it) }, null)
    }
}
