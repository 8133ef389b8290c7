package autocut

/**
 * One video of an auto-cut theme (its path, start and duration), under the name the domain's
 * SerializableAutoCutTheme uses: the effects core's AutoCutVideoSource.
 */
typealias AutoCutVideo = com.fenriro.sdk.core.effects.AutoCutVideoSource
