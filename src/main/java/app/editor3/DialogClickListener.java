/*
 * Handles the two buttons of the caption-editing bottom sheet, chosen by kind: kind 0 selects the
 * current caption and closes the dialog, and any other kind also applies the texts typed in the
 * adapter. The apply path logs each old-to-new text pair, then walks the view model's checkable
 * caption list. For each caption with a non-empty edited text, it finds the text effect with the
 * same UUID in the editor's repository, rebuilds it with the new text and re-applies it in the
 * current caption style. It then publishes a new list of caption copies that keep their checked
 * flags, and closes the dialog.
 */
package app.editor3;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.captions2.CaptionsEditingAdapter;
import app.captions3.CaptionsStyle;
import app.captions4.CaptionsData;
import app.captions5.CaptionsProcessor;
import app.draft.CheckableData;
import app.editor7.EffectsManager;
import app.editor7.ValdeVio;
import app.effects6.TextEffect;
import app.files.Logger2;
import app.jallalio.style.AppearanceParams;
import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * 0 is the plain close path, and any other value is apply-and-close.
     */
    public final int kind;
    public final CaptionsEditingBottomSheet sheet;

    public DialogClickListener(CaptionsEditingBottomSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                sheet.getViewModel().selectCurrentCaption();
                Dialog dialog = sheet.getDialog();
                // getDialog can return null, and then nothing is dismissed.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                sheet.getViewModel().selectCurrentCaption();
                CaptionsProcessor viewModel = sheet.getViewModel();
                // Edits kept by the adapter, keyed by the original caption. The lookups below find
                // an edit only when a key equals the caption held in captionItems.
                LinkedHashMap<CaptionsData, String> linkedHashMap = ((CaptionsEditingAdapter) sheet.adapter.getValue()).editedTexts;
                List<CheckableData> list = (List) viewModel.captionItems.getValue();
                // A null LiveData value is treated as an empty list, which leads to the no-changes
                // branch.
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                // Both the edits and the caption list must be non-empty. Otherwise nothing is
                // rebuilt or published, and only a log line is written.
                if (!linkedHashMap.isEmpty() && !list.isEmpty()) {
                    List apply = new ArrayList(linkedHashMap.size());
                    Iterator<Map.Entry<CaptionsData, String>> it = linkedHashMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<CaptionsData, String> entry = it.next();
                        apply.add(entry.getKey().text + " -> " + entry.getValue());
                    }
                    String str = "Apply caption changes = \n" + ListUtils.joinToString(apply, "\n", null, null, null, 62);
                    Log.d("CaptionsProcessor", str);
                    Logger2 logger = AppLogs.logger;
                    // The variable now collects the rebuilt CheckableData items, sized from the
                    // caption list, with 10 as the fallback capacity.
                    apply = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
                    Iterator<CheckableData> it2 = list.iterator();
                    while (it2.hasNext()) {
                        CheckableData next = it2.next();
                        CaptionsData first = (CaptionsData) next.data;
                        String newText = linkedHashMap.get(first);
                        // A null text and an empty text both count as unedited: the caption keeps
                        // its old text and no effect is touched.
                        boolean z = newText == null || newText.length() == 0;
                        if (!z) {
                            // Falls back to a newly created style when none is selected, so
                            // applyToStickers always receives a style.
                            CaptionsStyle captionsStyle = (CaptionsStyle) viewModel.selectedCaptionState.getValue();
                            if (captionsStyle == null) {
                                captionsStyle = viewModel.createCaptionState();
                            }
                            ValdeVio captionsEditor = viewModel.captionsEditor;
                            EffectsManager effectRepository = captionsEditor.getRepository();
                            Iterator it3 = effectRepository.getCaptions().iterator();
                            Object found;
                            UUID uuid;
                            // Linear search for the first effect whose UUID equals the caption's.
                            // found stays null when none matches, and then only the list entry is
                            // rebuilt.
                            do {
                                if (!it3.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = it3.next();
                                uuid = ((TextEffect) found).uuid.getUuid();
                            } while (!EffectUtils.areEqual(first.uuid, uuid));
                            TextEffect textEffect = (TextEffect) found;
                            if (textEffect != null) {
                                AppearanceParams old = textEffect.appearanceParams;
                                // Only the displayed text changes. originalText and the other
                                // appearance fields are carried over from the old params.
                                AppearanceParams appearance = new AppearanceParams(newText, old.originalText, old.alignment, old.textSize, old.lineLengths, old.textColor, old.backgroundColor, old.typefaceId, old.fillBackground, old.typefaceName, old.isBold, old.effectId);
                                TextEffect copy = TextEffect.copy(textEffect, null, 0L, 0L, 0, null, 0L, appearance, null, 447);
                                // Drawn anew in the captions' style and put in place of the old effect.
                                captionsEditor.applyToStickers(new ArrayList(Collections.singletonList(copy)), captionsStyle);
                            }
                        } else {
                            // Logged for every caption that has no edited text, not only for
                            // failed lookups.
                            Log.d("CaptionsProcessor", "Cannot find new edited caption text");
                            Logger2 logger2 = AppLogs.logger;
                        }
                        // Unedited captions keep their current text, so their copy has the same
                        // content.
                        if (z) {
                            newText = first.text;
                        }
                        /**
                         * Makes a copy of the {@link CaptionsData} with a new text.
                         */
                        CaptionsData data = CaptionsData.withText(first, newText);
                        // The checked flag comes from the old item, so selection survives the
                        // edit.
                        CheckableData it4 = new CheckableData(data, next.checked);
                        apply.add(it4);
                    }
                    // Publishes the rebuilt list in the same order as captionItems.
                    viewModel.notifyCheckableCaptions(apply);
                } else {
                    Log.d("CaptionsProcessor", "Captions have no changes");
                    Logger2 logger3 = AppLogs.logger;
                }
                // The dialog closes on both the changed and the unchanged paths.
                Dialog dialog2 = sheet.getDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
        }
    }
}
