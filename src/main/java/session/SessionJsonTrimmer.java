/*
 * Clears one part of a session JSON object, chosen by kind, then writes the whole object to the
 * given file through SessionFileRepository.writeJsonFile. Kind 0 sets cameraRecordings to null
 * through putValue, kind 1 drops trimmer, and any other kind drops volume and additionalVolume.
 */
package session;

import java.io.File;

import org.json.JSONObject;

import app.editor4.EffectUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SessionJsonTrimmer extends Lambda implements Function1 {

    // Selects which part of the session JSON is cleared before it is written back
    public final int kind;
    public final SessionFileRepository session;
    public final File file;

    public SessionJsonTrimmer(SessionFileRepository sessionFileRepository, File file, int kind) {
        super(1);
        this.kind = kind;
        this.session = sessionFileRepository;
        this.file = file;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-JSONObject argument fails with ClassCastException here, before apply runs.
        apply((JSONObject) obj);
        return Unit.INSTANCE;
    }

    public final void apply(JSONObject rootJsonObject) {
        switch (this.kind) {
            case 0 : {
                EffectUtils.checkParameterNotNull(rootJsonObject, "rootJsonObject");
                SessionFileRepository.putValue(this.session, rootJsonObject, "cameraRecordings", (Object) null);
                SessionFileRepository.writeJsonFile(this.session, this.file, rootJsonObject);
                return;
            }
            case 1 : {
                EffectUtils.checkParameterNotNull(rootJsonObject, "rootJSONObject");
                // JSONObject.remove on a missing key does nothing, so trimming a session that is
                // already trimmed still rewrites the file.
                rootJsonObject.remove("trimmer");
                SessionFileRepository.writeJsonFile(this.session, this.file, rootJsonObject);
                return;
            }
            default : {
                EffectUtils.checkParameterNotNull(rootJsonObject, "rootJSONObject");
                rootJsonObject.remove("volume");
                rootJsonObject.remove("additionalVolume");
                SessionFileRepository.writeJsonFile(this.session, this.file, rootJsonObject);
                return;
            }
        }
    }
}
