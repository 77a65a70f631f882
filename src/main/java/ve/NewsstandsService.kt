/*
 * Gives one method per newsstand request, each a single NewsstandsApi call wrapped in call. call
 * turns a failure into one of the app's error types. An IOException becomes NetworkError, an
 * exception of the app's own type is rethrown unchanged, and any other RuntimeException becomes
 * UnexpectedError. Results are returned as the API gives them, apart from the lookups that pick
 * one element out of a list.
 */
package ve

import com.calnovo.core.domain.exception.CalnovoErrorType
import com.calnovo.core.domain.exception.CalnovoException
import com.calnovo.services.NewsstandsApi
import java.io.IOException
import javax.inject.Inject

/** The app's calls to the newsstand content server; failures come as [CalnovoErrorType]. */
class NewsstandsService @Inject constructor(private val api: NewsstandsApi) {

    fun getNewsstands() = call { api.getInitialData().newsstands }

    fun getStorefront(newsstandId: Int, signedIn: Boolean, subscribed: Boolean) =
        call { api.getStorefront(newsstandId, signedIn, subscribed, STOREFRONT_LIST_LIMIT) }

    /**
     * Int.MAX_VALUE is passed as the limit so the whole list comes back, unlike getStorefront's
     * capped lists.
     */
    fun getStorefrontList(newsstandId: Int, code: String) = call { api.getStorefrontList(newsstandId, code, Int.MAX_VALUE) }

    fun getIssues(newsstandId: Int, ids: Collection<Int>? = null, categoryId: Int? = null) =
        call { api.getIssues(newsstandId, ids, categoryId = categoryId) }

    fun getCategory(newsstandId: Int, categoryId: Int) =
        call { api.getStorefront(newsstandId, false, false, 0).categories.firstOrNull { it.id == categoryId } }

    /**
     * Asks for a one-element id list and returns the first story, or null when the server returns
     * none.
     */
    fun getStory(newsstandId: Int, storyId: Int) = call { api.getStories(newsstandId, listOf(storyId)).firstOrNull() }

    fun getIssueTocList(newsstandId: Int, publicationId: Int, limit: Int) = call { api.getIssueToc(newsstandId, publicationId, limit) }

    fun getRecommendations(newsstandId: Int, publicationId: Int, limit: Int, page: Int) =
        call { api.getRecommendations(newsstandId, publicationId, limit, page) }

    fun getSubscriptions(newsstandId: Int, publicationId: Int? = null, ids: Collection<Int>? = null) =
        call { api.getSubscriptions(newsstandId, publicationId, ids) }

    /**
     * Catch order matters: the app's own exception is matched before RuntimeException, so an error
     * already typed is not wrapped a second time. Errors and other checked exceptions pass through
     * untouched.
     */
    private fun <T> call(request: () -> T): T = try {
        request()
    } catch (e: IOException) {
        throw CalnovoErrorType.NetworkError(e)
    } catch (e: CalnovoException) {
        throw e
    } catch (e: RuntimeException) {
        throw CalnovoErrorType.UnexpectedError(e)
    }

    private companion object {
        /**
         * List limit sent with every getStorefront request, so each storefront list holds at most
         * 10 entries.
         */
        const val STOREFRONT_LIST_LIMIT = 10
    }
}
