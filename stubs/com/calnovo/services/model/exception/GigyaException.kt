// Stand-in for the content API client's wrapper of a Gigya sign-in service failure.
package com.calnovo.services.model.exception

/** [errorCode] is Gigya's code, [errorItem] the validation item under it, if any. */
class GigyaException(
    val errorCode: Int,
    val errorItem: Int?,
    val internalCode: String,
    message: String?
) : Exception(message)
