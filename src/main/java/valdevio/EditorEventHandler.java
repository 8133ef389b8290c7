/*
 * Handles two kinds of input from the timeline editor screen, chosen by the id given at
 * construction. With id 0 the argument is a timeline action: add-text and add-sticker open the
 * effect editor for a new effect of that class, style shows the text style sheet, edit either
 * hands effects to addCaptionEffects or opens the editor on the selected effect, delete asks first
 * or removes the effect, and captions either asks before making new captions or starts them. Any
 * other id treats the argument as a Boolean that enables or disables the action buttons. An action
 * of any other type does nothing.
 */
package valdevio;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import objecteditor.AddStickerAction;
import objecteditor.AddTextAction;
import objecteditor.CaptionsAction;
import objecteditor.DeleteAction;
import objecteditor.EditAction;
import objecteditor.StyleAction;
import app.captions.CaptionsDeleteDialog;

import app.draft.FragmentCompanion;
import app.editor.ActionsAdapter;
import app.editor.ActivityHost;
import app.editor7.EditorAlert;
import app.editor7.TimelineValdeVioAction;
import app.effects6.ObjectEffect;
import app.effects6.StickerEffect;
import app.effects6.TextEffect;
import app.ui2.TextStyleBottomSheetFragment;

import b7.a_2;

import com.fenriro.sdk.ve.flow.VideoCreationActivity;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineContainerView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.editor4.p0_2;

import editor.alert.EditorAlertDialogKt;

public final class EditorEventHandler extends Lambda implements Function1 {
    public final int id;
    public final TimelineEditorFragment fragment;

