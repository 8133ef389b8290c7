/*
 * One-argument Kotlin function object used as a predicate over drafts. Invoking it casts the
 * argument to Draft and answers whether that draft has the same creation time as the target draft
 * fixed at construction.
 */
package app.session2;

import app.draft.Draft;

import app.editor4.EffectUtils;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class FilterLambda extends Lambda implements Function1 {

    public final int kind;

    public final Draft target;

    public FilterLambda(Draft target, int kind) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every kind value takes the same path here and in matchesClip, so kind does not change
        // the result.
        switch (this.kind) {
            case 0:
                return this.matchesClip((Draft) obj);
            default:
                return this.matchesClip((Draft) obj);
        }
    }

    public final Boolean matchesClip(Draft clip) {
        switch (this.kind) {
            case 0:
                EffectUtils.checkParameterNotNull(clip, "it");

                return clip.hasSameCreationTime(this.target);
            default:
                EffectUtils.checkParameterNotNull(clip, "it");

                return clip.hasSameCreationTime(this.target);
        }
    }

}
