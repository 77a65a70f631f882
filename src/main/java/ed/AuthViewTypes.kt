/*
 * Matches option names exactly and case-sensitively. Any other name, including one in a different
 * case, yields UNKNOWN (-1).
 */
package ed

/** Row types of the authentication options list, from the option names in configuration. */
object AuthViewTypes {
    const val UNKNOWN = -1
    const val EMAIL = 0
    const val SIGN_UP = 1
    const val FH = 2

    @JvmStatic
    fun toAuthViewType(authOption: String): Int = when (authOption) {
        "email" -> EMAIL
        "signup" -> SIGN_UP
        "fh" -> FH
        else -> UNKNOWN
    }
}
