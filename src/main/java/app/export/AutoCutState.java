package app.export;

import android.content.Context;

import java.util.List;

import app.draft.DraftDuration;
import app.draft.DraftStore;
import app.draft.FileChecker;
import app.editor7.EditorEffects;
import app.effects5.EffectsSource;
import app.jallalio.style.TextColorPalette;
import app.media.CameraSource;
import camera.session.CaptionsProvider;
import player.ExportQueue;
import player.PerformanceHolder;
import session.EditorSessionSource;

/**
 * What the core module builds for the chosen ExportFormat (KoinDefinitions.autoCutStateDefinition):
 * the services of one editing session, the session's state holders (the session host, aspect and
 * editor state) and the mode, 1 for the first export format and 0 for the second. No code reads a
 * member of it yet.
 */
public final class AutoCutState {
    public final Context context;
    public final DraftStore draftStore;
    public final CaptionsProvider captionsProvider;
    public final EditorSessionSource editorSessionSource;
    public final List sessions;
    public final EditorEffects editorEffects;
    public final ExportQueue exportQueue;
    public final PerformanceHolder performanceHolder;
    public final CameraSource cameraSource;
    public final EffectsSource effectsSource;
    public final DraftDuration draftDuration;
    public final FileChecker fileChecker;
    public final TextColorPalette textColorPalette;
    public final int mode;

    public AutoCutState(Context context, DraftStore draftStore, CaptionsProvider captionsProvider,
            EditorSessionSource editorSessionSource, List sessions, EditorEffects editorEffects, ExportQueue exportQueue,
            PerformanceHolder performanceHolder, CameraSource cameraSource, EffectsSource effectsSource,
            DraftDuration draftDuration, FileChecker fileChecker, TextColorPalette textColorPalette, int mode) {
        this.context = context;
        this.draftStore = draftStore;
        this.captionsProvider = captionsProvider;
        this.editorSessionSource = editorSessionSource;
        this.sessions = sessions;
        this.editorEffects = editorEffects;
        this.exportQueue = exportQueue;
        this.performanceHolder = performanceHolder;
        this.cameraSource = cameraSource;
        this.effectsSource = effectsSource;
        this.draftDuration = draftDuration;
        this.fileChecker = fileChecker;
        this.textColorPalette = textColorPalette;
        this.mode = mode;
    }
}
