/*
 * Immutable value holding everything one alert dialog shows: cancel behavior, width as a
 * percentage, a title with its icon, a description and button labels. EditorAlertDialogKt builds
 * one and stores it in the fragment arguments, so it is written field by field to a Parcel and
 * compared and hashed over all seven fields. The nested title is flattened into the same parcel
 * rather than written as a separate Parcelable.
 */
package editor.alert;

import android.os.Parcel;
import android.os.Parcelable;

import app.garnerex.ParcelableCreator;

import app.editor4.p0_2;

public final class AlertDialogParams implements Parcelable {

    /**
     * The creator that rebuilds instances from a Parcel must read values in exactly the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<AlertDialogParams> CREATOR = new ParcelableCreator(18);

    public final boolean isCancelable;
    public final boolean isCanceledOnTouchOutside;
    public final int screenWidthPercent;
    public final AlertTitleData titleData;
    public final String description;
    public final String positiveButtonText;
    /**
     * The only optional text: the constructor does not pass it to p0_2.x, and hashCode counts null
     * as 0.
     */
    public final String negativeButtonText;

    public AlertDialogParams(
        boolean isCancelable,
        boolean isCanceledOnTouchOutside,
        int screenWidthPercent,
        AlertTitleData titleData,
        String description,
        String positiveButtonText,
        String negativeButtonText)
    {
        // Each required reference is passed with its name to p0_2.x before any field is assigned;
        // negativeButtonText is left out.
        p0_2.x(titleData, "titleData");
        p0_2.x(description, "description");
        p0_2.x(positiveButtonText, "positiveButtonText");
        this.isCancelable = isCancelable;
        this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
        this.screenWidthPercent = screenWidthPercent;
        this.titleData = titleData;
        this.description = description;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof AlertDialogParams))
            return false;
        AlertDialogParams alertdialogparams = (AlertDialogParams)o;
        // Primitives compare with != and the object fields go through p0_2.e, returning false at
        // the first mismatch.
        if (isCancelable != alertdialogparams.isCancelable)
            return false;
        if (isCanceledOnTouchOutside != alertdialogparams.isCanceledOnTouchOutside)
            return false;
        if (screenWidthPercent != alertdialogparams.screenWidthPercent)
            return false;
        if (!p0_2.e(titleData, alertdialogparams.titleData))
            return false;
        if (!p0_2.e(description, alertdialogparams.description))
            return false;
        if (!p0_2.e(positiveButtonText, alertdialogparams.positiveButtonText))
            return false;
        if (!p0_2.e(negativeButtonText, alertdialogparams.negativeButtonText))
            return false;
        else
            return true;
    }

    @Override
    public final int hashCode() {
        int hash = isCancelable ? 1 : 0;
        int hash1 = isCanceledOnTouchOutside ? 1 : 0;
        int i = 0;
        // Folds the fields in declaration order with 31 as multiplier; for example false, true and
        // 85 give (0*31+1)*31+85 = 116 before titleData is folded in.
        hash = (hash * 31 + hash1) * 31 + screenWidthPercent;
        hash1 = (hash * 31 + titleData.hashCode()) * 31 + description.hashCode();
        // The trailing *31 leaves room for the last field, which adds 0 when negativeButtonText is
        // null.
        hash1 = (hash1 * 31 + positiveButtonText.hashCode()) * 31;
        int j = hash1;
        if (negativeButtonText != null)
            i = negativeButtonText.hashCode();
        return j + i;
    }

    @Override
    public final String toString() {
        return (new StringBuilder("Params(isCancelable=")).append(isCancelable).append(", isCanceledOnTouchOutside=").append(isCanceledOnTouchOutside).append(", screenWidthPercent=").append(screenWidthPercent).append(", titleData=").append(titleData).append(", description=").append(description).append(", positiveButtonText=").append(positiveButtonText).append(", negativeButtonText=").append(negativeButtonText).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        p0_2.x(parcel, "out");
        // Each flag is stored as the int 1 or 0, so the reader must turn it back with a nonzero
        // test.
        parcel.writeInt(isCancelable ? 1 : 0);
        parcel.writeInt(isCanceledOnTouchOutside ? 1 : 0);
        parcel.writeInt(screenWidthPercent);
        // The title is written inline through its own writeToParcel with no class header, so the
        // reader must rebuild AlertTitleData at this position from a string and an int.
        titleData.writeToParcel(parcel, i);
        parcel.writeString(description);
        parcel.writeString(positiveButtonText);
        // May write null; Parcel.writeString accepts it and readString returns null for it.
        parcel.writeString(negativeButtonText);
    }
}
