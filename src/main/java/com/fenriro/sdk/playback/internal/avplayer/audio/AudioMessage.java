/*
 * Base type for the messages AudioSinkThread takes from its queue.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

public abstract class AudioMessage {
}
