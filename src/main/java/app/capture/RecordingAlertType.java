/*
 * Enum of the confirmation alerts shown during recording, implementing DraftAlertConfig. Each
 * constant fixes five resource ids: title message, description, icon theme attribute, positive
 * button and negative button. The interface getters return those ids unchanged.
 * PREMIUM_AUDIO_QUALITY reuses the title, icon and positive button of PIP_USE_HEADPHONES and
 * differs only in its description. Both of those alerts, and USE_MASK_TO_RECORD_VIDEO, use the
 * same alert_no_button resource as their negative button.
 */
package app.capture;

import app.media.DraftAlertConfig;

import com.fenriro.sdk.ve.demo.R;

/**
 * RecordingAlertType defines the alert dialogs which can be triggered, depending on the user
 * actions
 */
public enum RecordingAlertType implements DraftAlertConfig {
    DELETE_LAST_VIDEO(
            R.string.alert_delete_video_message,
            R.string.alert_delete_video_desc,
            R.attr.alert_camera_delete_video,
            R.string.alert_delete_video_positive,
            R.string.alert_delete_video_negative
    ),
    SAVE(
            R.string.alert_save_video_chunk_message,
            R.string.alert_save_video_chunk_desc,
            R.attr.alert_camera_save,
            R.string.alert_save_video_positive,
            R.string.alert_save_video_negative
    ),
    PIP_USE_HEADPHONES(
            R.string.alert_pip_headphones_message,
            R.string.alert_pip_headphones_desc,
            R.attr.alert_pip_use_headphones,
            R.string.alert_pip_headphones_positive,
            R.string.alert_no_button
    ),
    USE_MASK_TO_RECORD_VIDEO(
            R.string.alert_use_mask_message,
            R.string.alert_use_mask_desc,
            R.attr.alert_use_mask,
            R.string.alert_use_mask_positive,
            R.string.alert_no_button
    ),
    PREMIUM_AUDIO_QUALITY(
            R.string.alert_pip_headphones_message,
            R.string.alert_premium_audio_quality_desc,
            R.attr.alert_pip_use_headphones,
            R.string.alert_pip_headphones_positive,
            R.string.alert_no_button
    );

    public final int messageRes;

    public final int descriptionRes;

    /**
     * Holds an R.attr id, a theme attribute to be resolved against the current theme, rather than
     * a direct drawable id.
     */
    public final int iconAttr;

    public final int positiveButtonRes;

    public final int negativeButtonRes;

    RecordingAlertType(int messageRes,
                       int descriptionRes,
                       int iconAttr,
                       int positiveButtonRes,
                       int negativeButtonRes) {
        this.messageRes = messageRes;
        this.descriptionRes = descriptionRes;
        this.iconAttr = iconAttr;
        this.positiveButtonRes = positiveButtonRes;
        this.negativeButtonRes = negativeButtonRes;
    }

    @Override
    public final int getTitleRes() {
        return messageRes;
    }

    @Override
    public final int getPositiveButtonRes() {
        return positiveButtonRes;
    }

    @Override
    public final int getIconRes() {
        return iconAttr;
    }

    @Override
    public final int getDescriptionRes() {
        return descriptionRes;
    }

    @Override
    public final int getNegativeButtonRes() {
        return negativeButtonRes;
    }
}
