package session;

import android.graphics.Bitmap;
import android.net.Uri;

import app.camera2.AppScreen;
import app.camera2.VideoRecordRange;
import app.captions4.CaptionLanguage;
import app.draft.TrackData;

import com.fenriro.sdk.ve.data.aspect.AspectSettings;
import com.fenriro.sdk.veui.data.session.SerializableAutoCutThemes;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The session editor: what the video flow saves into the current session and reads back from
 * it (EditSession).
 */
public interface EditorSessionSource extends app.session.CropController {

    void saveSessionV2(EditorSession sessionV2);

    void saveEditorSession(List rangeV2s);

    void saveTrimmerSession(List ranges, List transitions);

    void clearSessionParams();

    void clearTrimmerSession();

    EditorSession getEditorSessionV2();

    void clearFiles(Function1 filter);

    VideoRecordRange copyVideoToMovies(VideoRecordRange videoRange);

    void saveAspectSettings(AspectSettings aspectSettings);

    AspectSettings getAspectSettings();

    AppScreen getEntryPoint();

    void saveEntryPoint(AppScreen entryPoint);

    void saveVideoVolume(float volume);

    void saveEditorEffects(SerializableEditorEffects effects);

    SerializableEditorEffects getEditorEffects();

    void saveMusicEffects(Iterable musicEffects);

    ArrayList getMusicEffects();

    void saveObjectEffects(ArrayList objectEffects);

    ArrayList getTypedEffects();

    ArrayList getBlurEffects();

    EditorMusicEffect createMusicEffect(TrackData trackData, long startTimeMs, long endTimeMs, long trimPositionMs, long playtime);

    void clearEditorSession();

    SerializableAutoCutThemes getAutoCutThemes();

    void saveAutoCutThemes(SerializableAutoCutThemes themes);

    CaptionLanguage getCaptionsLanguage();

    /** The session's own directory, created if missing (the captions audio is prepared there). */
    java.io.File getSessionDirectory();

    /**
     * Whether the free space holds a recording of durationMillis at the export resolution, the
     * bitrate scaled by speedCoefficient.
     */
    boolean hasEnoughSpace(long durationMillis, float speedCoefficient);

    Bitmap loadThumbnail(Uri uri);
}
