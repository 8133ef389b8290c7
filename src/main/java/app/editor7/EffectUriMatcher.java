/*
 * One-argument predicate that compares a uri of an Effect with the captured uri through
 * EffectUtils.areEqual and returns a boxed Boolean. The variant chosen at construction is read
 * again inside matches.
 */
package app.editor7;

import android.net.Uri;

import com.fenriro.sdk.core.effects.Effect;

import app.editor4.EffectUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EffectUriMatcher extends Lambda implements Function1 {
    public final int variant;
    public final Uri uri;

    public EffectUriMatcher(Uri uri, int variant) {
        super(1);
        this.variant = variant;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object object) {
        // Both branches make the same call, and the variant only matters inside matches.
        switch (this.variant) {
            case 0: {
                return this.matches((Effect)object);
            }
            default: {
                return this.matches((Effect)object);
            }
        }
    }

    // Variant 0 compares the effect uri, any other variant the preview uri.
    public final Boolean matches(Effect effect) {
        switch (this.variant) {
            case 0: {
                // A null effect fails this check before any uri is read.
                EffectUtils.checkParameterNotNull(effect, "it");
                return EffectUtils.areEqual(effect.getEffectUri(), this.uri);
            }
            default: {
                EffectUtils.checkParameterNotNull(effect, "it");
                return EffectUtils.areEqual(effect.getPreviewUri(), this.uri);
            }
        }
    }
}
