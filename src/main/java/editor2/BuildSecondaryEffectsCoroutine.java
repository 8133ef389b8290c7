/*
 * Coroutine body that turns the view model's possibleVisualEffects items into Effect entries, one
 * per item in iteration order. create gives each launch a fresh instance holding the view model
 * and the scope, and invoke runs it with Unit. No step suspends, so invokeSuspend returns the
 * finished list as its result.
 */
package editor2;

import android.net.Uri;
import effects.EffectItem;
import app.util.AppUtils;
import collections.CollectionUtils;
import com.fenriro.sdk.core.effects.Effect;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;
import app.editor4.EffectUtils;

import java.util.ArrayList;
import java.util.Collection;

public final class BuildSecondaryEffectsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final EditorViewModel viewModel;

    public BuildSecondaryEffectsCoroutine(EditorViewModel editorViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = editorViewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        BuildSecondaryEffectsCoroutine buildSecondaryEffectsCoroutine = new BuildSecondaryEffectsCoroutine(this.viewModel, continuation);
        buildSecondaryEffectsCoroutine.scope = object;
        return buildSecondaryEffectsCoroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        object = ((BuildSecondaryEffectsCoroutine)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
        return object;
    }

    // Maps the configured effect items to Effect entries of type 2001.
    @Override
    public final Object invokeSuspend(Object object) {
        // The resume value is checked first, so no resources are read when this check fails.
        ResultUtils.throwOnFailure(object);
        EditorViewModel editorViewModel = this.viewModel;
        Iterable effectItems = editorViewModel.effectsProviders.possibleVisualEffects;
        // The list is pre-sized from the item collection, with 10 as the fallback passed to the
        // helper.
        Collection collection = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(effectItems, 10));
        for (EffectItem effectItem : (Iterable<EffectItem>)effectItems) {
            String name = editorViewModel.context.getString(effectItem.getNameRes());
            int colorRes = effectItem.getColorRes();
            Uri uri = AppUtils.getResourceUri(editorViewModel.context, effectItem.getIconRes());
            // The name is checked only after both getString and getResourceUri have run, so a null
            // name fails after the Uri lookup.
            EffectUtils.requireNonNullMsg(name, "getString(effect.nameRes)");
            // The boxed value is the color resource id, not a resolved color.
            Integer color = new Integer(colorRes);
            collection.add(new Effect(name, 2001, null, null, uri, effectItem, color, null, false, null, 908, null));
        }
        return collection;
    }
}
