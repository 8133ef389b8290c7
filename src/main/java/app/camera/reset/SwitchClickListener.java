/*
 * Routes every click from the views that share this listener to one of many actions, chosen by an
 * integer fixed at construction, using two captured objects that each case casts to the classes it
 * expects. The actions include dismissing a dialog before running a callback, forwarding clicks
 * through a throttle or debounce, forwarding adapter item clicks, and clearing a search field.
 * They also include toggling camera filter and mask effects or queuing a remote effect's download,
 * resetting photo editor adjustments, and saving auto-cut sound. The camera cases read and write
 * the filter and mask controllers held by the camera view model. The photo editor case changes the
 * repository's state flows and records a state after each reset.
 */
package app.camera.reset;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.garnerex.EditorItemAdapter;

import app.gallery.ImageGalleryResource;

import arclick.ArEffectClickHandler;

import arlist.ArEffectListener;
import app.effects.ui.EffectItemHolder;

import camera.ApplyFilterEffectTask;
import camera.ApplyMaskEffectTask;
import app.camera3.CameraFragment;
import app.camera3.CameraViewModel;
import camera.ClearFilterEffectTask;

import com.fenriro.sdk.alvevo.data.source.model.ArEffect;
import com.fenriro.sdk.core.effects.CheckableArEffect;
import com.fenriro.sdk.core.ui.widget.EditorSearchView;
import com.fenriro.sdk.veui.ui.widget.EditorOverlayView;

import app.draft.CheckableData;
import common.FilterEffectController;

import coroutines.Launcher;

import dispatchers.AppDispatchers;

import editor2.EditorFragment;
import app.compat.EditorOverlayCallback;
import editor2.EditorViewModel;

import app.editor.binding.EditorScreenBinding;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.gallery.Album;

import album.ui.AlbumListAdapter;
import gallery.GalleryAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.effects.ui.ItemViewHolder;

import app.zenteto.VolumeListener;

import app.captions3.CaptionsLanguageItem;

import mask.DownloadMaskEffectTask;
import mask.MaskEffectController;

import editor2.EditorEventListener;

import app.photoeditor.effects.EffectAdapter;
import app.photoeditor.effects.EffectTypeAdapter;

import editor.ui.TextEditorBinding;

import app.editor2.PhotoEditorFragment;
import app.editor2.PhotoEditorViewModel;

import app.effects.parcel.EditorAction;
import app.effects.parcel.EffectCategory;
import app.effects.parcel.ListUIData;
import app.effects.parcel.PhotoEditorActionEffect;
import app.effects.parcel.PhotoEditorActionEffectType;



import androidx.lifecycle.ViewModelKt;


import databinding.EditorSearchViewBinding;

import kotlin.collections.SetsKt;



import app.media.ActionHandler;
import app.media.ThrottleTimer;


import app.editor3.EditVolumeBottomSheet;

import photo.license.PhotoEditor;
import editor.alert.AlertDialogFragment;

/**
 * Click listener shared by several screens; {@link #type} selects which action runs
 * with the two captured objects.
 */
