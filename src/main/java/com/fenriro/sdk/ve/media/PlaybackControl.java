/*
 * Start, stop, lock and unlock hooks for a playback component.
 */
package com.fenriro.sdk.ve.media;

public interface PlaybackControl {

    void start();

    void stop();

    void lock();

    void unlock();
}
