/*
 * Handles the apply buttons of the caption editing sheet, and index picks the behavior. Index 0
 * refreshes the captions drawable and closes the dialog. Any other index also takes the texts
 * edited in the CaptionsEditingAdapter. For each caption with a non-empty edited text, it looks up
 * the matching text effect by uuid, rebuilds that effect's appearance around the new text and
 * applies it with the current or default style. It then publishes a new checkable caption list
 * that carries the new texts and keeps each item's checked flag, and dismisses the dialog.
 */
package app.captions;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import app.captions2.CaptionsEditingAdapter;

import app.jallalio.style.AppearanceParams;

import app.draft.CheckableData;

import app.effects6.ObjectEffect;
import app.effects6.TextEffect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import app.files.Logger2;

import app.captions4.CaptionsData;


import app.captions3.CaptionsStyle;

import app.editor4.AppLogs;
import app.editor4.EditorUtils;
import app.editor4.EffectUtils;

import valdevio.CaptionsEditorViewModel;

/**
 * Each instance serves one button. fragment supplies the view model, the lazy editing adapter and
 * the dialog, and index chooses which click body runs.
 */
public final class CaptionsApplyClickListener implements View.OnClickListener {
    public final CaptionsEditingBottomSheet fragment;
    /**
     * 0 runs the plain apply. Every other value runs the apply with edits.
     */
    public final int index;

    public CaptionsApplyClickListener(CaptionsEditingBottomSheet captionsEditingBottomSheet, int i) {
        this.index = i;
        this.fragment = captionsEditingBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        CaptionsEditingBottomSheet captionsEditingBottomSheet = this.fragment;
        switch (i) {
            case 0:
                EffectUtils.checkParameterNotNull(captionsEditingBottomSheet, "this$0");
                captionsEditingBottomSheet.getViewModel().updateCaptionsDrawable();
                // getDialog can return null when the fragment has no dialog, so the dismiss is
                // guarded.
                Dialog dialog = captionsEditingBottomSheet.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            default:
                EffectUtils.checkParameterNotNull(captionsEditingBottomSheet, "this$0");
                captionsEditingBottomSheet.getViewModel().updateCaptionsDrawable();
                CaptionsEditorViewModel viewModel = captionsEditingBottomSheet.getViewModel();
                // editedTexts maps each edited CaptionsData to its new text. A LinkedHashMap keeps
                // the order the entries were put in, and the log below follows that order.
                LinkedHashMap linkedHashMap = ((CaptionsEditingAdapter) captionsEditingBottomSheet.adapter.getValue()).editedTexts;
                viewModel.getClass();
                EffectUtils.checkParameterNotNull(linkedHashMap, "changesMap");
                // A null captions list is treated as the empty list, which leads to the no-changes
                // branch.
                List list = (List) viewModel.captionsItemsLiveData.getValue();
                List effects = EmptyList.INSTANCE;
                if (list == null) {
                    list = effects;
                }
                // Work is done only when there is at least one edit and at least one caption.
                // Otherwise it only logs, and the dialog still closes afterwards.
                if (!linkedHashMap.isEmpty() && !list.isEmpty()) {
                    ArrayList changes = new ArrayList<>(linkedHashMap.size());
                    for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        // Each change is logged as old caption text, then " -> ", then the new
                        // text.
                        changes.add(((CaptionsData) entry.getKey()).text + " -> " + entry.getValue());
                    }
                    String message = "Apply caption changes = \n".concat(nf.p_2.d1(changes, "\n", null, null, null, 62));
                    EffectUtils.checkParameterNotNull(message, "message");
                    Log.d("CaptionsProcessor", message);
                    Logger2 logger = AppLogs.logger;
                    // effects first served as the empty fallback. From here on it holds the
                    // filtered current effects that captions are matched against.
                    effects = CaptionsEditorViewModel.filterByType(viewModel.currentEffects());
                    // The result list is presized to the caption count, or to 10 when the size is
                    // unknown, and keeps the captions in their input order.
                    ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (CheckableData checkableData : (List<CheckableData>) list) {
                        // The CaptionsData itself is the map key, so the lookup depends on its
                        // equals and hashCode. A caption that was never edited yields null.
                        String str = (String) linkedHashMap.get(checkableData.data);
                        boolean isTextEmpty = str == null || str.length() == 0;
                        Object data = checkableData.data;
                        if (!isTextEmpty) {
                            Iterator it = effects.iterator();
                            Object obj;
                            // Linear search. The first effect that both needs reprocessing and
                            // carries this caption's uuid wins, and obj stays null when none
                            // match.
                            while (true) {
                                if (!it.hasNext()) {
                                    obj = null;
                                    break;
                                }
                                obj = it.next();
                                ObjectEffect objectEffect = (ObjectEffect) obj;
                                if (EffectUtils.needsReprocessing(objectEffect) && EffectUtils.areEqual(objectEffect.getUuid().getUuid(), ((CaptionsData) data).uuid)) {
                                    break;
                                }
                            }
                            TextEffect textEffect = null;
                            // A matching effect that is not a TextEffect is skipped just like a
                            // missing one, and no effect is applied for that caption.
                            if (obj instanceof TextEffect) {
                                textEffect = (TextEffect) obj;
                            }
                            if (textEffect != null) {
                                AppearanceParams old = textEffect.appearanceParams;
                                // Only the text and the line lengths change, and every other
                                // appearance field is taken from the old params. The line lengths
                                // come from splitting the new text into lines, so a two-line text
                                // yields two lengths.
                                AppearanceParams appearance = new AppearanceParams(str, old.originalText, old.alignment, old.textSize, EditorUtils.textLengths(CaptionsEditorViewModel.splitTextIntoLines(str)), old.textColor, old.backgroundColor, old.typefaceId, old.fillBackground, old.typefaceName, old.isBold, old.effectId);
                                TextEffect copy = TextEffect.copy(textEffect, null, 0L, 0L, 0, null, 0L, appearance, null, 447);
                                CaptionsStyle captionsStyle = (CaptionsStyle) viewModel.getCurrentStyleLiveData().getValue();
                                // Without a selected style, the default captions style is used.
                                if (captionsStyle == null) {
                                    captionsStyle = viewModel.defaultCaptionsStyle();
                                }
                                // applyTextChanges combines the copied effect with the style. Its
                                // result, not the copy itself, goes to applyTextEffect.
                                viewModel.applyTextEffect(viewModel.applyTextChanges(copy, captionsStyle));
                            }
                        } else {
                            Log.d("CaptionsProcessor", "Cannot find new edited caption text");
                            Logger2 logger3 = AppLogs.logger;
                        }
                        // Captions with no edit, or with an empty edit, keep their old text. For
                        // example, an entry mapped to "" keeps captionsData.text.
                        CaptionsData captionsData = (CaptionsData) data;
                        if (str == null || str.length() == 0) {
                            str = captionsData.text;
                        }
                        // The checked flag is carried over, so selection survives the rewrite.
                        arrayList.add(new CheckableData(CaptionsData.withText(captionsData, str), checkableData.checked));
                    }
                    // The whole list is published in one call, after every matching effect has
                    // been applied.
                    viewModel.notifyCheckableCaptions(arrayList);
                } else {
                    Log.d("CaptionsProcessor", "Captions have no changes");
                    Logger2 logger2 = AppLogs.logger;
                }
                // The dialog closes in both branches, whether or not anything changed.
                Dialog dialog2 = captionsEditingBottomSheet.getDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                return;
        }
    }
}
