/*
 * Supplies the manager's selectable effects as a list. Variant 0 maps each transition provider to
 * an Effect through toEffect. Any other variant builds an Effect for each effect item from its
 * icon, name and colour resources. In both cases a one-element list of a fixed entry,
 * contentMapper or noneEffect, is joined after the mapped effects by ListUtils.plus.
 */
package app.editor7;

import android.content.Context;
import android.net.Uri;

import com.fenriro.sdk.core.effects.Effect;
import com.fenriro.sdk.effects.ve.transitions.TransitionEffectProvider;

import app.editor4.EffectUtils;
import collections.CollectionUtils;
import collections.ListUtils;
import kotlin.jvm.functions.Function0;
import effects.EffectItem;
import kotlin.jvm.internal.Lambda;
import math.MathUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class EffectsProvider extends Lambda implements Function0 {
    public final int variant;
    public final EffectsManager manager;

    public EffectsProvider(EffectsManager effectsManager, int variant) {
        super(0);
        this.variant = variant;
        this.manager = effectsManager;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, and the variant is read again inside loadEffects.
        switch (this.variant) {
            case 0: {
                return this.loadEffects();
            }
            default: {
                return this.loadEffects();
            }
        }
    }

    public final List loadEffects() {
        int variant = this.variant;
        EffectsManager manager = this.manager;
        switch (variant) {
            case 0: {
                List list = MathUtils.listOf(manager.contentMapper);
                Iterable providers = manager.effectsSource.transitionProviders;
                // The list is presized from collectionSizeOrDefault, with 10 as its fallback.
                ArrayList effects = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(providers, 10));
                for (TransitionEffectProvider provider : (Iterable<TransitionEffectProvider>) providers) {
                    effects.add(EffectUtils.toEffect(provider, manager.context));
                }
                return ListUtils.plus(effects, list);
            }
            default: {
                // The none entry is joined after the built item effects.
                List list = MathUtils.listOf(manager.noneEffect);
                Iterable items = manager.effectsSource.effectItems;
                ArrayList effects = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(items, 10));
                for (EffectItem effectItem : (Iterable<EffectItem>) items) {
                    int iconRes = effectItem.getIconRes();
                    Context context = manager.context;
                    // The icon resource becomes a uri, which is passed as both uri arguments of
                    // the new Effect.
                    Uri uri = AppUtils.getResourceUri(context, iconRes);
                    String name = context.getString(effectItem.getNameRes());
                    int colorRes = effectItem.getColorRes();
                    // getString is checked for null before the name is used.
                    EffectUtils.requireNonNullMsg(name, "getString(effect.nameRes)");
                    Integer color = colorRes;
                    // Besides the name, uris and colour, the Effect carries the source item
                    // itself, so it can be traced back.
                    effects.add(new Effect(name, 2001, null, uri, uri, effectItem, color, null, false, null, 900, null));
                }
                return ListUtils.plus(effects, list);
            }
        }
    }
}
