package com.calnovo.baseapplication.newsstands.domain

import com.calnovo.services.NewsstandsApi
import com.calnovo.services.model.response.NewsstandDto
import qd.UserManagerRepository
import javax.inject.Inject

/** The newsstands of the international store and the one the user reads from. */
class NewsstandsInteractor @Inject constructor(
    private val newsstandsApi: NewsstandsApi,
    private val userManagerRepository: UserManagerRepository
) {

    private var newsstands: List<NewsstandDto>? = null

    /** Asked of the server once, then kept. */
    @Synchronized
    fun getNewsstands(): List<NewsstandDto> =
        newsstands ?: newsstandsApi.getInitialData().newsstands.also { newsstands = it }

    /** The chosen newsstand; the first one when the chosen id is not among them. */
    fun getCurrentNewsstand(): NewsstandDto = getNewsstands().let { all ->
        all.firstOrNull { it.id == userManagerRepository.getNewsstandId() } ?: all.first()
    }

    fun setCurrentNewsstand(newsstandId: Int) = userManagerRepository.setNewsstandId(newsstandId)
}
