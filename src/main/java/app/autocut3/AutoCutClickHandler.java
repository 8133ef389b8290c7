/*
 * Single-argument Kotlin lambda for the auto-cut screen, where the index given at construction
 * picks the behaviour. invoke treats index 0 as a window-insets callback and hands every other
 * index to onClick with the argument cast to View. onClick restarts the view model (1), fires the
 * activity's back dispatcher (2 and 3), toggles playback (4), or, for any other index, saves the
 * applied theme, its effects and the theme list into the edit session. After saving, it either
 * goes back to the editor or opens it through the fragment's callback.
 */
package app.autocut3;

import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowInsets;

import com.fenriro.sdk.ve.data.EditorAspectSettings;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;
import com.fenriro.sdk.veui.data.session.SerializableAutoCutEffects;
import com.fenriro.sdk.veui.data.session.SerializableAutoCutTheme;
import com.fenriro.sdk.veui.data.session.SerializableAutoCutThemes;

import java.util.ArrayList;
import java.util.List;

import app.autocut2.AutoCutTheme;
import app.camera.ui.PipFragmentFactory;
import app.camera2.VideoRangeList;
import app.editor.TrimmerPlaybackState;
import app.editor7.EditorArgs;
import app.trimmer.VideoCreationCallbacks;
import app.editor7.EditorEffectsRepository;
import app.effects4.EffectStacks;
import app.files.Logger2;
import app.util.AppUtils;

import session.EditSession;
import session.EditorSessionSource;
import session.SerializableColorV1Effect;
import session.SerializableEditorEffects;

import kotlin.Unit;

