package app.captions;

import app.effects.ui.Alignment;

/**
 * The style bar's buttons for a captions sheet: kind 0 is the V1 sheet (CaptionsBottomSheet of
 * this package), any other kind the V2 sheet (app.editor3.CaptionsBottomSheet). Typeface, color
 * and text style each show their own list and hide the others; alignment steps start, center,
 * end; fill toggles the background. A changed alignment or fill is applied to the captions.
 */
public final class CaptionsItemHolder implements CaptionsStyleCallback {
    public final Object item;
    public final int position;

    public CaptionsItemHolder(Object listItem, int i) {
        this.position = i;
        this.item = listItem;
    }

    @Override
    public void onTextTypefaceClick() {
        showLists(true, false, false);
    }

    @Override
    public void onTextColorClick() {
        showLists(false, true, false);
    }

    @Override
    public void onTextStyleClick() {
        showLists(false, false, true);
    }

    @Override
    public void onTextAlignClick() {
        com.fenriro.sdk.veui.ui.captions.CaptionsStyleActionView view = styleView();
        Alignment[] alignments = Alignment.values();
        Alignment next = alignments[0];
        for (Alignment alignment : alignments) {
            if (alignment.index == (view.getCurrentTextAlignment().index + 1) % 3) {
                next = alignment;
            }
        }
        view.setCurrentTextAlignment(next);
        applyStyle();
    }

    @Override
    public void onTextFillClick() {
        com.fenriro.sdk.veui.ui.captions.CaptionsStyleActionView view = styleView();
        view.setTextFillBackground(!view.isTextFillBackground());
        applyStyle();
    }

    private com.fenriro.sdk.veui.ui.captions.CaptionsStyleActionView styleView() {
        if (this.position == 0) {
            return ((CaptionsBottomSheet) this.item).getBinding().textActionsView;
        }
        return ((app.editor3.CaptionsBottomSheet) this.item).getBinding().textActionsView;
    }

    private void applyStyle() {
        if (this.position == 0) {
            ((CaptionsBottomSheet) this.item).applyCurrentStyle();
        } else {
            ((app.editor3.CaptionsBottomSheet) this.item).applyCurrentStyle();
        }
    }

    private void showLists(boolean typefaces, boolean colors, boolean textStyles) {
        if (this.position == 0) {
            CaptionsBottomSheet sheet = (CaptionsBottomSheet) this.item;
            sheet.setTypefacesVisible(typefaces);
            sheet.setColorsVisible(colors);
            sheet.setTextStylesVisible(textStyles);
        } else {
            app.editor3.CaptionsBottomSheet sheet = (app.editor3.CaptionsBottomSheet) this.item;
            sheet.setTypefaceVisible(typefaces);
            sheet.setColorPickerVisible(colors);
            sheet.setTextStyleVisible(textStyles);
        }
    }
}
