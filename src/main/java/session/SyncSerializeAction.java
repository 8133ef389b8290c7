/*
 * Applied to the session's root object: invoke stores data under sectionKey, replacing any earlier
 * section with that key, then writes the whole root back to file and returns Unit.
 */
package session;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Runs under SessionFileRepository's file lock: puts one JSON section into the session root and
 * writes the file back. Kind 0 is the only kind.
 */
public final class SyncSerializeAction extends Lambda implements Function1 {
    public final SessionFileRepository session;
    public final String sectionKey;
    public final JSONObject data;
    public final File file;
    public final int kind;

    public SyncSerializeAction(SessionFileRepository session, String sectionKey, JSONObject data, File file, int kind) {
        // Arity 1, because Kotlin calls this as a one-argument function.
        super(1);
        this.session = session;
        this.sectionKey = sectionKey;
        this.data = data;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        JSONObject rootJsonObject = (JSONObject) obj;
        try {
            rootJsonObject.put(sectionKey, data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // The whole root is written, so the file keeps the other sections.
        SessionFileRepository.writeJsonFile(session, file, rootJsonObject);
        return Unit.INSTANCE;
    }
}
