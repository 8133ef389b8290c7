package app.effects2;

import com.fenriro.sdk.visual_clip.VisualClipListener;

import functions.Producer;

public final class ContinueProcessingListener implements VisualClipListener {
    public final Producer delegate;

    public ContinueProcessingListener(Producer producer) {
        this.delegate = producer;
    }

    /**
     * current and total are ignored; the delegate's Boolean alone decides whether processing
     * continues.
     */
    @Override
    public final boolean shouldContinueProcessing(int current, int total) {
        return ((Boolean) this.delegate.invoke()).booleanValue();
    }
}
