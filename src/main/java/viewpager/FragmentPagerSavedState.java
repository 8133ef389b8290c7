/*
 * Saved state for a fragment pager, holding the current position and the adapter's own state. Both
 * are written after the parent state and read back in the same order.
 */
package viewpager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.h3_2;

import savedstate.AbsSavedState;

import support.ArgChecks;

public final class FragmentPagerSavedState extends AbsSavedState {
    public static final Parcelable.Creator<FragmentPagerSavedState> CREATOR = new h3_2(5);
    public Parcelable adapterState;
    public int position;

    public FragmentPagerSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Falls back to this class's loader so adapterState can still be unparcelled when no
        // loader is passed.
        if (classLoader == null) {
            classLoader = FragmentPagerSavedState.class.getClassLoader();
        }
        this.position = parcel.readInt();
        this.adapterState = parcel.readParcelable(classLoader);
    }

    @Override
    public final String toString() {
        return ArgChecks.concatenate(new StringBuilder("FragmentPager.SavedState{")
                .append(Integer.toHexString(System.identityHashCode(this))).append(" position="), this.position, "}");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The order must match the constructor: parent state, then position, then adapter state;
        // the super constructor reads the parent state.
        parcel.writeParcelable(this.superState, i);
        parcel.writeInt(this.position);
        parcel.writeParcelable(this.adapterState, i);
    }
}
