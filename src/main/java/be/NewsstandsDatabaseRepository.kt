/*
 * Finds the user's newsstand in the newsstands service's list, matching the id that the user
 * manager stores.
 */
package be

import com.calnovo.services.model.response.NewsstandDto
import qd.UserManagerRepository
import ve.NewsstandsService
import javax.inject.Inject

/** The newsstand the user shops in. */
class NewsstandsDatabaseRepository @Inject constructor(
    private val userManagerRepository: UserManagerRepository,
    private val newsstandsService: NewsstandsService
) {
    /** The current newsstand as the content server lists it; only its id when it lists none such. */
    fun getNewsstandInfo(): NewsstandDto {
        val id = userManagerRepository.getNewsstandId()
        // Fetches the full list from the service on every call. When no entry matches the stored
        // id, it returns a DTO holding that id with its other two fields empty, rather than null.
        return newsstandsService.getNewsstands().firstOrNull { it.id == id } ?: NewsstandDto(id, "", "")
    }
}
