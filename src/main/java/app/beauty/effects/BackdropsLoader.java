/*
 * Builds the backdrop entries of the beauty effects catalogue. It lists the beautyeffect_backdrops
 * asset folder through the host's source and puts one PhotoEditorActionEffect per file into a map
 * the caller supplies. As a two-argument suspend lambda, invoke first calls create to get a fresh
 * instance bound to the same host and map, then runs invokeSuspend on it. The body makes no
 * suspending calls, so it finishes in one pass.
 */
package app.beauty.effects;

import android.content.Context;

import app.effects.parcel.EditorAction;
import app.effects.parcel.EffectCategory;
import app.effects.parcel.PhotoEditorActionEffect;

import app.media.util.AppUtils;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class BackdropsLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Destination map, filled in place and keyed by the lowercased file stem; entries are visible
     * to the caller once the call returns.
     */
    public final Map effects;

    /**
     * Supplies both the asset listing and the Context used to look up icons.
     */
    public final EffectsProvider host;

    public BackdropsLoader(EffectsProvider effectsProvider, Map map, Continuation continuation) {
        super(2, continuation);
        this.host = effectsProvider;
        this.effects = map;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BackdropsLoader(this.host, this.effects, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BackdropsLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit loaded;
        // Rethrows when the coroutine was resumed with a failure, before any asset is listed.
        ResultKt.throwOnFailure(result);
        EffectsProvider provider = this.host;
        Map target = this.effects;
        String[] names = provider.source.listAssets("beautyeffect_backdrops");
        // A null listing leaves the map untouched and returns null instead of Unit; an empty
        // listing returns Unit with nothing added.
        if (names != null) {
            for (String it : names) {
                File file = new File(it);
                String nameWithoutExtension = FilesKt.getNameWithoutExtension(file);
                // The stem loses a "_tile" suffix and is then lowercased with Locale.ROOT,
                // so keys, ids and icon names don't depend on the device locale.
                String baseName = StringsKt.removeSuffix(nameWithoutExtension, "_tile");
                Locale locale = Locale.ROOT;
                String effectName = baseName.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(effectName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                // Example: "Beach_tile.jpg" gives stem "Beach_tile", then "Beach", then key
                // "beach", id "Background/beach" and icon name "ic_pe_backdrop_beach".
                String backdropId = "Background/".concat(effectName);
                EditorAction editorAction = EditorAction.EFFECTS;
                EffectCategory effectCategory = EffectCategory.BACKDROP;
                Context context = provider.context;
                String iconName = "ic_pe_backdrop_".concat(effectName);
                Integer resourceId = AppUtils.findResourceId(context, iconName, "drawable");
                // A missing drawable yields resource id 0 instead of an error.
                int resId = resourceId != null ? resourceId.intValue() : 0;
                // The texture script keeps the full file name, suffix and extension included,
                // because it addresses the asset itself.
                PhotoEditorActionEffect effect = new PhotoEditorActionEffect(backdropId, 0, editorAction, effectCategory, effectName, resId, 0.0f, "Background.texture('beautyeffect_backdrops/" + file.getName() + "')", null, 0.0f, null, null, 15810);
                // Files that reduce to the same key, such as "Sky.png" and "sky_tile.jpg", leave
                // only the later one in the map.
                target.put(effectName, effect);
            }
            loaded = Unit.INSTANCE;
        } else {
            loaded = null;
        }
        return loaded;
    }
}
