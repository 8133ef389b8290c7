package app.camera.timeline;

import android.os.Bundle;

import app.captions6.CaptionsApiSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Several parameterless factories under one class; kind picks the body. Kind 0 (CAPTIONS_SETTINGS)
 * gives the demo's launch arguments for the captions service: its API key and the upload and
 * transcribe URLs (CaptionsApiSettings).
 */
public final class ObjectFactory extends Lambda implements Function0 {
    public static final Function0<Bundle> CAPTIONS_SETTINGS = new ObjectFactory(0);
    /** Kinds 1 and 2 do nothing: the default start and end actions of AnimationsKt.playTogether. */
    public static final ObjectFactory DEFAULT_START = new ObjectFactory(1);
    public static final ObjectFactory DEFAULT_END = new ObjectFactory(2);
    /** Kind 20: a new lock for each export decoder's surface (VideoExportWork's decoder worker). */
    public static final ObjectFactory LIBRARY_20 = new ObjectFactory(20);
    /**
     * Kind 3: the effect commands of the XYScanner background (LazyBackgroundSource), made once: the
     * effect's music stops and its interactive part is hidden, as for every effect by default
     * (BackgroundSource.getDefaultCommands).
     */
    public static final ObjectFactory ACTION_3 = new ObjectFactory(3);
    /**
     * Kind 4: the date format of media file names (as MediaFileNameHelper's), for the trimmer's
     * copies of large videos (VideoTrimThread): 2024-03-05 14:07:09.123 gives "20240305_140709_123".
     */
    public static final ObjectFactory DATE_FORMAT = new ObjectFactory(4);

    public final int kind;

    public ObjectFactory(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
            case 2:
                return Unit.INSTANCE;
            case 20:
                return new video.export.SemaphoreLock();
            case 3:
                return collect.MathUtils.listOf(new String[]{"stopMusic()", "hideInteractive()"});
            case 4:
                return new java.text.SimpleDateFormat("yyyyMMdd_HHmmss_SSS", java.util.Locale.US);
            default: {
                Bundle bundle = new Bundle();
                bundle.putString("ARG_API_KEY", CaptionsApiSettings.apiKey);
                bundle.putString("ARG_CAPTIONS_UPLOAD_URL", CaptionsApiSettings.uploadUrl());
                bundle.putString("ARG_CAPTIONS_TRANSCRIBE_URL", CaptionsApiSettings.transcribeUrl());
                return bundle;
            }
        }
    }
}