    public EditorEventHandler(TimelineEditorFragment fragment, int id) {
        super(1);
        this.id = id;
        this.fragment = fragment;
    }

    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        final int id = this.id;
        final TimelineEditorFragment fragment = this.fragment;
        switch (id) {
            case 0: {
                // The cast throws ClassCastException if an id-0 handler is given anything but a
                // TimelineValdeVioAction.
                TimelineValdeVioAction action = (TimelineValdeVioAction) obj;
                p0_2.x(action, "it");
                boolean addText = action instanceof AddTextAction;
                // host is shared by the branches below and stays null when the activity does not
                // implement ActivityHost, in which case no editor is opened.
                ActivityHost host = null;
                if (addText) {
                    TimelineEditorFragment.Companion companion = TimelineEditorFragment.Companion;
                    // When canAddEffect is false nothing happens; otherwise playback is stopped
                    // and the board hidden before the editor opens.
                    if (fragment.getViewModel().canAddEffect()) {
                        CaptionsEditorViewModel viewModel = fragment.getViewModel();
                        viewModel.stopPlayback(false, false);
                        fragment.setBoardVisible(false);
                        FragmentActivity activity = fragment.requireActivity();
                        if (activity instanceof ActivityHost) {
                            host = (ActivityHost) activity;
                        }
                        if (host != null) {
                            // The host is cast further to VideoCreationActivity, so an
                            // ActivityHost of any other class throws here; the editor gets a null
                            // effect, while the edit branch passes the selected one.
                            KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(TextEffect.class);
                            ((VideoCreationActivity) host).openValdeVio(orCreateKotlinClass, null);
                        }
                    }
                } else if (action instanceof AddStickerAction) {
                    TimelineEditorFragment.Companion companion = TimelineEditorFragment.Companion;
                    if (fragment.getViewModel().canAddEffect()) {
                        CaptionsEditorViewModel viewModel = fragment.getViewModel();
                        // Unlike the text branch, the board is not hidden before the sticker
                        // editor opens.
                        viewModel.stopPlayback(false, false);
                        FragmentActivity activity = fragment.requireActivity();
                        if (activity instanceof ActivityHost) {
                            host = (ActivityHost) activity;
                        }
                        if (host != null) {
                            KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(StickerEffect.class);
                            ((VideoCreationActivity) host).openValdeVio(orCreateKotlinClass, null);
                        }
                    }
                } else if (action instanceof StyleAction) {
                    TimelineEditorFragment.Companion companion = TimelineEditorFragment.Companion;
                    TimelineContainerView timelineView = fragment.getBinding().timelineValdeVioVideoTimelineView;
                    // Any running scroll is halted and marked settled before the style sheet is
                    // opened over the timeline.
                    timelineView.scroller.forceFinished(true);
                    timelineView.scrollSettled = true;
                    CaptionsEditorViewModel viewModel = fragment.getViewModel();
                    ObjectEffect objectEffect = (ObjectEffect) viewModel.selectedEffectLiveData.getValue();
                    if (objectEffect instanceof TextEffect) {
                        long startOnTimelineMs = ((TextEffect) objectEffect).startOnTimelineMs;
                        // Despite its name this holds the effect's end time, start plus duration.
                        long effectDurationMs = ((TextEffect) objectEffect).effectDurationMs + startOnTimelineMs;
                        Number positionMs = (Integer) viewModel.positionLiveData.getValue();
                        // A missing position counts as 0.
                        if (positionMs == null) {
                            positionMs = 0;
                        }
                        long positionMs2 = positionMs.intValue();
                        // Both ends are inclusive: for an effect starting at 2000 with duration
                        // 1500 the range is 2000 to 3500, so a position of 3500 stays put and 3600
                        // seeks back to 2000.
                        boolean isTimestampInRange = startOnTimelineMs <= positionMs2 && positionMs2 <= effectDurationMs;
                        if (!isTimestampInRange) {
                            viewModel.seekTo((int) startOnTimelineMs);
                        }
                        // The effect is stored in captionsTimeline and its appearance effectId is
                        // handed to selectTextStyleForTime before the sheet is shown.
                        viewModel.captionsTimeline = (TextEffect) objectEffect;
                        viewModel.selectTextStyleForTime(((TextEffect) objectEffect).appearanceParams.effectId);
                    }
                    // The sheet opens even when the selection is not a TextEffect; only the seek
                    // and style selection above are skipped.
                    FragmentCompanion sheetCompanion = TextStyleBottomSheetFragment.Companion;
                    sheetCompanion.getClass();
                    TextStyleBottomSheetFragment textStyleBottomSheetFragment = new TextStyleBottomSheetFragment();
                    // Both heights are computed from the fragment when the action fires and passed
                    // to the sheet as arguments under PEEK_HEIGHT and MAX_HEIGHT.
                    Integer peekHeight = Integer.valueOf(fragment.computeBottomSheetPeekHeight());
                    Integer maxHeight = Integer.valueOf(fragment.computeTimelineHeight());
                    textStyleBottomSheetFragment.setArguments(a_2.k(new Pair[]{new Pair("PEEK_HEIGHT", peekHeight), new Pair("MAX_HEIGHT", maxHeight)}));
                    FragmentActivity activity2 = fragment.requireActivity();
                    textStyleBottomSheetFragment.show(activity2.getSupportFragmentManager(), "TextStyleBottomSheet");
                } else if (action instanceof EditAction) {
                    TimelineEditorFragment.Companion companion = TimelineEditorFragment.Companion;
                    // Edit acts only on a selected TextEffect; other selections and no selection
                    // are ignored.
                    ObjectEffect objectEffect = (ObjectEffect) fragment.getViewModel().selectedEffectLiveData.getValue();
                    if (objectEffect instanceof TextEffect) {
                        KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(TextEffect.class);
                        fragment.getViewModel().stopPlayback(false, false);
                        // When p0_2.m0 holds for the effect, all timeline effects go to
                        // addCaptionEffects and the captions sheet opens instead of the effect
                        // editor.
                        if (p0_2.m0(objectEffect)) {
                            CaptionsEditorViewModel viewModel = fragment.getViewModel();
                            viewModel.addCaptionEffects(viewModel.getTimelineEffects());
                            TimelineEditorFragment.showCaptionsBottomSheet(fragment);
                        } else {
                            fragment.setBoardVisible(false);
                            FragmentActivity activity = fragment.requireActivity();
                            if (activity instanceof ActivityHost) {
                                host = (ActivityHost) activity;
                            }
                            if (host != null) {
                                ((VideoCreationActivity) host).openValdeVio(orCreateKotlinClass, objectEffect);
                            }
                        }
                    }
                } else if (action instanceof DeleteAction) {
                    TimelineEditorFragment.Companion companion = TimelineEditorFragment.Companion;
                    ObjectEffect objectEffect = (ObjectEffect) fragment.getViewModel().selectedEffectLiveData.getValue();
                    // Without a selection nothing happens.
                    if (objectEffect != null) {
                        // Effects for which p0_2.m0 holds get a confirmation dialog on the child
                        // fragment manager; any other effect is removed at once.
                        if (p0_2.m0(objectEffect)) {
                            CaptionsDeleteDialog captionsDeleteDialog = new CaptionsDeleteDialog();
                            captionsDeleteDialog.show(fragment.getChildFragmentManager(), "CaptionsDeleteDialog");
                        } else {
                            fragment.getViewModel().removeSelectedEffect();
                        }
                    }
                } else if (action instanceof CaptionsAction) {
                    TimelineEditorFragment.Companion companion = TimelineEditorFragment.Companion;
                    List list = (List) fragment.getViewModel().effectsLiveData.getValue();
                    // A null or empty effect list leaves hasCaptions false, so the else branch
                    // starts captions without asking.
                    boolean hasCaptions = false;
                    if (list != null && !list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            // The loop stops at the first effect for which p0_2.m0 holds.
                            if (p0_2.m0((ObjectEffect) it.next())) {
                                hasCaptions = true;
                                break;
                            }
                        }
                    }
                    if (hasCaptions) {
                        // Captions playback is told to stop before the alert shows; ValdeVioLambda
                        // with id 0 is the first of the three callbacks and the other two do
                        // nothing.
                        fragment.getViewModel().notifyPlayCaptions(false);
                        // Asks before the captions are made anew.
                        WeakReference weakReference = new WeakReference(fragment.requireContext());
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        p0_2.w(childFragmentManager, "childFragmentManager");
                        EditorAlertDialogKt.show(weakReference, childFragmentManager, EditorAlert.CREATE_NEW_CAPTIONS, false, new ValdeVioLambda(fragment, 0), () -> Unit.INSTANCE, () -> Unit.INSTANCE);
                    } else {
                        // Captions playback starts before the captions sheet is shown.
                        fragment.getViewModel().startCaptionsPlayback(true);
                        TimelineEditorFragment.showCaptionsBottomSheet(fragment);
                    }
                }
                return unit;
            }
            default: {
                // In the default branch the argument must be a Boolean; despite its name, the
                // value only enables or disables the actions adapter.
                boolean changedTheme = ((Boolean) obj).booleanValue();
                TimelineEditorFragment.Companion companion = TimelineEditorFragment.Companion;
                ((ActionsAdapter) fragment.adapterLazy.getValue()).setActionsEnabled(changedTheme);
                return unit;
            }
        }
    }
}
