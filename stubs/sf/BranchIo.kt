// Stand-in for the Branch deep link service: it hands the link the app was opened with to the session listener.
package sf

import android.net.Uri
import org.json.JSONObject

object BranchIo {

    /** Called when a session starts, with the link's parameters ("deeplink_url") or an error. */
    fun interface InitListener {
        fun onInitFinished(referringParams: JSONObject?, error: BranchError?)
    }

    class BranchError(val message: String)

    /** Starts a session: the listener gets the parameters of [data], the link the app was opened with, or none. */
    fun initSession(listener: InitListener?, data: Uri?) {
        /**
         * The listener is called at once, unlike Branch, which answers after contacting its
         * servers.
         */
        listener?.onInitFinished(data?.let { JSONObject().put("deeplink_url", it.toString()) }, null)
    }
}
