/*
 * Fixed catalogue of editor alert dialogs. Each constant carries five Android resource ids: a
 * title text, a description text, an icon given as a theme attribute, and positive and negative
 * button labels. The constants implement DraftAlertConfig, whose getters return the matching
 * stored field, so a constant can be passed wherever a DraftAlertConfig is expected. Several
 * constants reuse another's resources, so editing a shared string or attribute changes every alert
 * that points at it.
 */
package app.editor7;

import app.media.DraftAlertConfig;
import com.fenriro.sdk.ve.demo.R;

public enum EditorAlert implements DraftAlertConfig {

    /**
     * Reset alert
     */
    RESET_ALL (
            R.string.editor_alert_reset_all,
            R.string.editor_alert_reset_all_desc,
            R.attr.alert_editor_reset_all,
            R.string.editor_alert_reset_all_positive,
            R.string.editor_alert_reset_all_negative
    ),

    RESET_EFFECTS (
            R.string.editor_alert_reset_effects,
            R.string.editor_alert_reset_effects_desc,
            R.attr.alert_editor_reset_effects,
            R.string.editor_alert_reset_effects_positive,
            R.string.editor_alert_reset_effects_negative
    ),

    RESET_SINGLE_VIDEO (
            R.string.editor_alert_reset_all_single_video,
            R.string.editor_alert_reset_all_single_video_desc,
            R.attr.alert_editor_reset_single_video,
            R.string.editor_alert_reset_all_single_video_positive,
            R.string.editor_alert_reset_all_single_video_negative
    ),

    /**
     * Adjust clips alert
     */
     ADJUST_CLIPS (
             R.string.editor_alert_adjust_clips,
             R.string.editor_alert_adjust_clips_desc,
             R.attr.alert_editor_adjust_clips,
             R.string.editor_alert_adjust_clips_positive,
             R.string.editor_alert_adjust_clips_negative
     ),

     IMPORT_FAILED (
             R.string.editor_alert_import_failed,
             R.string.editor_alert_import_failed_desc,
             R.attr.alert_editor_import_failed,
             R.string.editor_alert_import_failed_positive,
             R.string.editor_alert_import_failed_negative
     ),

     EXPORT_INTERRUPTED (
             R.string.editor_alert_export_interrupted,
             R.string.editor_alert_export_interrupted_desc,
             R.attr.alert_editor_export_interrupted,
             R.string.editor_alert_export_interrupted_positive,
             R.string.editor_alert_export_interrupted_negative
     ),

    DISCARD_AUTO_CUT (
            R.string.editor_alert_discard_auto_cut,
            R.string.editor_alert_discard_auto_cut_disc,
            R.attr.alert_editor_discard_auto_cut,
            R.string.editor_alert_discard_auto_cut_positive,
            R.string.editor_alert_discard_auto_cut_negative
    ),
    /**
     * Shares its description, icon attribute and negative button with DISCARD_AUTO_CUT; only the
     * title and positive label differ.
     */
    TRY_AGAIN_AUTO_CUT (
            R.string.auto_cut_something_went_wrong_try_again,
            R.string.editor_alert_discard_auto_cut_disc,
            R.attr.alert_editor_discard_auto_cut,
            R.string.auto_cut_try_again,
            R.string.editor_alert_discard_auto_cut_negative
    ),
    /**
     * Reuses the auto-cut icon attribute and the negative label of IMPORT_FAILED rather than
     * resources of its own.
     */
    CREATE_NEW_CAPTIONS (
            R.string.editor_alert_create_new_captions,
            R.string.editor_alert_previous_will_be_deleted,
            R.attr.alert_editor_discard_auto_cut,
            R.string.editor_alert_create,
            R.string.editor_alert_import_failed_negative
    ),
    /**
     * Its description and its keep label are shared with DELETE_ALL_CAPTIONS.
     */
    DISCARD_CAPTIONS (
            R.string.captions_discard_captions,
            R.string.captions_discard_captions_desc,
            R.attr.alert_editor_discard_auto_cut,
            R.string.captions_discard,
            R.string.captions_keep
    ),
    /**
     * Differs from DISCARD_CAPTIONS only in title and positive label; the icon attribute is again
     * the auto-cut one.
     */
    DELETE_ALL_CAPTIONS (
            R.string.captions_delete_captions,
            R.string.captions_discard_captions_desc,
            R.attr.alert_editor_discard_auto_cut,
            R.string.captions_delete,
            R.string.captions_keep
    );

    public final int titleRes;
    public final int descriptionRes;
    /**
     * Holds an R.attr id, not a drawable id, so it has to be resolved against the current theme
     * before it can be shown.
     */
    public final int iconAttr;
    public final int positiveButtonRes;
    public final int negativeButtonRes;

    /**
     * Argument order is title, description, icon, positive, negative. All five are plain ints, so
     * swapping two of them in a constant still compiles but silently shows the wrong text or
     * image.
     */
    EditorAlert(
            int title,
            int description,
            int icon,
            int positiveButton,
            int negativeButton
    ) {
        this.titleRes = title;
        this.descriptionRes = description;
        this.iconAttr = icon;
        this.positiveButtonRes = positiveButton;
        this.negativeButtonRes = negativeButton;
    }

    @Override
    public int getPositiveButtonRes() {
        return positiveButtonRes;
    }

    /**
     * Returns the theme attribute stored in iconAttr despite the Res name; every constant supplies
     * an R.attr value here.
     */
    @Override
    public int getIconRes() {
        return iconAttr;
    }

    @Override
    public int getDescriptionRes() {
        return descriptionRes;
    }

    @Override
    public int getNegativeButtonRes() {
        return negativeButtonRes;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }
}
