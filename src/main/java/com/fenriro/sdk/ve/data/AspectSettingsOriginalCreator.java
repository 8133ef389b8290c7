/*
 * Parcelable creator that reads and discards one int from the parcel and builds a new
 * EditorAspectSettings.Original on every call instead of reusing one; newArray returns a typed
 * array.
 */
package com.fenriro.sdk.ve.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.editor4.EffectUtils;

public final class AspectSettingsOriginalCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        EffectUtils.checkParameterNotNull(parcel, "parcel");
        parcel.readInt();
        return new EditorAspectSettings.Original();
    }

    @Override
    public final Object[] newArray(int i) {
        return new EditorAspectSettings.Original[i];
    }
}
