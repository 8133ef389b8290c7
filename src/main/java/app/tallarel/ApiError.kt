package app.tallarel

/**
 * An error answered by a provider's server: the HTTP status or the API's own error code, and its
 * message.
 */
data class ApiError(val code: Int, val message: String?)
