package com.ximalife.library.http

/**
 * Backend settings shared by the requests.
 */
object HttpConfig {

    /**
     * The backend "soft" (product) code of an app variant (AppApplication.vestState):
     * 1 streetview, 2 panostreetview, 3 fystreetview, anything else the main app.
     */
    fun getSoft(vestState: Int): String {
        // Unlisted values, including 0 and negatives, map to the default code.
        return when (vestState) {
            1 -> "streetview"
            2 -> "panostreetview"
            3 -> "fystreetview"
            else -> "3dditu"
        }
    }
}
