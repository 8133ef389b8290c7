/*
 * Builds the makeup look entries of the beauty effects catalogue from the beautyeffect_makeups
 * asset folder. Each file becomes a PhotoEditorActionEffect under the MAKEUP action and LOOKS
 * category in the caller's map. invoke creates a fresh instance bound to the same host and map and
 * runs invokeSuspend, which finishes without suspending. Each entry carries a single Makeup.set
 * script that names the asset.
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

import kotlinx.coroutines.CoroutineScope;

public final class MakeupsLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Caller-owned map that receives the looks, keyed by the lowercased stem.
     */
    public final Map effects;

    public final EffectsProvider host;

    public MakeupsLoader(EffectsProvider effectsProvider, Map map, Continuation continuation) {
        super(2, continuation);
        this.host = effectsProvider;
        this.effects = map;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MakeupsLoader(this.host, this.effects, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MakeupsLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit loaded;
        // Rethrows a failed resume result before any asset is read.
        ResultKt.throwOnFailure(result);
        EffectsProvider provider = this.host;
        Map target = this.effects;
        String[] names = provider.source.listAssets("beautyeffect_makeups");
        // A null listing returns null and adds nothing; otherwise the result is Unit.
        if (names != null) {
            for (String it : names) {
                File file = new File(it);
                String nameWithoutExtension = FilesKt.getNameWithoutExtension(file);
                Locale locale = Locale.ROOT;
                String effectName = nameWithoutExtension.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(effectName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                // The id keeps the original case of the stem. For example, "Glam.zip" gives key
                // "glam", id "Looks/Glam" and icon name "ic_looks_glam".
                String looksId = "Looks/".concat(FilesKt.getNameWithoutExtension(file));
                EditorAction editorAction = EditorAction.MAKEUP;
                EffectCategory effectCategory = EffectCategory.LOOKS;
                Context context = provider.context;
                String lowerName = effectName.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                String iconName = "ic_looks_".concat(lowerName);
                Integer resourceId = AppUtils.findResourceId(context, iconName, "drawable");
                // A missing icon leaves the resource id at 0.
                int resId = resourceId != null ? resourceId.intValue() : 0;
                // The script addresses the asset by its full file name, extension included.
                PhotoEditorActionEffect effect = new PhotoEditorActionEffect(looksId, 0, editorAction, effectCategory, effectName, resId, 0.0f, "Makeup.set('beautyeffect_makeups/" + file.getName() + "')", null, 0.0f, null, null, 15810);
                // A later file with the same lowercased stem overwrites the earlier look.
                target.put(effectName, effect);
            }
            loaded = Unit.INSTANCE;
        } else {
            loaded = null;
        }
        return loaded;
    }
}
