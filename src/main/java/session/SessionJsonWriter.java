/*
 * Writes one section of a session JSON object, using a value that provider produces, then saves
 * the whole object to the file. Kind 0 stores editor effects, kind 1 stores the music effects
 * under musicOnVideo, and any other kind stores the playlist sources under editor and then the
 * effects. provider is called inside apply, not at construction, so the saved data is whatever it
 * returns at write time.
 */
package session;

import com.fenriro.sdk.veui.data.session.SerializableMusicEffect;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.editor4.EffectUtils;
import app.util.AppUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import collections.ListUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import zf.MusicEffectFlows;

public final class SessionJsonWriter extends Lambda implements Function1 {

    // Selects which session section is taken from the provider and written
    public final int kind;
    public final Function0 provider;
    public final SessionFileRepository session;
    public final File file;

    /**
     * This constructor fixes kind to 0, so its provider must return SerializableEditorEffects or
     * the cast in apply fails.
     */
    public SessionJsonWriter(SessionFileRepository session, androidx.lifecycle.i_2 provider, File file) {
        super(1);
        this.kind = 0;
        this.session = session;
        this.provider = provider;
        this.file = file;
    }

    public SessionJsonWriter(Function0 provider, SessionFileRepository session, File file, int kind) {
        super(1);
        this.kind = kind;
        this.provider = provider;
        this.session = session;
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
                    SerializableEditorEffects effects = (SerializableEditorEffects) this.provider.invoke();
                    SessionFileRepository.putEffects(this.session, rootJsonObject, effects);
                    SessionFileRepository.writeJsonFile(this.session, this.file, rootJsonObject);
                    return;
                }
                case 1 : {
                    EffectUtils.checkParameterNotNull(rootJsonObject, "rootJsonObject");
                    // Only SerializableMusicEffect items are kept. An empty result still puts an
                    // empty array, which replaces any earlier musicOnVideo value.
                    ArrayList musicEffects = ListUtils.filterIsInstance((Iterable) this.provider.invoke(), SerializableMusicEffect.class);
                    JSONArray musicArray = new JSONArray();
                    Iterator iterator = musicEffects.iterator();
                    while (iterator.hasNext()) {
                        JSONObject effectJson = AppUtils.toJson((SerializableMusicEffect) iterator.next());
                        musicArray.put(effectJson);
                    }
                    rootJsonObject.put("musicOnVideo", musicArray);
                    SessionFileRepository.writeJsonFile(this.session, this.file, rootJsonObject);
                    return;
                }
                default : {
                    EffectUtils.checkParameterNotNull(rootJsonObject, "json");
                    EditorSession editorSession = (EditorSession) this.provider.invoke();
                    SerializableVideoPlaylist playlist = editorSession.playlist;
                    Iterable sources = playlist.sources;
                    // The list is sized to the number of sources when sources is a Collection, and
                    // to 10 otherwise; this only affects allocation.
                    Collection sourceMaps = new ArrayList(CollectionsKt.collectionSizeOrDefault(sources, 10));
                    Iterator iterator = sources.iterator();
                    while (iterator.hasNext()) {
                        sourceMaps.add(((SerializableVideoSource) iterator.next()).toMap());
                    }
                    // The maps follow playlist order, so the stored sources keep the order of the
                    // clips.
                    Object[] sourceArray = sourceMaps.toArray(new Map[0]);
                    Map editorMap = MusicEffectFlows.mapOf(new Pair("sources", sourceArray));
                    SessionFileRepository.putValue(this.session, rootJsonObject, "editor", new JSONObject(editorMap));
                    SerializableEditorEffects effects = editorSession.editorEffectsParams;
                    // Effects are put after editor, so both are in rootJsonObject before the
                    // single file write.
                    SessionFileRepository.putEffects(this.session, rootJsonObject, effects);
                    SessionFileRepository.writeJsonFile(this.session, this.file, rootJsonObject);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Everything caught, checked or not, goes back out as the same object, so callers see
            // the original type and stack trace.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original object is thrown. The
        // RuntimeException return type only lets callers write throw, and the method never returns
        // normally.
        throw (T) thrown;
    }
}
