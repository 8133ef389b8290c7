/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.effect_player;

import com.fenriro.sdk.types.FrameData;
import com.fenriro.sdk.types.FullImageData;
import com.fenriro.sdk.types.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what the app sets (surface, playback state, faces, consistency mode, camera texture, frame
 * processor) and the frames pushed. draw reports the latest frame as drawn while playback is
 * active; nothing reaches the GL surface.
 */
public final class EffectPlayer {
    private final EffectPlayerConfiguration configuration;
    private final EffectManager effectManager;
    private final InputManager inputManager = new InputManager();
    private final List<FaceNumberListener> faceNumberListeners = new ArrayList<>();
    private EffectPlayerPlaybackState playbackState = EffectPlayerPlaybackState.STOPPED;
    private Size surfaceSize;
    private int maxFaces = 1;
    private ConsistencyMode consistencyMode = ConsistencyMode.SYNCHRONOUS;
    private boolean useExternalCameraTexture;
    private int externalCameraTexture;
    private FrameProcessor frameProcessor;
    private FullImageData lastImage;
    private long lastFrameNumber = -1;
    private long framesPushed;
    private boolean destroyed;

    EffectPlayer(EffectPlayerConfiguration configuration) {
        this.configuration = configuration;
        this.surfaceSize = new Size(configuration.getFxWidth(), configuration.getFxHeight());
        this.effectManager = new EffectManager(this, configuration.getFxWidth(), configuration.getFxHeight());
    }

    public EffectManager effectManager() {
        return effectManager;
    }

    public InputManager getInputManager() {
        return inputManager;
    }

    public synchronized Size surfaceSize() {
        return surfaceSize;
    }

    public synchronized void surfaceCreated(int width, int height) {
        surfaceSize = new Size(width, height);
    }

    public synchronized void surfaceChanged(int width, int height) {
        surfaceSize = new Size(width, height);
    }

    public synchronized void surfaceDestroyed() {
        playbackState = EffectPlayerPlaybackState.STOPPED;
    }

    public synchronized void playbackPlay() {
        playbackState = EffectPlayerPlaybackState.ACTIVE;
    }

    public synchronized void playbackPause() {
        playbackState = EffectPlayerPlaybackState.PAUSED;
    }

    public synchronized void playbackStop() {
        playbackState = EffectPlayerPlaybackState.STOPPED;
    }

    public synchronized EffectPlayerPlaybackState getPlaybackState() {
        return playbackState;
    }

    public synchronized void setMaxFaces(int maxFaces) {
        this.maxFaces = maxFaces;
    }

    public synchronized void setRenderConsistencyMode(ConsistencyMode mode) {
        this.consistencyMode = mode;
    }

    public synchronized void setUseExtCamTex(boolean use) {
        this.useExternalCameraTexture = use;
    }

    public synchronized void setExternalCameraTexture(int textureId, int width, int height) {
        this.externalCameraTexture = textureId;
    }

    public synchronized void setFrameProcessor(FrameProcessor frameProcessor) {
        this.frameProcessor = frameProcessor;
    }

    public synchronized void addFaceNumberListener(FaceNumberListener listener) {
        faceNumberListeners.add(listener);
        // No face is ever found.
        listener.onFaceNumberChanged(0);
    }

    public synchronized void removeFaceNumberListener(FaceNumberListener listener) {
        faceNumberListeners.remove(listener);
    }

    public void pushFrame(FullImageData image) {
        pushFrameWithNumber(image, lastFrameNumber + 1);
    }

    public synchronized void pushFrameWithNumber(FullImageData image, long frameNumber) {
        lastImage = image;
        lastFrameNumber = frameNumber;
        framesPushed++;
    }

    public synchronized long framesPushed() {
        return framesPushed;
    }

    /**
     * The number of the frame drawn: the last one pushed, or -1 when there is none or playback is
     * not active. With the external camera texture on, each draw counts as a new frame.
     */
    public synchronized long draw() {
        if (playbackState != EffectPlayerPlaybackState.ACTIVE) {
            return -1;
        }
        if (useExternalCameraTexture && externalCameraTexture != 0) {
            return ++lastFrameNumber;
        }
        return lastImage == null ? -1 : lastFrameNumber;
    }

    /**
     * Draws the frame given (from a frame processor); -1 when there is none.
     */
    public synchronized long drawWithExternalFrameData(FrameData frameData) {
        if (frameData == null || frameData.getFullImg() == null) {
            return -1;
        }
        lastImage = frameData.getFullImg();
        lastFrameNumber = frameData.getFrameNumber();
        return lastFrameNumber;
    }

    public void captureBlit(int width, int height) {
    }

    /**
     * Called by com.fenriro.sdk.Recycler.
     */
    public synchronized void _djinni_private_destroy() {
        destroyed = true;
        playbackState = EffectPlayerPlaybackState.STOPPED;
    }
}
