/*
 * Runs as a Kotlin suspend lambda with no suspension point. invoke makes a fresh copy through
 * create, and invokeSuspend does the work. It reads effects_content_config.json through the view
 * model's EffectsProvider and takes the "eyesColors" array. Each entry becomes one
 * PhotoEditorActionEffect whose script sets the eye colour. The result is a new ArrayList, or
 * Kotlin's shared empty list when the config cannot be read or parsed.
 */
package app.editor2;

import java.util.ArrayList;
import java.util.Locale;

import app.beauty.effects.EffectsProvider;
import common.ArgChecks;
import app.effects.parcel.EditorAction;
import app.effects.parcel.EffectCategory;
import app.effects.parcel.PhotoEditorActionEffect;
import format.StringFormat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.media.util.AppUtils;

// Builds the eye colour effects from the bundled effects config.
public final class EyesEffectsLoader extends SuspendLambda
    implements Function1<Object, Object>
{

    /**
     * Its preferences field supplies the EffectsProvider used for reading the config and for the
     * context in icon lookup.
     */
    public final PhotoEditorViewModel viewModel;

    public EyesEffectsLoader(PhotoEditorViewModel viewModel, Continuation continuation)
    {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object continuation)
    {
        // Each call runs on a new instance bound to the given continuation, with Unit as the
        // resumed value.
        return ((EyesEffectsLoader) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation)
    {
        return new EyesEffectsLoader(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        try {
            // Rethrows only if the incoming result is a failure. invoke always passes Unit, so
            // that path continues.
            ResultKt.throwOnFailure(result);
            EffectsProvider provider = viewModel.preferences;
            JSONArray colors = null;
            JSONObject config = null;
            try {
                // If reading or parsing throws, config stays null and the method returns the empty
                // list.
                String content = provider.readAssetOrFile("effects_content_config.json");
                config = new JSONObject(content);
            } catch (Exception e) {
                // a malformed config yields an empty list
            }
            if (config != null) {
                // getJSONArray throws JSONException when the key is absent or not an array. That
                // exception is outside the inner try and leaves through sneakyThrow.
                colors = config.getJSONArray("eyesColors");
            }
            Object effects;
            if (colors != null) {
                ArrayList list = new ArrayList<>();
                effects = list;
                int length = colors.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = colors.getJSONObject(i);
                    // optString gives an empty string for a missing id, which makes the path
                    // "Eyes/" and the icon name "ic_eyes_".
                    String effectName = item.optString("id");
                    String effectPath = ArgChecks.concat("Eyes/", effectName);
                    EditorAction action = EditorAction.MAKEUP;
                    EffectCategory category = EffectCategory.EYES;
                    String id = item.optString("id");
                    // Locale.ROOT keeps the lowercasing independent of the device language; for
                    // example, id "Green" gives "ic_eyes_green".
                    String lowerName = effectName.toLowerCase(Locale.ROOT);
                    String iconName = "ic_eyes_".concat(lowerName);
                    Integer iconId = AppUtils.findResourceId(provider.context, iconName, "drawable");
                    // A null lookup result becomes resource id 0.
                    int iconRes = iconId != null ? iconId.intValue() : 0;
                    // The colour text goes between single quotes unchanged; for example, color "c"
                    // gives Eyes.color('c').
                    String script = StringFormat.concat("Eyes.color('", item.optString("color"), "')");
                    list.add(new PhotoEditorActionEffect(effectPath, 0, action, category, id, iconRes, 0.0F, script, null, 0.0F, null, null, 15810));
                }
            } else {
                effects = EmptyList.INSTANCE;
            }
            return effects;
        } catch (Throwable error) {
            // Rethrows the original throwable, checked ones included, without wrapping it.
            throw sneakyThrow(error);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception escape a method that declares none. The
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
