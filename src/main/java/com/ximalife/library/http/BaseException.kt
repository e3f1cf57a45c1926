package com.ximalife.library.http

/**
 * A failed request. errorMessage is user-displayable (the server's msg, or a short Chinese
 * description of a network / parse failure); code is the server code or one of the ERROR_ values.
 */
class BaseException @JvmOverloads constructor(
    val errorMessage: String,
    val code: Int = ERROR_UNKNOWN,
    cause: Throwable? = null
) : RuntimeException(errorMessage, cause) {

    /**
     * The local failure codes are negative, unlike the HTTP statuses and the envelope's success
     * code 200.
     */
    companion object {
        const val ERROR_UNKNOWN = -1
        const val ERROR_NETWORK = -2
        const val ERROR_TIMEOUT = -3
        const val ERROR_PARSE = -4
    }
}
