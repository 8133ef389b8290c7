package com.fenriro.sdk.ve.demo.internal

import androidx.annotation.Keep
import i.k0
import m.f0.f_2
import m.f0.w
import sdk.core.lib.token.remote.api.TokenApi

/**
 * Kept so code shrinking leaves this interface and its annotations in place.
 */
@Keep
interface B2BRemoteTokenApi : TokenApi {
    @f_2("token_trial_1.txt")
    @w
    override suspend fun getToken(): k0
}
