/*
 * Command without fields, shared through the single INSTANCE.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

public final class Reset extends PlayerCommand {

    public static final Reset INSTANCE = new Reset();
}
