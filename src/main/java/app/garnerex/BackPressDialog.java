package app.garnerex;

import android.content.Context;

import callbacks.DraftCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import draft.ScreenCompanion;
import drafts.DraftSheet;
import exporting.ExportSheet;
import models.Draft;
import modes.ExportMode;
import panels.ActionPanel;
import panels.PanelSheet;
import picker.PickerSheet;

/**
 * One dialog class serves several owner types. id decides how a back press is routed, and owner
 * must be the type that branch casts to, or a ClassCastException follows.
 */
public final class BackPressDialog extends BottomSheetDialog {

    public final int id;
    public final BottomSheetDialogFragment owner;

    public BackPressDialog(BottomSheetDialogFragment owner, Context context, int theme, int id) {
        this.id = id;
        this.owner = owner;
        super(context, theme);
    }

    @Override
    public final void onBackPressed() {
        int id = this.id;
        BottomSheetDialogFragment owner = this.owner;
        switch (id) {
            case 0: {
                GarneRexFragment2 fragment = (GarneRexFragment2) owner;
                ScreenCompanion companion = GarneRexFragment2.Companion;
                fragment.getViewModel().trackEvents.tryEmit(ExportResultStep.INSTANCE);
                return;
            }
            case 1:
                ((PickerSheet) owner).onBack();
                return;
            case 2: {
                PanelSheet panel = (PanelSheet) owner;
                // A panel that is not dismissible ignores back entirely.
                if (panel.isDismissible()) {
                    panel.dismissPanel(true);
                }
                return;
            }
            case 3:
                ((ActionPanel) owner).onBack();
                return;
            case 4: {
                ExportSheet sheet = (ExportSheet) owner;
                ScreenCompanion companion = ExportSheet.Companion;
                // Back does nothing while the sheet is in EXPORT_DRAFT mode.
                if ((ExportMode) sheet.exportMode.getValue() != ExportMode.EXPORT_DRAFT) {
                    sheet.cancelAction.invoke();
                }
                return;
            }
            // Every id above 4 treats owner as a DraftSheet. The draft is reported only if both it
            // and the callback exist. The sheet closes either way.
            default: {
                DraftSheet sheet = (DraftSheet) owner;
                ScreenCompanion companion = DraftSheet.Companion;
                Draft selected = sheet.getViewModel().selectedDraft;
                if (selected != null) {
                    DraftCallback callback = sheet.draftCallback;
                    if (callback != null) {
                        callback.onDraftSelected(selected);
                    }
                }
                sheet.close();
                return;
            }
        }
    }
}
