/*
 * Defines four draft alert kinds. Each constant binds a title, description, icon, positive-button
 * and negative-button resource id and exposes them through the DraftAlertConfig getters.
 */
package app.media;

import com.fenriro.sdk.ve.demo.R;

public enum DraftAlertKind implements DraftAlertConfig {

    /**
     * Arguments are in the order title, description, icon, positive, negative. The icon is a theme
     * attribute (R.attr), not a string or drawable id, so it has to be resolved through the theme
     * before it is used.
     */
    REMOVE(R.string.draft_alert_remove, R.string.draft_alert_remove_desc, R.attr.alert_draft_remove_icon_res, R.string.draft_alert_delete_positive, R.string.draft_alert_remove_negative),
    SAVE(R.string.draft_alert_save, R.string.draft_alert_save_desc, R.attr.alert_draft_save_icon_res, R.string.draft_alert_save_positive, R.string.draft_alert_save_negative),
    UPDATE(R.string.draft_alert_update, R.string.draft_alert_update_desc, R.attr.alert_draft_update_icon_res, R.string.draft_alert_update_positive, R.string.draft_alert_update_negative),
    RESTORE(R.string.draft_alert_restore, R.string.draft_alert_restore_desc, R.attr.alert_draft_restore_icon_res, R.string.draft_alert_restore_positive, R.string.draft_alert_restore_negative);

    public final int titleRes;

    public final int descriptionRes;

    public final int iconRes;

    public final int positiveButtonRes;

    public final int negativeButtonRes;

    /**
     * The values are stored exactly as passed. This parameter order differs from the getter order
     * in DraftAlertConfig, so check each position when you add a kind.
     */
    DraftAlertKind(int titleRes, int descriptionRes, int iconRes, int positiveButtonRes, int negativeButtonRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.iconRes = iconRes;
        this.positiveButtonRes = positiveButtonRes;
        this.negativeButtonRes = negativeButtonRes;
    }

    @Override
    public final int getPositiveButtonRes() {
        return this.positiveButtonRes;
    }

    @Override
    public final int getIconRes() {
        return this.iconRes;
    }

    @Override
    public final int getDescriptionRes() {
        return this.descriptionRes;
    }

    @Override
    public final int getNegativeButtonRes() {
        return this.negativeButtonRes;
    }

    @Override
    public final int getTitleRes() {
        return this.titleRes;
    }
}