import collections.CollectionUtils;
import kotlin.collections.EmptyList;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AutoCutClickHandler extends Lambda implements Function1 {

    /**
     * Values outside 0 to 4 all reach the save branch. Index 0 also lands there if onClick is
     * called directly rather than through invoke.
     */
    public final int index;

    public final AutoCutFragment fragment;

    /**
     * Always returns Unit. The argument must be a WindowInsets for index 0 and a View otherwise,
     * or the cast fails.
     */
    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0: {
                WindowInsets insets = (WindowInsets) o;
                EffectUtils.checkParameterNotNull(insets, "insets");
                PipFragmentFactory factory = AutoCutFragment.bindingFactory;
                SurfaceView preview = fragment.getBinding().autocutVideoPreview;
                EffectUtils.requireNonNullMsg(preview, "binding.autocutVideoPreview");
                // The fragment's binding must already exist when insets arrive, since the preview
                // surface is read from it.
                AppUtils.applyTopInsetMargin(preview, insets);
                return unit;
            }
            case 1:
                this.onClick((View) o);
                return unit;
            case 2:
                this.onClick((View) o);
                return unit;
            case 3:
                this.onClick((View) o);
                return unit;
            case 4:
                this.onClick((View) o);
                return unit;
            default:
                this.onClick((View) o);
                return unit;
        }
    }

    /**
     * super(1) declares the arity of one argument, matching Function1.
     */
    public AutoCutClickHandler(AutoCutFragment fragment, int index) {
        super(1);
        this.index = index;
        this.fragment = fragment;
    }

    public final void onClick(View it) {
        switch (this.index) {
            case 1: {
                EffectUtils.checkParameterNotNull(it, "it");
                PipFragmentFactory factory = AutoCutFragment.bindingFactory;
                ThemeEditorViewModel viewModel = fragment.getViewModel();
                Log.d("AutoCut", "Restart");
                Logger2 logger = AppLogs.d;
                viewModel.restart();
                return;
            }
            // Does nothing while the fragment has no activity; indices 2 and 3 behave identically.
            case 2: {
                EffectUtils.checkParameterNotNull(it, "it");
                androidx.activity.ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    androidx.activity.OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                }
                return;
            }
            case 3: {
                EffectUtils.checkParameterNotNull(it, "it");
                androidx.activity.ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    androidx.activity.OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                }
                return;
            }
            case 4: {
                EffectUtils.checkParameterNotNull(it, "it");
                PipFragmentFactory factory = AutoCutFragment.bindingFactory;
                ThemeEditorViewModel viewModel = fragment.getViewModel();
                Log.d("AutoCut", "Toggle play");
                Logger2 logger = AppLogs.d;
                // Only PAUSED counts as paused, so any other state, including a null value, leads
                // to pause(true).
                if (viewModel.playbackState.getValue() == TrimmerPlaybackState.PAUSED) {
                    viewModel.play(true);
                } else {
                    viewModel.pause(true);
                }
                return;
            }
            // Steps run in a fixed order: session writes first, then the repository's trim start
            // and autocut stack, and navigation only at the very end.
            default: {
                EffectUtils.checkParameterNotNull(it, "it");
                PipFragmentFactory factory = AutoCutFragment.bindingFactory;
                ThemeEditorViewModel viewModel = fragment.getViewModel();
                boolean isOpenFromEditor = fragment.openedFromEditor;
                String msg = "Save theme. Open from editor = " + isOpenFromEditor + ", theme = " + viewModel.appliedTheme;
                EffectUtils.checkParameterNotNull(msg, "message");
                Log.d("AutoCut", msg);
                Logger2 logger = AppLogs.d;
                // One shared empty list is used wherever the applied theme is null or lacks videos
                // or effects, and for the two empty slots of the saved editor effects.
                EmptyList empty = EmptyList.INSTANCE;
                EditorSessionSource sessionSource = viewModel.aspectSettingsProvider;
                // When opened from the editor, the trimmer, aspect and editor sessions are left as
                // they are; only effects and themes are rewritten below.
                if (!isOpenFromEditor) {
                    AutoCutTheme theme = viewModel.appliedTheme;
                    List videoTracks;
                    if (theme == null || (videoTracks = theme.videos) == null) {
                        videoTracks = empty;
                    }
                    ((EditSession) viewModel.trimmerSession).saveTrimmerSession(videoTracks, empty);
                    EditorAspectSettings.Original aspect = new EditorAspectSettings.Original(viewModel.resolveAspectRatio());
                    EditSession aspectSession = (EditSession) sessionSource;
                    aspectSession.saveAspectSettings(aspect);
                    AutoCutTheme currentTheme = viewModel.appliedTheme;
                    List editorVideos;
                    if (currentTheme == null || (editorVideos = currentTheme.videos) == null) {
                        editorVideos = empty;
                    }
                    aspectSession.saveEditorSession(editorVideos);
                }
                EditSession session = (EditSession) sessionSource;
                session.getSessionFile();
                // Only the music and auto-cut effects carry data here. The colour effect gets an
                // empty string, followed by the floats 0.0 and 1.0.
                SerializableColorV1Effect colorEffect = new SerializableColorV1Effect("");
                ArrayList musicEffects = EffectUtils.toSerializableMusicEffects(viewModel.musicEffects);
                AutoCutTheme appliedTheme = viewModel.appliedTheme;
                List themeEffects;
                if (appliedTheme == null || (themeEffects = appliedTheme.effects) == null) {
                    themeEffects = empty;
                }
                ArrayList timedEffects = EffectUtils.toSerializableTimedEffects(themeEffects);
                SerializableAutoCutEffects autoCutEffects = new SerializableAutoCutEffects(timedEffects);
                session.saveEditorEffects(new SerializableEditorEffects(colorEffect, 0.0F, 1.0F, musicEffects, empty, empty, autoCutEffects));
                List themes = viewModel.themes;
                AutoCutTheme selectedTheme = viewModel.appliedTheme;
                EffectUtils.checkParameterNotNull(themes, "<this>");
                // Yields -1 when no theme is applied or the applied theme is missing from
                // viewModel.themes. The list saved with it is built from themeRepository.themes,
                // so the index refers to viewModel.themes' order.
                int selectedIndex = themes.indexOf(selectedTheme);
                Iterable repositoryThemes = viewModel.themeRepository.themes;
                int capacity = CollectionUtils.collectionSizeOrDefault(repositoryThemes, 10);
                ArrayList<SerializableAutoCutTheme> serializableThemes = new ArrayList<>(capacity);
                for (AutoCutTheme item : (Iterable<AutoCutTheme>) repositoryThemes) {
                    String id = item.trackId;
                    String title = item.trackName;
                    String artist = item.trackArtist;
                    String trackUrl = item.trackUrl;
                    String coverUrl = item.trackImg;
                    long trackEnd = item.trackEnd;
                    long trackStart = item.trackStart;
                    long trackDuration = item.trackDuration;
                    ArrayList itemVideos = kotlinx.coroutines.a0_2.f(item.videos);
                    ArrayList itemEffects = EffectUtils.toSerializableTimedEffects(item.effects);
                    // The constructor receives start before end, with an empty string in sixth
                    // place, while the fields above are read end first.
                    serializableThemes.add(new SerializableAutoCutTheme(id, title, artist, trackUrl, coverUrl, "", trackStart, trackEnd, trackDuration, itemEffects, itemVideos));
                }
                session.saveAutoCutThemes(new SerializableAutoCutThemes(selectedIndex, serializableThemes));
                EditorEffectsRepository repository = (EditorEffectsRepository) viewModel.settingsRepository;
                repository.trimStart = 0.0F;
                AutoCutTheme lastTheme = viewModel.appliedTheme;
                List appliedEffects;
                if (lastTheme == null || (appliedEffects = lastTheme.effects) == null) {
                    appliedEffects = empty;
                }
                EffectStacks effectStacks = repository.effectsState;
                // Clearing before addAll replaces the stack, so saving twice does not duplicate
                // the theme's effects.
                effectStacks.autocutStack.clear();
                effectStacks.autocutStack.addAll(appliedEffects);
                if (fragment.openedFromEditor) {
                    androidx.activity.ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        androidx.activity.OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.onBackPressed();
                        }
                    }
                } else {
                    // With no callback set, everything is saved but no navigation happens.
                    VideoCreationCallbacks callback = fragment.callback;
                    if (callback != null) {
                        List videoRanges = (List) fragment.getViewModel().segments.getValue();
                        VideoCreationActivity activity = (VideoCreationActivity) callback;
                        EffectUtils.checkParameterNotNull(videoRanges, "videoRanges");
                        VideoRangeList rangeList = new VideoRangeList(videoRanges);
                        // The callback must be a VideoCreationActivity or the cast fails. The
                        // second EditorArgs flag comes from c_2.i over the ranges, and the third
                        // from the activity's mask setting.
                        boolean isPipEnabled = com.bumptech.glide.c_2.i(videoRanges);
                        boolean isAspectEnabled = activity.getMaskEnabled();
                        activity.openEditor(new EditorArgs(rangeList, true, isPipEnabled, isAspectEnabled));
                    }
                }
                return;
            }
        }
    }
}
