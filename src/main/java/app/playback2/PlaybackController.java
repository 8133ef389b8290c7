package app.playback2;

import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.collections.EmptyList;

import effects.status.PlayerState;

import app.playback.AudioPlayerHolder;
import app.playback.MultiTrackPlayer;
import app.playback.TimelineState;
import app.videoplayer.StateListener;

/**
 * Keeps the playback state and position fields under one lock, and copies state changes onto the
 * player held by host.
 */
public final class PlaybackController {
    public final AudioPlayerHolder host;
    public final TimelineState callback;

    public volatile PlayerState state = PlayerState.IDLE;
    public volatile boolean isPrepared = false;
    public volatile boolean looping = false;
    public int sessionId = 0;
    public int currentIndex = 0;
    public int currentOffsetMs = 0;

    public final ReentrantLock lock = new ReentrantLock();
    public final Condition stateChanged = lock.newCondition();

    // The video's timeline position and its position after speed effects, and the audio's
    // position after speed effects, all in ms.
    // Integer.MIN_VALUE stands for a position that is not set
    public volatile long lastPosition = Integer.MIN_VALUE;
    /**
     * The sentinel is the int minimum widened to long, -2147483648, not Long.MIN_VALUE. Any check
     * for an unset position must compare against this exact value.
     */
    public volatile long videoSpeedPos = Integer.MIN_VALUE;
    public volatile long audioSpeedPos = Integer.MIN_VALUE;
    /**
     * Set to break a wait of the video (videoWaitReleased) or of the audio sink (audioWaitReleased)
     * for the other side, as a flush does; each side clears its flag before its next wait.
     */
    public volatile boolean videoWaitReleased = false;
    public volatile boolean audioWaitReleased = false;

    public volatile List speedEffects = EmptyList.INSTANCE;

    public PlaybackController(AudioPlayerHolder host,
                              TimelineState callback) {
        this.host = host;
        this.callback = callback;
    }

    /**
     * Setting the current state again does nothing, so the listener hears each change once. The
     * player's copy is written before the listener runs, so the listener reads the new value from
     * player.state.
     */
    public final void setState(PlayerState newState) {
        if (state != newState) {
            state = newState;
            MultiTrackPlayer player = host.player;
            player.state = newState;
            StateListener listener = player.stateListener;
            if (listener != null) {
                listener.onStateChanged(newState);
            }
        }
    }

    /**
     * Both video positions are cleared while lock is held, so another holder of lock never sees
     * only one of them cleared. audioSpeedPos is left unchanged.
     */
    public final void resetPositions() {
        Lock lock1 = lock;
        lock1.lock();
        try {
            lastPosition = Integer.MIN_VALUE;
            videoSpeedPos = Integer.MIN_VALUE;
        } finally {
            lock1.unlock();
        }
    }
}
