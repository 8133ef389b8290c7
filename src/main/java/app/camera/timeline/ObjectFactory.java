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
