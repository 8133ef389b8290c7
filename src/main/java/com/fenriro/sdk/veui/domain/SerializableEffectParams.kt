package com.fenriro.sdk.veui.domain

/**
 * A saved effect's timing (start on the timeline and duration, in ms), under the name the domain's
 * Serializable*Params classes implement: the session data's SerializableEffect.
 */
typealias SerializableEffectParams = com.fenriro.sdk.veui.data.session.SerializableEffect
