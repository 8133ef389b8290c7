/*
 * Builds the colour filter entries of the beauty effects catalogue from the beautyeffect_luts
 * asset folder, one PhotoEditorActionEffect per file in the caller's map. invoke creates a fresh
 * instance bound to the same host and map and runs invokeSuspend, which completes without
 * suspending. Each effect carries two scripts that set the filter strength and then load the
 * asset. When no icon is found, the entry falls back to a default drawable instead of using 0.
 */
package app.beauty.effects;

import android.content.Context;

import app.effects.parcel.EditorAction;
import app.effects.parcel.EffectCategory;
import app.effects.parcel.PhotoEditorActionEffect;

import app.media.util.AppUtils;

import com.fenriro.sdk.ve.demo.R;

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
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class LutsLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Caller-owned destination map, keyed by the lowercased file stem.
     */
    public final Map effects;

    public final EffectsProvider host;

    public LutsLoader(EffectsProvider effectsProvider, Map map, Continuation continuation) {
        super(2, continuation);
        this.host = effectsProvider;
        this.effects = map;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LutsLoader(this.host, this.effects, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LutsLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit loaded;
        // Rethrows a failed resume result before any asset is listed.
        ResultKt.throwOnFailure(result);
        EffectsProvider provider = this.host;
        Map target = this.effects;
        String[] names = provider.source.listAssets("beautyeffect_luts");
        // A null listing returns null with the map unchanged; otherwise the result is Unit.
        if (names != null) {
            for (String it : names) {
                File file = new File(it);
                String nameWithoutExtension = FilesKt.getNameWithoutExtension(file);
                Locale locale = Locale.ROOT;
                String effectName = nameWithoutExtension.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(effectName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                // The id keeps the stem's original case while the map key is lowercased. For
                // example, "Warm Tone.cube" gives key "warm tone" but id "Lut/Warm Tone".
                String filterId = "Lut/".concat(FilesKt.getNameWithoutExtension(file));
                // The strength script comes before the asset script, and the asset is addressed by
                // its full file name.
                List effectScripts = CollectionsKt.listOf(new String[]{"Filter.strength(1.0)", "Filter.set('beautyeffect_luts/" + file.getName() + "')"});
                Context context = provider.context;
                String lowerName = effectName.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                // Spaces in the name become underscores in the icon resource name
                String iconName = "ic_lut_" + StringsKt.replace(lowerName, " ", "_", false);
                Integer resourceId = AppUtils.findResourceId(context, iconName, "drawable");
                // A found id of 0 is replaced by R.drawable.ic_lut_default, so every filter entry
                // shows some icon.
                PhotoEditorActionEffect effect = new PhotoEditorActionEffect(filterId, 0, EditorAction.EFFECTS, EffectCategory.FILTERS, effectName, resourceId != 0 ? resourceId.intValue() : R.drawable.ic_lut_default, 0.0f, null, effectScripts, 0.0f, null, null, 15298);
                // Files whose stems differ only in case collapse to one key, and the later file
                // wins.
                target.put(effectName, effect);
            }
            loaded = Unit.INSTANCE;
        } else {
            loaded = null;
        }
        return loaded;
    }
}
