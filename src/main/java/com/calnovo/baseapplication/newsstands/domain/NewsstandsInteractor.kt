/*
 * Fetches the newsstand list from NewsstandsService once and keeps it in memory for this instance.
 * The user's choice is stored as an id through UserManagerRepository, and getCurrentNewsstand
 * looks that id up in the list.
 */
package com.calnovo.baseapplication.newsstands.domain

import com.calnovo.core.domain.exception.CalnovoErrorType
import com.calnovo.services.model.response.NewsstandDto
import qd.UserManagerRepository
import ve.NewsstandsService
import javax.inject.Inject

/** The newsstands of the international store and the one the user reads from. */
class NewsstandsInteractor @Inject constructor(
    private val newsstandsService: NewsstandsService,
    private val userManagerRepository: UserManagerRepository
) {

    /**
     * Null until the first successful fetch; a failed fetch leaves it null, so the next call tries
     * again. getNewsstands is synchronized, so two first calls at once fetch only once.
     */
    private var newsstands: List<NewsstandDto>? = null

    /** Asked of the server once, then kept; failures come as [CalnovoErrorType]. */
    @Synchronized
    fun getNewsstands(): List<NewsstandDto> =
        newsstands ?: newsstandsService.getNewsstands().also { newsstands = it }

    /** The chosen newsstand; the first one when the chosen id is not among them; null when none is known (offline). */
    fun getCurrentNewsstand(): NewsstandDto? {
        // Only a network error gives null; other failures from getNewsstands pass through to the
        // caller.
        val all = try {
            getNewsstands()
        } catch (offline: CalnovoErrorType.NetworkError) {
            return null
        }
        // A stored id of 7 that is not in the list falls back to the first newsstand; an empty
        // list gives null.
        return all.firstOrNull { it.id == userManagerRepository.getNewsstandId() } ?: all.firstOrNull()
    }

    fun setCurrentNewsstand(newsstandId: Int) = userManagerRepository.setNewsstandId(newsstandId)
}
