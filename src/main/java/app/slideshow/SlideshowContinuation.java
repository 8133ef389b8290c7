/*
 * Coroutine continuation that resumes MathUtils.renderSlideshow after it suspends, keeping its
 * state and settings.
 */
package app.slideshow;

import common.MathUtils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SlideshowContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public SlideshowSettings settings;

    protected SlideshowContinuation() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label follows the Kotlin convention that marks this call as a
        // resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return MathUtils.renderSlideshow(null, this);
    }
}
