package app.media;

import android.content.Context;

import app.audio.mixer.Releasable;
import com.fenriro.sdk.alvevo.data.source.model.ArEffect;

/**
 * Checks whether an AR effect can be used and holds what the background (green screen) effect
 * needs: the context, the effects directory, the image converter and the current background
 * source, which release frees (GreenScreenEffectChecker).
 */
public interface BackgroundSourceProvider extends Releasable {
    boolean isEffectAvailable(ArEffect effect);

    Context getContext();

    String getDirectory();

    ImageConverter getResourceLoader();

    BackgroundSource getEffectResource();

    void setEffectResource(BackgroundSource effectResource);
}
