/*
 * Adapts a no-argument Kotlin function into a VisualClipListener that decides whether clip
 * processing goes on.
 */
package app.effects2;

import com.fenriro.sdk.visual_clip.VisualClipListener;

import kotlin.jvm.functions.Function0;

public final class ContinueProcessingListener implements VisualClipListener {
    public final Function0 delegate;

    public ContinueProcessingListener(Function0 producer) {
        this.delegate = producer;
    }

    @Override
    public final boolean shouldContinueProcessing(int current, int total) {
        // The progress counts are ignored. The delegate must return a Boolean, otherwise the cast
        // throws.
        return ((Boolean) this.delegate.invoke()).booleanValue();
    }
}
