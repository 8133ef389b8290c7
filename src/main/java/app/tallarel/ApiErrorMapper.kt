package app.tallarel

import audio.browser.ApiLicenseExpired
import audio.browser.ApiLicenseNoAccess
import audio.browser.ApiLicenseNotActive
import audio.browser.ApiLicenseWrongApi
import audio.browser.BrowserError
import audio.browser.TracksNotFoundError
import audio.browser.UnknownError

/**
 * Turns a provider's error into the browser error that the audio browser shows: the licence
 * errors for 401 (not active), 402 (expired), 403 (no access) and 426 (wrong API version), no
 * tracks for 404, and an unknown error for anything else.
 */
class ApiErrorMapper {

    fun map(error: ApiError): BrowserError = mapError(error)

    fun toBrowserError(error: ApiError): BrowserError = mapError(error)

    companion object {
        @JvmStatic
        fun mapError(error: ApiError): BrowserError = when (error.code) {
            401 -> ApiLicenseNotActive()
            402 -> ApiLicenseExpired()
            403 -> ApiLicenseNoAccess()
            404 -> TracksNotFoundError()
            426 -> ApiLicenseWrongApi()
            else -> UnknownError()
        }
    }
}
