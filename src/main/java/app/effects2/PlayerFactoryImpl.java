/*
 * Creates engine EffectPlayers wrapped as EffectPlayer2. One cached player serves the live camera;
 * it is sized from the session's effect size and the camera's aspect ratio. Each createPlayer call
 * instead returns a new, uncached player of an exact size. Construction loads the native library
 * and initializes the utility manager before any player can be made, and release only drops the
 * cached reference, so the next getPlayer builds a fresh one.
 */
package app.effects2;

import android.util.Size;

import app.camera2.ResolutionSizeCalculator;
import app.media.CameraSource;
import app.media.PortraitAspectRatioProvider;

import com.fenriro.sdk.core.AspectRatio;
import com.fenriro.sdk.effect_player.ConsistencyMode;
import com.fenriro.sdk.effect_player.EffectPlayer;

import effectconfig.CameraCompanion;

import player.EffectPlayer2;
import player.ExportQueue;
import player.PerformanceHolder;
import player.PlayerProvider;
import player.Resolution;
import player.UtilityManager;

import app.editor4.EffectUtils;

public final class PlayerFactoryImpl implements PlayerProvider {
    /**
     * Cast to PortraitAspectRatioProvider in getPlayer; any other CameraSource implementation
     * causes a ClassCastException there.
     */
    public final CameraSource cameraInfo;
    /**
     * Built on the first getPlayer call; null before that and after release.
     */
    public EffectPlayerWrapper cachedPlayer;
    public final int maxFaces;
    public final PerformanceHolder sessionConfig;
    /**
     * Cast to ResolutionSizeCalculator in getPlayer.
     */
    public final ExportQueue sizeResolver;

    public PlayerFactoryImpl(ExportQueue exportQueue, PerformanceHolder sessionConfig, CameraSource cameraInfo, int maxFaces, UtilityManager utilityManager) {
        this.sizeResolver = exportQueue;
        this.sessionConfig = sessionConfig;
        this.cameraInfo = cameraInfo;
        this.maxFaces = maxFaces;
        // Must run before any engine call. If the library is missing, this throws
        // UnsatisfiedLinkError during construction.
        System.loadLibrary("native-core-sdk");
        utilityManager.initialize();
    }

    @Override // player.PlayerProvider
    public final boolean isSupported() {
        return true;
    }

    @Override // player.PlayerProvider
    public final void release() {
        // Only clears the cache; the wrapper's destroy is not called here.
        this.cachedPlayer = null;
    }

    @Override // player.PlayerProvider
    public final EffectPlayer2 getPlayer() {
        EffectPlayerWrapper effectPlayerWrapper = this.cachedPlayer;
        if (effectPlayerWrapper == null) {
            // The size resolver combines the session's effect-size setting with the camera's
            // aspect ratio to give the player's width and height.
            Resolution maxResolution = this.sessionConfig.performance.effectSize;
            AspectRatio aspectRatio = ((PortraitAspectRatioProvider) this.cameraInfo).getAspectRatio();
            Size resolveSize = ((ResolutionSizeCalculator) this.sizeResolver).resolveSize(maxResolution, aspectRatio);
            EffectUtils.checkParameterNotNull(resolveSize, "size");
            EffectPlayer effectPlayer = com.fenriro.sdk.effect_player.b_2.a(com.fenriro.sdk.effect_player.EffectPlayerConfigs.create(resolveSize.getWidth(), resolveSize.getHeight()));
            // A null from the engine factory becomes an exception instead of being cached.
            if (effectPlayer == null) {
                throw new IllegalStateException("Instance must be initialized!");
            }
            effectPlayer.setMaxFaces(this.maxFaces);
            // Only the live player gets a face limit and this render consistency mode.
            // setRenderConsistencyMode on the wrapper can change the mode later.
            effectPlayer.setRenderConsistencyMode(ConsistencyMode.SYNCHRONOUS_WHEN_EFFECT_LOADED);
            effectPlayerWrapper = new EffectPlayerWrapper(effectPlayer, new CameraCompanion());
            // Later calls reuse this same player until release.
            this.cachedPlayer = effectPlayerWrapper;
        }
        return effectPlayerWrapper;
    }

    @Override // player.PlayerProvider
    public final EffectPlayer2 createPlayer(Size size) {
        // Nothing here is cached and no face limit or consistency mode is set, so each call
        // returns a separate player that release does not touch.
        EffectPlayer effectPlayer = com.fenriro.sdk.effect_player.b_2.a(com.fenriro.sdk.effect_player.EffectPlayerConfigs.create(size.getWidth(), size.getHeight()));
        if (effectPlayer == null) {
            throw new IllegalStateException("EffectPlayer for offline video must be initialized!");
        }
        return new EffectPlayerWrapper(effectPlayer, new CameraCompanion());
    }
}
