/*
 * Immutable title text plus icon resource id for an alert dialog, embedded in AlertDialogParams
 * and written into the same Parcel; equality and hash cover both fields.
 */
package editor.alert;

import android.os.Parcel;
import android.os.Parcelable;

import app.garnerex.ParcelableCreator;

import app.editor4.p0_2;

public final class AlertTitleData implements Parcelable {

    public static final Parcelable.Creator<AlertTitleData> CREATOR = new ParcelableCreator(17);

    public final String title;
    /**
     * Set by EditorAlertDialogKt from UiHelpersKt.resolveResourceId applied to the config's icon
     * value.
     */
    public final int iconResId;

    public AlertTitleData(String title, int iconResId) {
        p0_2.x(title, "title");
        this.title = title;
        this.iconResId = iconResId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AlertTitleData)) return false;
        AlertTitleData alertitledata = (AlertTitleData)o;
        if (!p0_2.e(title, alertitledata.title))
            return false;
        return iconResId == alertitledata.iconResId;
    }

    @Override
    public final int hashCode() {
        // Folds the icon into the title hash with 31 as multiplier; overflow simply wraps.
        return title.hashCode() * 31 + iconResId;
    }

    @Override
    public final String toString() {
        return (new StringBuilder("AlertDialogTitleData(title=")).append(title).append(", iconResId=").append(iconResId).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        p0_2.x(parcel, "out");
        // Title then icon is the order any reader of this parcel must follow.
        parcel.writeString(title);
        parcel.writeInt(iconResId);
    }
}
