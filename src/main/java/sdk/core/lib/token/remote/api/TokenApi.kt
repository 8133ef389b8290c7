package sdk.core.lib.token.remote.api

import okhttp3.ResponseBody

/**
 * The remote token source: one call that streams the token file (B2BRemoteTokenApi names its path).
 */
interface TokenApi {
    suspend fun getToken(): ResponseBody
}
