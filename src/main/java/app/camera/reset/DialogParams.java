/*
 * Immutable, parcelable options for a start-over or reset alert: the two cancel flags, a width as
 * a screen percentage, title data, a description and three button labels. The constructor passes
 * four of the values, with their names, to p0_2.x, but does not pass cancelButtonText. hashCode
 * treats that cancel label as possibly null. Instances are written by writeToParcel and rebuilt
 * through CREATOR, and both must use the same field order.
 */
package app.camera.reset;

import android.os.Parcel;
import android.os.Parcelable;

import app.garnerex.ParcelableCreator;

import editor.alert.AlertTitleData;

import app.editor4.p0_2;

import text.StringFormat;

public final class DialogParams implements Parcelable {
    /**
     * Unparceling must read the fields in the order writeToParcel writes them: two ints for the
     * flags, the width, the title parcelable, then the four strings.
     */
    public static final Parcelable.Creator<DialogParams> CREATOR = new ParcelableCreator(10);
    public final boolean cancelable;
    public final boolean canceledOnTouchOutside;
    /**
     * No range check is done on this value here.
     */
    public final int screenWidthPercent;
    public final AlertTitleData titleData;
    public final String description;
    public final String startOverButtonText;
    public final String resetButtonText;
    /**
     * The only text not passed to p0_2.x in the constructor, and the only field that hashCode
     * tests for null.
     */
    public final String cancelButtonText;

    public DialogParams(boolean cancelable, boolean canceledOnTouchOutside, int screenWidthPercent, AlertTitleData titleData, String description, String startOverButtonText, String resetButtonText, String cancelButtonText) {
        p0_2.x(titleData, "titleData");
        p0_2.x(description, "description");
        p0_2.x(startOverButtonText, "startOverButtonText");
        p0_2.x(resetButtonText, "resetButtonText");
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.screenWidthPercent = screenWidthPercent;
        this.titleData = titleData;
        this.description = description;
        this.startOverButtonText = startOverButtonText;
        this.resetButtonText = resetButtonText;
        this.cancelButtonText = cancelButtonText;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DialogParams)) {
            return false;
        }
        DialogParams dialogParams = (DialogParams) obj;
        if (this.cancelable != dialogParams.cancelable) {
            return false;
        }
        if (this.canceledOnTouchOutside != dialogParams.canceledOnTouchOutside) {
            return false;
        }
        if (this.screenWidthPercent != dialogParams.screenWidthPercent) {
            return false;
        }
        if (!p0_2.e(this.titleData, dialogParams.titleData)) {
            return false;
        }
        if (!p0_2.e(this.description, dialogParams.description)) {
            return false;
        }
        if (!p0_2.e(this.startOverButtonText, dialogParams.startOverButtonText)) {
            return false;
        }
        if (!p0_2.e(this.resetButtonText, dialogParams.resetButtonText)) {
            return false;
        }
        if (!p0_2.e(this.cancelButtonText, dialogParams.cancelButtonText)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier chain over the fields in declaration order. With both flags true
        // and a width of 80, the prefix is (1*31+1)*31 = 992, then (992+80)*31 = 33232 is added to
        // the title hash and multiplied by 31. StringFormat.hashWith then folds in the strings.
        int cancelableHash = this.cancelable ? 1 : 0;
        int prefix = ((cancelableHash * 31) + (this.canceledOnTouchOutside ? 1 : 0)) * 31;
        int hashCode = this.titleData.hashCode();
        int partial = StringFormat.hashWith(this.resetButtonText, StringFormat.hashWith(this.startOverButtonText, StringFormat.hashWith(this.description, (hashCode + ((prefix + this.screenWidthPercent) * 31)) * 31, 31), 31), 31);
        String cancelText = this.cancelButtonText;
        // A null cancel label adds 0 instead of calling hashCode on null.
        return partial + (cancelText != null ? cancelText.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The label reads Params, and the flags are shown as isCancelable and
        // isCanceledOnTouchOutside rather than by their field names.
        StringBuilder builder = new StringBuilder("Params(isCancelable=");
        builder.append(this.cancelable);
        builder.append(", isCanceledOnTouchOutside=");
        builder.append(this.canceledOnTouchOutside);
        builder.append(", screenWidthPercent=");
        builder.append(this.screenWidthPercent);
        builder.append(", titleData=");
        builder.append(this.titleData);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", startOverButtonText=");
        builder.append(this.startOverButtonText);
        builder.append(", resetButtonText=");
        builder.append(this.resetButtonText);
        builder.append(", cancelButtonText=");
        return StringFormat.appendAndBuild(builder, this.cancelButtonText, ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        p0_2.x(parcel, "out");
        // Booleans are written as the ints 1 or 0, not as parcel booleans.
        parcel.writeInt(this.cancelable ? 1 : 0);
        parcel.writeInt(this.canceledOnTouchOutside ? 1 : 0);
        parcel.writeInt(this.screenWidthPercent);
        parcel.writeParcelable(this.titleData, i);
        parcel.writeString(this.description);
        parcel.writeString(this.startOverButtonText);
        parcel.writeString(this.resetButtonText);
        parcel.writeString(this.cancelButtonText);
    }
}
