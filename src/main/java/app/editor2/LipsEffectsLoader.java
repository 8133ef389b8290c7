/*
 * Runs as a Kotlin suspend lambda: invoke makes a fresh copy through create, and invokeSuspend
 * builds the list. It reads the "lipsColors" array of effects_content_config.json through the view
 * model's EffectsProvider. Each entry becomes either a shiny effect with a list of five scripts or
 * a matt effect with one script. The choice depends on whether its shineColor is blank. The result
 * is an ArrayList, or the empty list when the config cannot be read or parsed.
 */
package app.editor2;

import java.util.ArrayList;
import java.util.List;

import app.beauty.effects.EffectsProvider;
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
import helpers.MathUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import text.StringOps;

// Builds the lip colour effects (shiny or matt) from the bundled effects config.
public final class LipsEffectsLoader extends SuspendLambda
    implements Function1<Object, Object>
{

    public final PhotoEditorViewModel viewModel;

    public LipsEffectsLoader(PhotoEditorViewModel viewModel, Continuation continuation)
    {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object continuation)
    {
        // Each call runs on a new instance bound to the given continuation, with Unit as the
        // resumed value.
        return ((LipsEffectsLoader) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation)
    {
        return new LipsEffectsLoader(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        try {
            ResultKt.throwOnFailure(result);
            EffectsProvider provider = viewModel.preferences;
            JSONArray colors = null;
            JSONObject config = null;
            try {
                String content = provider.readAssetOrFile("effects_content_config.json");
                config = new JSONObject(content);
            } catch (Exception e) {
                // a malformed config yields an empty list
            }
            if (config != null) {
                // getJSONArray throws JSONException when the key is absent or not an array, and
                // that exception leaves through sneakyThrow.
                colors = config.getJSONArray("lipsColors");
            }
            Object effects;
            if (colors != null) {
                ArrayList list = new ArrayList<>();
                effects = list;
                int length = colors.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = colors.getJSONObject(i);
                    String effectName = item.optString("id");
                    String shineColor = item.optString("shineColor");
                    // A missing shineColor reads as an empty string, which is blank, so that entry
                    // becomes matt. Whitespace-only values are matt too.
                    boolean shiny = !StringOps.isBlank(shineColor);
                    EffectCategory category = EffectCategory.LIPS;
                    EditorAction action = EditorAction.MAKEUP;
                    PhotoEditorActionEffect effect;
                    if (shiny) {
                        // shineColor holds saturation, intensity, bleeding and brightness
                        List shineParams = StringOps.split(shineColor, new String[]{" "});
                        String[] scripts = new String[5];
                        String effectPath = "Lips/" + item.optString("id");
                        // The provider resolves the icon from the id with every space removed; for
                        // example, "Rose Red" becomes "RoseRed".
                        int iconRes = provider.getLipsIconRes(StringOps.replace(effectName, " ", ""));
                        scripts[0] = StringFormat.concat("Lips.shiny('", item.optString("color"), "')");
                        // get(0) to get(3) need at least four values, and fewer throw
                        // IndexOutOfBoundsException through sneakyThrow. Extra values are ignored.
                        // For example, "0.5 0.8 0.3 1.0" gives Lips.saturation(0.5) through
                        // Lips.brightness(1.0).
                        scripts[1] = "Lips.saturation(" + shineParams.get(0) + ")";
                        scripts[2] = "Lips.shineIntensity(" + shineParams.get(1) + ")";
                        scripts[3] = "Lips.shineBleeding(" + shineParams.get(2) + ")";
                        scripts[4] = "Lips.brightness(" + shineParams.get(3) + ")";
                        // The list keeps the shiny colour first, followed by the four parameter
                        // calls in that order.
                        List scriptList = MathUtils.asList(scripts);
                        // A shiny effect carries the script list and leaves the single-script
                        // argument null, while a matt effect does the reverse.
                        effect = new PhotoEditorActionEffect(effectPath, 0, action, category, effectName, iconRes, 0.0F, null, scriptList, 0.0F, null, null, 15298);
                    } else {
                        String effectPath = "Lips/" + item.optString("id");
                        int iconRes = provider.getLipsIconRes(StringOps.replace(effectName, " ", ""));
                        // The colour goes between single quotes unchanged; for example, color "c"
                        // gives Lips.matt('c').
                        String script = StringFormat.concat("Lips.matt('", item.optString("color"), "')");
                        effect = new PhotoEditorActionEffect(effectPath, 0, action, category, effectName, iconRes, 0.0F, script, null, 0.0F, null, null, 15810);
                    }
                    list.add(effect);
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
     * The unchecked cast lets a checked exception escape a method that declares none.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