public final class SwitchClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; it is final, so one listener instance always performs the same
     * action, and a value with no case of its own runs the default debounced-overlay branch.
     */
    public final int type;
    /**
     * Untyped on purpose of the dispatch: its class is only checked by the cast in the chosen
     * case, so a wrong pairing of type and objects fails with ClassCastException on the first
     * click, not when the listener is built.
     */
    public final Object first;
    public final Object second;

    /**
     * The argument order is first, type, second, unlike the field order; nothing is validated
     * here, so a mismatched type and object pair only surfaces when the view is clicked.
     */
    public SwitchClickListener(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        // Only the adjust reset branch of case 6 ever changes this; everywhere else it stays 0,
        // which is what the intensity label shows when no formatter is available.
        int progress = 0;
        // Each case casts first and second to the classes that case expects. Values 0 to 19 have
        // their own cases but 11, 13, 15 and 16 (taken out), and every other value falls through to default.
        switch (type) {
            case 0:
                {
                    // The dialog is dismissed before the callback runs, so the callback sees the
                    // dismissal already requested; this case only accepts an AlertDialogFragment,
                    // while case 3 takes any DialogFragment.
                    DialogFragment dialog = (AlertDialogFragment) this.first;
                    Function0 listener = (Function0) this.second;
                    dialog.dismiss();
                    listener.invoke();
                    return;
                }
            case 1:
                {
                    ActionHandler throttle = (ActionHandler) this.first;
                    Function1 onClick = (Function1) this.second;
                    // With no throttle the click is dropped entirely, not passed through
                    // unthrottled. Any ActionHandler other than ThrottleTimer fails the
                    // cast below.
                    if (throttle != null) {
                        ThrottleTimer clickThrottle = (ThrottleTimer) throttle;
                        // The timestamp is only moved on an accepted click, so the interval is
                        // measured from the last click that went through, and elapsedRealtime is
                        // used because it keeps counting monotonically even if the wall clock is
                        // changed.
                        if (clickThrottle.isIntervalElapsed()) {
                            // Stamping before invoking means a second click arriving while the
                            // callback is still running is already inside the new interval and is
                            // rejected.
                            clickThrottle.lastTimestamp = SystemClock.elapsedRealtime();
                            onClick.invoke(view);
                        }
                    }
                    return;
                }
            case 2:
                {
                    RecyclerView.ViewHolder holder = (EffectItemHolder) this.first;
                    ArEffectListener listener = (ArEffectListener) this.second;
                    View itemView = holder.itemView;
                    Object tag = itemView.getTag();
                    CheckableArEffect effect;
                    // Only an item view whose tag is a CheckableArEffect reacts; with any other
                    // tag, or none, the click does nothing, so the binder must set the tag.
                    if (tag instanceof CheckableArEffect) {
                        effect = (CheckableArEffect) tag;
                    } else {
                        effect = null;
                    }
                    if (effect != null) {
                        // Only http and https URIs count as remote here; any other URI, such as a
                        // local file or asset path, goes to the toggle branch below instead.
                        if (URLUtil.isNetworkUrl(effect.getArEffect().getUri())) {
                            // Remote effect: it has to be downloaded first
                            if (listener != null) {
                                holder.getAdapterPosition();
                                ArEffectClickHandler handler = (ArEffectClickHandler) listener;
                                // Only kind 0, where the owner is a CameraFragment, acts on a
                                // remote effect; every other kind leaves a remote effect untouched
                                // on click.
                                switch (handler.kind) {
                                    case 0:
                                        {
                                            // The effect is flagged as downloading and any playing
                                            // mask is cleared first, so nothing stays applied
                                            // while the new effect is fetched.
                                            effect.setDownloading(true);
                                            CameraFragment fragment = (CameraFragment) handler.owner;
                                            fragment.getViewModel().clearMaskEffect();
                                            // The pending effect is stored where the apply step
                                            // will look for it: typeId 1000 goes to the filter
                                            // controller's current effect, 1001 to the mask
                                            // controller's last mask, and any other typeId to
                                            // neither.
                                            int typeId = effect.getArEffect().getTypeId();
                                            if (typeId != 1000) {
                                                if (typeId == 1001) {
                                                    CameraViewModel viewModel = fragment.getViewModel();
                                                    MaskEffectController maskController = viewModel.maskController;
                                                    String message = "Set last mask effect = " + effect;
                                                    Log.d("CameraAREffectHandler", message);
                                                    maskController.lastMaskEffect = effect.getArEffect();
                                                }
                                            } else {
                                                CameraViewModel viewModel = fragment.getViewModel();
                                                FilterEffectController filterController = viewModel.filterController;
                                                filterController.currentEffect = effect.getArEffect();
                                            }
                                            CameraViewModel viewModel = fragment.getViewModel();
                                            CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                                            MaskEffectController maskController = viewModel.maskController;
                                            String message = "Download effect = " + effect;
                                            Log.d("CameraAREffectHandler", message);
                                            ArrayList downloadingEffects = maskController.downloadingEffects;
                                            // Downloads are keyed by effect name, so tapping the
                                            // same remote effect again while its download is
                                            // pending neither adds a duplicate entry nor launches
                                            // a second task.
                                            if (!downloadingEffects.contains(effect.getArEffect().getName())) {
                                                downloadingEffects.add(effect.getArEffect().getName());
                                                // Listeners are notified before the task starts, so
                                                // the list can show the downloading state at once.
                                                maskController.notifyEffectsChanged();
                                                // The download runs in the view model's coroutine
                                                // scope, so it is cancelled together with the view
                                                // model when that is cleared.
                                                Launcher.launch(scope, null, 0,
                                                        new DownloadMaskEffectTask(maskController, effect, null), 3);
                                            }
                                            break;
                                        }
                                    default:
                                        break;
                                }
                            }
                        } else if ((!effect.getChecked() || !effect.getUncheckable()) && listener != null) {
                            ArEffectClickHandler handler = (ArEffectClickHandler) listener;
                            switch (handler.kind) {
                                case 0:
                                    {
                                        String name = effect.getArEffect().getName();
                                        // An unchecked effect is applied and a checked one is
                                        // cleared; both steps are followed by the controller
                                        // update further down, which repeats the same checked
                                        // test.
                                        if (!effect.getChecked()) {
                                            CameraFragment fragment = (CameraFragment) handler.owner;
                                            ArEffect arEffect = effect.getArEffect();
                                            int typeId = arEffect.getTypeId();
                                            if (typeId != 1000) {
                                                if (typeId == 1001) {
                                                    CameraViewModel viewModel = fragment.getViewModel();
                                                    // Mask and filter application both run on the IO
                                                    // dispatcher inside the view model scope, so the
                                                    // click returns before the effect is actually
                                                    // applied.
                                                    Launcher.launch(ViewModelKt.getViewModelScope(viewModel),
                                                            AppDispatchers.provider.io, 0,
                                                            new ApplyMaskEffectTask(null, viewModel, arEffect), 2);
                                                }
                                            } else {
                                                CameraViewModel viewModel = fragment.getViewModel();
                                                Launcher.launch(ViewModelKt.getViewModelScope(viewModel),
                                                        AppDispatchers.provider.io, 0,
                                                        new ApplyFilterEffectTask(null, viewModel, arEffect), 2);
                                            }
                                            // The mask_applied event is logged only for a mask
                                            // (typeId 1001) with a non-empty name; applying a
                                            // filter is never logged here.
                                            if (name.length() > 0 && effect.getArEffect().getTypeId() == 1001) {
                                                ((CameraFragment) handler.owner).getViewModel().logEvent("mask_applied", name);
                                            }
                                        } else {
                                            CameraFragment fragment = (CameraFragment) handler.owner;
                                            // What gets cleared depends on the effect currently
                                            // playing, not on the clicked one; with nothing
                                            // playing (null) neither the filter nor the mask is
                                            // cleared.
                                            Integer effectTypeId = fragment.getViewModel().getPlayingEffectTypeId();
                                            if (effectTypeId == null || effectTypeId.intValue() != 1000) {
                                                if (effectTypeId != null && effectTypeId.intValue() == 1001) {
                                                    fragment.getViewModel().clearMaskEffect();
                                                }
                                            } else {
                                                CameraViewModel viewModel = fragment.getViewModel();
                                                Launcher.launch(ViewModelKt.getViewModelScope(viewModel),
                                                        AppDispatchers.provider.io, 0,
                                                        new ClearFilterEffectTask(viewModel, null), 2);
                                            }
                                            if (effect.getArEffect().getTypeId() == 1001) {
                                                ((CameraFragment) handler.owner).getViewModel().logEvent("mask_canceled", name);
                                            }
                                        }
                                        // Second step, for both apply and clear: update the
                                        // matching controller's stored effect; a typeId other than
                                        // 1000 or 1001 stops here.
                                        int typeId = effect.getArEffect().getTypeId();
                                        if (typeId != 1000) {
                                            if (typeId != 1001) {
                                                break;
                                            }
                                            CameraViewModel viewModel = ((CameraFragment) handler.owner).getViewModel();
                                            MaskEffectController maskController = viewModel.maskController;
                                            String message = "Toggle last mask effect = " + effect;
                                            Log.d("CameraAREffectHandler", message);
                                            // The previous mask's name is read before
                                            // lastMaskEffect is replaced, so the cancel event
                                            // below reports the mask being left, and
                                            // lastMaskEffect must not be null at this point.
                                            String lastName = maskController.lastMaskEffect.getName();
                                            if (!effect.getChecked()) {
                                                maskController.lastMaskEffect = effect.getArEffect();
                                                maskController.applyLastMask();
                                            } else {
                                                // Unchecking stores the controller's empty
                                                // placeholder instead of null, so later reads of
                                                // lastMaskEffect, such as the name lookup above,
                                                // keep working.
                                                maskController.lastMaskEffect = maskController.emptyEffect();
                                                if (maskController.isActive) {
                                                    maskController.restoreMask();
                                                }
                                            }
                                            // When a named mask was active and the clicked
                                            // effect's URI parses equal to Uri.EMPTY, the switch
                                            // counts as cancelling that previous mask, so the
                                            // event carries the old name with the camera source.
                                            if (lastName.length() > 0) {
                                                Uri uri = Uri.parse(effect.getArEffect().getUri());
                                                if (Objects.equals(uri, Uri.EMPTY)) {
                                                    maskController.trackEvent("mask_canceled", lastName, "camera");
                                                    if (maskController.isActive) {
                                                        maskController.restoreMask();
                                                    }
                                                }
                                            }
                                            // Listeners are notified once, after lastMaskEffect
                                            // and any restore are settled, so they see the final
                                            // state of this click.
                                            maskController.notifyEffectsChanged();
                                            break;
                                        }
                                        // Only typeId 1000 reaches this point, since other values
                                        // leave through one of the two breaks above; checking
                                        // stores this effect, unchecking stores the controller's
                                        // default, and applyEffect runs either way, in addition to
                                        // the task launched earlier.
                                        CameraViewModel viewModel = ((CameraFragment) handler.owner).getViewModel();
                                        FilterEffectController filterController = viewModel.filterController;
                                        filterController.currentEffect = !effect.getChecked()
                                                ? effect.getArEffect() : filterController.defaultEffect();
                                        filterController.applyEffect();
                                        break;
                                    }
                                default:
                                    {
                                        // Any other handler kind belongs to the editor overlay;
                                        // without a callback the click is dropped, and the
                                        // callback must be an EditorEventListener so its fragment
                                        // can toggle the effect.
                                        EditorOverlayCallback callback = ((EditorOverlayView) handler.owner).getCallback();
                                        if (callback != null) {
                                            EditorFragment.toggleArEffect(((EditorEventListener) callback).fragment, effect);
                                        }
                                        break;
                                    }
                            }
                        }
                    }
                    return;
                }
            case 3:
                {
                    // Same order as case 0, dismiss and then invoke, but it accepts any
                    // DialogFragment.
                    DialogFragment dialog = (DialogFragment) this.first;
                    Function0 listener = (Function0) this.second;
                    dialog.dismiss();
                    listener.invoke();
                    return;
                }
            case 4:
                {
                    EditorSearchView searchView = (EditorSearchView) this.first;
                    EditorSearchViewBinding binding = (EditorSearchViewBinding) this.second;
                    // Clears the query, drops focus from the text field, and hides the clicked
                    // view itself, so the clear button disappears once there is nothing to clear.
                    searchView.setText("");
                    ((EditText) binding.editorSearchTextView).clearFocus();
                    view.setVisibility(View.GONE);
                    return;
                }
            case 5:
                {
                    // Case 5 and case 9 behave the same: the album is handed to the adapter's
                    // listener with no extra checks.
                    AlbumListAdapter adapter = (AlbumListAdapter) this.first;
                    Album album = (Album) this.second;
                    adapter.listener.invoke(album);
                    return;
                }
            case 6:
                {
                    TextEditorBinding binding = (TextEditorBinding) this.first;
                    PhotoEditorFragment fragment = (PhotoEditorFragment) this.second;
                    // While the before/after comparison is activated, reset clicks are ignored so
                    // the shown comparison is not changed.
                    if (!binding.beforeAfterButton.isActivated()) {
                        PhotoEditorViewModel viewModel = fragment.getViewModel();
                        // Finds the first checked main item; if the list exists but none is
                        // checked, this throws NoSuchElementException, while a null list leaves
                        // nothing selected and the reset is skipped.
                        Iterable actions = (List) viewModel.mainItems.getValue();
                        ListUIData selected;
                        if (actions != null) {
                            Iterator iterator = actions.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                }
                                selected = (ListUIData) iterator.next();
                            } while (!selected.checked);
                        } else {
                            selected = null;
                        }
                        if (selected != null) {
                            // Dispatch is by enum ordinal: ordinal 0 takes the branch that resets
                            // ADJUST, ordinal 1 the one that resets RETOUCH, and any other ordinal
                            // resets each checked effect type in the group list.
                            int ordinal = ((EditorAction) selected.data).ordinal();
                            PhotoEditor jsBridge = viewModel.getEditor();
                            app.editor.history.PhotoEditorViewModel repository = viewModel.repository;
                            float defaultValue = 0.0F;
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    // Reset every checked effect type to its default
                                    for (Object typeItem : (Iterable) viewModel.groupItems.getValue()) {
                                        ListUIData typeData = (ListUIData) typeItem;
                                        if (typeData.checked) {
                                            PhotoEditorActionEffectType effectType = (PhotoEditorActionEffectType) typeData.data;
                                            // The type's reset script runs in the editor before
                                            // the repository is changed, so the image is reset
                                            // even if no applied effect of this category is found.
                                            jsBridge.runScript(effectType.resetCallJS);
                                            MutableStateFlow effects = repository.getAppliedEffects();
                                            EffectCategory kind = effectType.effectType;
                                            // Only the first applied effect of this category is
                                            // looked at, to learn which editor action it belonged
                                            // to before the category's effects are removed.
                                            PhotoEditorActionEffect found = null;
                                            for (Object candidate : (Iterable) effects.getValue()) {
                                                if (((PhotoEditorActionEffect) candidate).effectType == kind) {
                                                    found = (PhotoEditorActionEffect) candidate;
                                                    break;
                                                }
                                            }
                                            EditorAction action;
                                            if (found != null) {
                                                action = found.action;
                                            } else {
                                                action = null;
                                            }
                                            // Removes every applied effect of this category; the
                                            // following check then sees only what is left.
                                            repository.updateEffects(it -> it.effectType != kind);
                                            if (action != null) {
                                                // The action stays in the active tools while any
                                                // other applied effect still uses it: if two
                                                // categories share action A and only one is reset, A
                                                // remains active.
                                                boolean actionStillUsed = false;
                                                for (Object remaining : (Iterable) effects.getValue()) {
                                                    if (((PhotoEditorActionEffect) remaining).action == action) {
                                                        actionStillUsed = true;
                                                        break;
                                                    }
                                                }
                                                if (!actionStillUsed) {
                                                    MutableStateFlow appliedActions;
                                                    Object current;
                                                    // Lock-free update: read the set, build a copy
                                                    // without the action, and retry if another writer
                                                    // changed the flow in between, so concurrent edits
                                                    // to the active tools are not lost.
                                                    do {
                                                        appliedActions = repository.getActiveTools();
                                                    } while (!appliedActions.compareAndSet(current = appliedActions.getValue(),
                                                            SetsKt.minus((Set) current, action)));
                                                }
                                            }
                                            MutableStateFlow appliedTypes;
                                            Object current;
                                            // Same retrying compare-and-set pattern, removing the
                                            // category from the active modes.
                                            do {
                                                appliedTypes = repository.getActiveModes();
                                            } while (!appliedTypes.compareAndSet(current = appliedTypes.getValue(),
                                                    SetsKt.minus((Set) current, kind)));
                                            // Called once for each checked type, so resetting
                                            // three types records three states rather than one.
                                            repository.pushState();
                                        }
                                    }
                                } else {
                                    // Retouch reset: each applied retouch effect has its script
                                    // run with intensity 0, and a null list skips the scripts but
                                    // still clears the repository state below.
                                    Iterable retouchEffects = (List) viewModel.retouchItems.getValue();
                                    if (retouchEffects != null) {
                                        for (Object item : retouchEffects) {
                                            ListUIData effectData = (ListUIData) item;
                                            if (effectData.effectApplied) {
                                                // String.format without a Locale formats the float
                                                // with the device's default locale.
                                                String script = String.format(((PhotoEditorActionEffect) effectData.data).jsCallString,
                                                        Float.valueOf(0.0F));
                                                jsBridge.runScript(script);
                                            }
                                        }
                                    }
                                    repository.updateEffects(it -> it.effectType != EffectCategory.RETOUCH);
                                    MutableStateFlow appliedActions;
                                    Object current;
                                    do {
                                        appliedActions = repository.getActiveTools();
                                    } while (!appliedActions.compareAndSet(current = appliedActions.getValue(),
                                            SetsKt.minus((Set) current, EditorAction.RETOUCH)));
                                    // Besides removing the effects and the RETOUCH tool, the
                                    // selection is emptied, and the intensity label is reset to no
                                    // text and 0.
                                    repository.getSelectedEffects().setValue(SetsKt.emptySet());
                                    repository.pushState();
                                    viewModel.updateIntensityLabel(null, 0.0F);
                                }
                            } else {
                                Iterable adjustEffects = (List) viewModel.adjustItems.getValue();
                                if (adjustEffects != null) {
                                    for (Object item : adjustEffects) {
                                        ListUIData effectData = (ListUIData) item;
                                        if (effectData.effectApplied) {
                                            PhotoEditorActionEffect actionEffect = (PhotoEditorActionEffect) effectData.data;
                                            Function1 recalculate = actionEffect.recalculateIntensityValue;
                                            // Without a recalculate function the script gets 0.0;
                                            // with one, the effect's default value is mapped
                                            // through it first, so a default of 50 becomes
                                            // whatever the function returns for 50.
                                            float intensity = recalculate != null
                                                    ? ((Number) recalculate.invoke(Float.valueOf(actionEffect.defaultValue))).floatValue()
                                                    : 0.0F;
                                            String script = String.format(actionEffect.jsCallString, Float.valueOf(intensity));
                                            jsBridge.runScript(script);
                                        }
                                    }
                                }
                                // Removes every ADJUST effect and the ADJUST tool, with the same
                                // retrying compare-and-set pattern as above, before recording the
                                // state.
                                repository.updateEffects(it -> it.effectType != EffectCategory.ADJUST);
                                MutableStateFlow appliedActions;
                                Object current;
                                do {
                                    appliedActions = repository.getActiveTools();
                                } while (!appliedActions.compareAndSet(current = appliedActions.getValue(),
                                        SetsKt.minus((Set) current, EditorAction.ADJUST)));
                                repository.pushState();
                                // The label shows the selected action's default: with no selected
                                // action, or no formatter, progress stays 0 and the label shows
                                // formatPercent(0) with value 0.0.
                                PhotoEditorActionEffect selectedEffect = viewModel.getSelectedAction();
                                if (selectedEffect != null) {
                                    defaultValue = selectedEffect.defaultValue;
                                }
                                if (selectedEffect != null) {
                                    Function1 intensityToProgress = selectedEffect.formatIntensityValue;
                                    if (intensityToProgress != null) {
                                        progress = ((Number) intensityToProgress.invoke(Float.valueOf(defaultValue))).intValue();
                                    }
                                }
                                viewModel.updateIntensityLabel(PhotoEditorViewModel.formatPercent(progress), defaultValue);
                            }
                        }
                    }
                    return;
                }
            case 7:
                {
                    ListUIData effect = (ListUIData) this.first;
                    EffectAdapter adapter = (EffectAdapter) this.second;
                    // Only an available item that is not already checked forwards its data, so
                    // tapping the current or an unavailable effect does nothing.
                    if (effect.available && !effect.checked) {
                        adapter.onItemClick.invoke(effect.data);
                    }
                    return;
                }
            case 8:
                {
                    EffectTypeAdapter adapter = (EffectTypeAdapter) this.first;
                    ListUIData action = (ListUIData) this.second;
                    // Forwards the effect type's data on every click, with no check for
                    // availability or selection.
                    adapter.onClick.invoke(action.data);
                    return;
                }
            case 9:
                {
                    AlbumListAdapter adapter = (AlbumListAdapter) this.first;
                    Album album = (Album) this.second;
                    adapter.listener.invoke(album);
                    return;
                }
            case 10:
                {
                    GalleryAdapter adapter = (GalleryAdapter) this.first;
                    ImageGalleryResource item = (ImageGalleryResource) this.second;
                    // Passes the gallery item straight to the adapter's handler.
                    adapter.clickHandler.invoke(item);
                    return;
                }
            case 12:
                {
                    EditorItemAdapter adapter = (EditorItemAdapter) this.first;
                    CaptionsLanguageItem item = (CaptionsLanguageItem) this.second;
                    ((Function1) adapter.callback).invoke(item);
                    return;
                }
            case 14:
                {
                    EditorItemAdapter adapter = (EditorItemAdapter) this.first;
                    CheckableData typefaceData = (CheckableData) this.second;
                    ((Function1) adapter.callback).invoke(typefaceData.data);
                    return;
                }
            case 17:
            case 18:
                {
                    EditorItemAdapter adapter = (EditorItemAdapter) this.first;
                    CheckableData item = (CheckableData) this.second;
                    ((Function1) adapter.callback).invoke(item);
                    return;
                }
            case 19:
                {
                    EditorScreenBinding binding = (EditorScreenBinding) this.first;
                    EditorOverlayView overlay = (EditorOverlayView) this.second;
                    // Any running fling of the track view is stopped first, so its scroll position
                    // no longer moves while the overlay changes state.
                    binding.autoCutTrackCutView.getScroller().forceFinished(true);
                    overlay.setState(109);
                    EditorOverlayCallback callback = overlay.getCallback();
                    if (callback != null) {
                        EditorOverlayCallback overlayCallback = (EditorOverlayCallback) callback;
                        Log.d("AutoCut", "onAutoCutAdjustSoundSave");
                        EditorViewModel viewModel = ((EditorEventListener) overlayCallback).fragment.getViewModel();
                        // Saves only when the flag is not TRUE, so null or false trigger a save
                        // and a repeated tap after saving does not save or refresh playback again.
                        if (!Objects.equals(viewModel.autoCutSoundSaved.getValue(), Boolean.TRUE)) {
                            viewModel.saveAutoCutSound();
                            viewModel.updatePlayback();
                        }
                    }
                    return;
                }
            default:
                {
                    // Any type without its own case lands here; the overlay's takeClick decides
                    // whether the click is forwarded to the callback.
                    EditorOverlayView overlay = (EditorOverlayView) this.first;
                    Function1 onClick = (Function1) this.second;
                    // Ignore clicks that come faster than the overlay's debounce interval
                    if (overlay.takeClick()) {
                        onClick.invoke(view);
                    }
                    return;
                }
        }
    }
}
