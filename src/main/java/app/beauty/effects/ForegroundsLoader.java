/*
 * Builds the overlay entries of the beauty effects catalogue from the beautyeffect_foregrounds
 * asset folder. Each file becomes a PhotoEditorActionEffect in the caller's map, keyed by its
 * lowercased stem. invoke creates a fresh instance bound to the same host and map and runs
 * invokeSuspend on it, which completes without suspending. Unlike backdrops, each effect carries a
 * list of scripts instead of a single script string.
 */
package app.beauty.effects;

import android.content.Context;

import app.effects.parcel.EditorAction;
import app.effects.parcel.EffectCategory;
import app.effects.parcel.PhotoEditorActionEffect;

import app.media.util.AppUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class ForegroundsLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Caller-owned map that receives the entries; existing keys are overwritten.
     */
    public final Map effects;

    public final EffectsProvider host;

    public ForegroundsLoader(EffectsProvider effectsProvider, Map map, Continuation continuation) {
        super(2, continuation);
        this.host = effectsProvider;
        this.effects = map;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ForegroundsLoader(this.host, this.effects, completion);
    }

    @Override
    public final Object invoke(Object scope, Object obj) {
        return ((ForegroundsLoader) create((CoroutineScope) scope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit loaded;
        // Rethrows a failed resume result before any work is done.
        ResultKt.throwOnFailure(result);
        EffectsProvider provider = this.host;
        Map target = this.effects;
        String[] names = provider.source.listAssets("beautyeffect_foregrounds");
        // A null listing returns null and adds nothing; otherwise the result is Unit, even when
        // the listing is empty.
        if (names != null) {
            for (String it : names) {
                // The three scripts run in this order: the foreground layer is switched on, its
                // texture is set to the asset by full file name, and the blend mode is chosen.
                String[] scripts = {"Foreground.enable()", "Foreground.texture('beautyeffect_foregrounds/" + new File(it).getName() + "')", "Foreground.blend(6)"};
                List effectScripts = CollectionsKt.listOf(scripts);
                File file = new File(it);
                String nameWithoutExtension = FilesKt.getNameWithoutExtension(file);
                Locale locale = Locale.ROOT;
                String effectName = nameWithoutExtension.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(effectName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                // Example: "Sparkles.png" gives key "sparkles", id "Foreground/sparkles" and icon
                // name "ic_overlay_sparkles"; no suffix is stripped here.
                String overlayId = "Foreground/".concat(effectName);
                Context context = provider.context;
                String lowerName = effectName.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                String iconName = "ic_overlay_" + lowerName;
                Integer resourceId = AppUtils.findResourceId(context, iconName, "drawable");
                // An icon that cannot be found leaves the resource id at 0.
                int resId = resourceId != null ? resourceId.intValue() : 0;
                PhotoEditorActionEffect effect = new PhotoEditorActionEffect(overlayId, 0, EditorAction.EFFECTS, EffectCategory.OVERLAYS, effectName, resId, 0.0f, null, effectScripts, 0.0f, null, null, 15298);
                // A later file with the same lowercased stem replaces the earlier entry.
                target.put(effectName, effect);
            }
            loaded = Unit.INSTANCE;
        } else {
            loaded = null;
        }
        return loaded;
    }
}
