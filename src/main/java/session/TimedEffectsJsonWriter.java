/*
 * Writes one group of effects from a fixed Iterable into a session JSON object, then saves the
 * whole object to the file. Kind 0 writes music effects under musicOnVideo, kind 1 writes text,
 * sticker and blur effects under three keys, and any other kind writes timed effects under
 * timedEffectsOnVideo. Each group is picked from the same effects by runtime class, so elements of
 * any other type are left out. Each array replaces the previous value under its key, so a call
 * rewrites that group instead of appending to it.
 */
package session;

import com.fenriro.sdk.veui.data.session.SerializableMusicEffect;
import com.fenriro.sdk.veui.data.session.SerializableTimedEffect;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.a0_2;

import org.json.JSONArray;
import org.json.JSONObject;

import app.editor4.EditorUtils;
import app.editor4.EffectUtils;
import app.util.AppUtils;
import kotlin.Unit;
import stickers.StickerEffectUtils;
import collections.ListUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TimedEffectsJsonWriter extends Lambda implements Function1 {

    // Selects which group of effects is written to the session JSON
    public final int kind;
    public final SessionFileRepository session;
    /**
     * The iterable is traversed on every apply, so changes made to a live collection after
     * construction show up in later writes.
     */
    public final Iterable effects;
    public final File file;

    public TimedEffectsJsonWriter(SessionFileRepository sessionFileRepository, Iterable iterable, File file, int kind) {
        super(1);
        this.kind = kind;
        this.session = sessionFileRepository;
        this.effects = iterable;
        this.file = file;
    }

    @Override
    public final Object invoke(Object obj) {
        apply((JSONObject) obj);
        return Unit.INSTANCE;
    }

    public final void apply(JSONObject rootJsonObject) {
        try {
            switch (this.kind) {
                case 0 : {
                    EffectUtils.checkParameterNotNull(rootJsonObject, "rootJsonObject");
                    // Produces the same musicOnVideo array as kind 1 of SessionJsonWriter, but
                    // from the stored effects instead of a provider.
                    ArrayList musicEffects = ListUtils.filterIsInstance((Iterable) this.effects, SerializableMusicEffect.class);
                    JSONArray musicArray = new JSONArray();
                    Iterator musicIterator = musicEffects.iterator();
                    while (musicIterator.hasNext()) {
                        JSONObject effectJson = AppUtils.toJson((SerializableMusicEffect) musicIterator.next());
                        musicArray.put(effectJson);
                    }
                    rootJsonObject.put("musicOnVideo", musicArray);
                    SessionFileRepository.writeJsonFile(this.session, this.file, rootJsonObject);
                    return;
                }
                case 1 : {
                    EffectUtils.checkParameterNotNull(rootJsonObject, "rootJsonObject");
                    // The three filters run over the same iterable, so an object that is an
                    // instance of more than one of these classes would appear in more than one
                    // array.
                    ArrayList textEffects = ListUtils.filterIsInstance((Iterable) this.effects, TextObjectEffect.class);
                    JSONArray textArray = new JSONArray();
                    Iterator textIterator = textEffects.iterator();
                    while (textIterator.hasNext()) {
                        JSONObject textJson = EditorUtils.textEffectToJson((TextObjectEffect) textIterator.next());
                        textArray.put(textJson);
                    }
                    // The key string is part of the stored format; changing it would leave text
                    // written by earlier calls under a key this code no longer updates.
                    rootJsonObject.put("jallaLio", textArray);
                    ArrayList stickerEffects = ListUtils.filterIsInstance(this.effects, StickerObjectEffect.class);
                    JSONArray stickerArray = new JSONArray();
                    Iterator stickerIterator = stickerEffects.iterator();
                    while (stickerIterator.hasNext()) {
                        JSONObject stickerJson = StickerEffectUtils.stickerEffectToJson((StickerObjectEffect) stickerIterator.next());
                        stickerArray.put(stickerJson);
                    }
                    rootJsonObject.put("gifOnVideo", stickerArray);
                    ArrayList blurEffects = ListUtils.filterIsInstance(this.effects, BlurObjectEffect.class);
                    JSONArray blurArray = new JSONArray();
                    Iterator blurIterator = blurEffects.iterator();
                    while (blurIterator.hasNext()) {
                        JSONObject blurJson = a0_2.e((BlurObjectEffect) blurIterator.next());
                        blurArray.put(blurJson);
                    }
                    rootJsonObject.put("pixelateOnVideo", blurArray);
                    // The single write comes after all three puts, so the file receives the text,
                    // sticker and blur arrays together.
                    SessionFileRepository.writeJsonFile(this.session, this.file, rootJsonObject);
                    return;
                }
                default : {
                    EffectUtils.checkParameterNotNull(rootJsonObject, "rootJsonObject");
                    // Empty input, or input with no timed effects, still puts an empty array that
                    // overwrites the old timedEffectsOnVideo value.
                    ArrayList timedEffects = ListUtils.filterIsInstance((Iterable) this.effects, SerializableTimedEffect.class);
                    JSONArray timedArray = new JSONArray();
                    Iterator timedIterator = timedEffects.iterator();
                    while (timedIterator.hasNext()) {
                        JSONObject timedJson = EffectUtils.toJson((SerializableTimedEffect) timedIterator.next());
                        timedArray.put(timedJson);
                    }
                    rootJsonObject.put("timedEffectsOnVideo", timedArray);
                    SessionFileRepository.writeJsonFile(this.session, this.file, rootJsonObject);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable is passed on unchanged rather than wrapped, so a JSONException from
            // put reaches the caller as itself.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns the cast into a no-op, so the caught object itself is thrown; control
        // never reaches a return.
        throw (T) thrown;
    }
}
