/*
 * Parcelable creator that reads and discards one int from the parcel and returns the shared
 * EditorAspectSettings._9_16 singleton, so unparceling never makes a second instance; newArray
 * returns a typed array.
 */
package com.fenriro.sdk.ve.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.editor4.EffectUtils;

public final class AspectSettings9x16Creator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        EffectUtils.checkParameterNotNull(parcel, "parcel");
        parcel.readInt();
        return EditorAspectSettings._9_16.INSTANCE;
    }

    @Override
    public final Object[] newArray(int i) {
        return new EditorAspectSettings._9_16[i];
    }
}
