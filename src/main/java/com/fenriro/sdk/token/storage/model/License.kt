package com.fenriro.sdk.token.storage.model

import java.util.Date

/** The period a token licence is valid in; both dates count as valid. */
data class ValidPeriod(val startDate: Date, val endDate: Date)

/**
 * The licence that the token storage reads from its token: the licensed feature ids, the valid
 * period (null for no date limit) and whether it includes this platform (Android).
 */
data class License(
    val features: Set<Long>,
    val validPeriod: ValidPeriod?,
    val platformIncluded: Boolean
)
