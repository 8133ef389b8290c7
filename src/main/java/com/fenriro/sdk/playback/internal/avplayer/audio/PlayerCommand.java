/*
 * Empty base type extended by PrepareAudios, Reset, SeekTo and SetSpeedEffects.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

public abstract class PlayerCommand {
}
