/*
 * Suspending contract that turns an AutoCutRequest and ThemeParams into strings; implementations
 * may throw.
 */
package com.fenriro.sdk.core.effects

interface ThemeProvider {

    @Throws(Exception::class)
    suspend fun provide(
        request: AutoCutRequest,
        params: ThemeParams,
        shouldContinueProcessing: () -> Boolean
    ): List<String>

}
