/*
 * Runs as a Kotlin suspend lambda: invoke makes a fresh copy through create, and invokeSuspend
 * builds the list. From the "hairColors" array of effects_content_config.json, each entry's
 * space-separated colour values are cut into groups of four. Each group is joined into one string
 * by ChunkJoiner, and the groups are quoted into a single Hair.color(...) script. The result is an
 * ArrayList of effects, or the empty list when the config cannot be read or parsed. A missing
 * "hairColors" key throws through sneakyThrow.
 */
package app.editor2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.RandomAccess;

import app.beauty.effects.EffectsProvider;
import bounds.RangeChecks;
import chunks.ListWindow;
import colors.ChunkJoiner;
import common.ArgChecks;
import app.effects.parcel.EditorAction;
import app.effects.parcel.EffectCategory;
import app.effects.parcel.PhotoEditorActionEffect;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.SlidingWindowKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import text.StringOps;
import text.StringSlices;
import app.media.util.AppUtils;

// Builds the hair colour effects from the bundled effects config.
public final class HairEffectsLoader extends SuspendLambda
    implements Function1<Object, Object>
{

    public final PhotoEditorViewModel viewModel;

    public HairEffectsLoader(PhotoEditorViewModel viewModel, Continuation continuation)
    {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object continuation)
    {
        // Each call runs on a new instance bound to the given continuation, with Unit as the
        // resumed value.
        return ((HairEffectsLoader) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation)
    {
        return new HairEffectsLoader(viewModel, continuation);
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
                colors = config.getJSONArray("hairColors");
            }
            Object effects;
            if (colors != null) {
                ArrayList list = new ArrayList<>();
                effects = list;
                int length = colors.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = colors.getJSONObject(i);
                    String effectName = item.optString("id");
                    String hairColorString = item.optString("color");
                    // Splits on single spaces; for example, "a b c d e f g h i j" yields 10 parts.
                    List parts = StringOps.split(hairColorString, new String[]{" "});
                    ChunkJoiner joiner = ChunkJoiner.INSTANCE;
                    int windowSize = 4;
                    // Checks that size and step are positive. Both paths below use 4 for each.
                    SlidingWindowKt.checkWindowSizeStep(4, 4);
                    // group the colour values by four and join each group
                    ArrayList chunks;
                    // Random-access lists are walked by index. Other lists go through Kotlin's
                    // windowed iterator. Both give windows of four with a shorter final window.
                    if (parts instanceof RandomAccess) {
                        int size = parts.size();
                        int fullChunks = size / 4;
                        // For example, 10 parts give 2 full chunks plus 1 partial, so the capacity
                        // is 3.
                        int partialChunk = size % 4 == 0 ? 0 : 1;
                        chunks = new ArrayList<>(fullChunks + partialChunk);
                        // One ListWindow is moved along the list on every pass, so the joiner must
                        // finish with it before the next pass repositions it.
                        ListWindow subList = new ListWindow(parts);
                        int index = 0;
                        // The index >= 0 test ends the loop if index += 4 overflows past
                        // Integer.MAX_VALUE.
                        while (index >= 0 && index < size) {
                            int remaining = size - index;
                            // With 10 parts, index 8 leaves 2 remaining, so the last window covers
                            // parts 8 and 9.
                            if (4 > remaining) {
                                windowSize = remaining;
                            }
                            int end = windowSize + index;
                            // Validates the window bounds against the backing list before moving
                            // the window there.
                            RangeChecks.checkRange(index, end, subList.list.size());
                            subList.fromIndex = index;
                            subList.size = end - index;
                            chunks.add(joiner.invoke(subList));
                            index += 4;
                            // Restored after each pass so only the final window can be shorter
                            // than four.
                            windowSize = 4;
                        }
                    } else {
                        chunks = new ArrayList<>();
                        // Arguments are window size 4, step 4, partial windows kept and buffer
                        // reused. The reused buffer imposes the same rule as the ListWindow above.
                        Iterator iterator = SlidingWindowKt.windowedIterator(parts.iterator(), 4, 4, true, true);
                        while (iterator.hasNext()) {
                            chunks.add(joiner.invoke((List) iterator.next()));
                        }
                    }
                    Iterator iterator = chunks.iterator();
                    String joined = "";
                    while (iterator.hasNext()) {
                        String chunk = (String) iterator.next();
                        // Each chunk is wrapped in single quotes and followed by a comma; chunks
                        // A, B and C give "'A','B','C',".
                        joined = joined + "'" + chunk + "',";
                    }
                    // Dropping the last character removes the trailing comma, which gives
                    // Hair.color('A','B','C').
                    String colorArgs = StringSlices.dropLast(1, joined);
                    String effectPath = ArgChecks.concat("Hair/", effectName);
                    EditorAction action = EditorAction.MAKEUP;
                    EffectCategory category = EffectCategory.HAIR;
                    String id = item.optString("id");
                    String lowerName = effectName.toLowerCase(Locale.ROOT);
                    String iconName = "ic_hair_".concat(lowerName);
                    // Looks up the drawable "ic_hair_" plus the lowercased id; a null result
                    // becomes 0.
                    Integer iconId = AppUtils.findResourceId(provider.context, iconName, "drawable");
                    int iconRes = iconId != null ? iconId.intValue() : 0;
                    String script = "Hair.color(" + colorArgs + ")";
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
     * The unchecked cast lets a checked exception escape a method that declares none.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
