/*
 * A field-less BrowserAction used through its single INSTANCE; it writes only the int 1 to a
 * parcel, and its CREATOR is a StateCreator built with 29.
 */
package app.garnerex;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.StateCreator;
import app.editor4.EffectUtils;

public final class ClearSelectionParcelable extends BrowserAction {
  public static final ClearSelectionParcelable INSTANCE = new ClearSelectionParcelable();

  public static final Parcelable.Creator<ClearSelectionParcelable> CREATOR = new StateCreator(29);

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int i) {
    EffectUtils.checkParameterNotNull(out, "out");
    out.writeInt(1);
  }
}
