/*
 * Supplies a MaskEffectDrawable on demand from one of three payload types, each of which carries a
 * URI. provide delegates to resolveSource, which casts the payload by kind: 0 expects an ArEffect,
 * 1 a SerializableTimedEffect and any other value an Effect. A new drawable is built on every
 * call.
 */
package app.editor.model;

import android.net.Uri;

import app.effect.MaskEffectDrawable;
import com.fenriro.sdk.alvevo.data.source.model.ArEffect;
import com.fenriro.sdk.core.effects.Effect;
import com.fenriro.sdk.core.effects.EffectProvider;
import com.fenriro.sdk.veui.data.session.SerializableTimedEffect;
import app.editor4.EffectUtils;

public final class EffectUriProvider implements EffectProvider {
    public final int kind;
    public final Object payload;

    public EffectUriProvider(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object provide() {
        switch (kind) {
            case 0: {
                return resolveSource();
            }
            case 1: {
                return resolveSource();
            }
            default: {
                return resolveSource();
            }
        }
    }

    public final MaskEffectDrawable resolveSource() {
        switch (kind) {
            case 0: {
                // The string URIs of the first two payload types are parsed with Uri.parse and
                // passed through the not-null check before wrapping.
                ArEffect effect = (ArEffect) payload;

                Uri uri = Uri.parse(effect.getUri());
                EffectUtils.checkExpressionNotNull(uri, "parse(this)");
                return new MaskEffectDrawable(uri);
            }
            case 1: {
                SerializableTimedEffect effect = (SerializableTimedEffect) payload;

                Uri uri = Uri.parse(effect.getUri());
                EffectUtils.checkExpressionNotNull(uri, "parse(this)");
                return new MaskEffectDrawable(uri);
            }
            default: {
                Effect effect = (Effect) payload;
                // This branch wraps getEffectUri() directly, with no parse or not-null check.
                return new MaskEffectDrawable(effect.getEffectUri());
            }
        }
    }
}
