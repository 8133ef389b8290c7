/*
 * Supplies one of two values for a TrackCutBottomSheet, chosen by variant: 0 returns the
 * TrackCutArgs stored under "EXTRA_TRACK_CUT_ARGS", and any other value converts the activity's
 * base context with EditorUtils.toImmutableList. requireArguments throws when the sheet has no
 * arguments, and requireActivity when it is not attached to an activity.
 */
package app.garnerex;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.os.Parcelable;

import app.editor4.EditorUtils;

public final class CutArgsSupplier extends Lambda implements Function0 {
  public final int variant;
  public final TrackCutBottomSheet sheet;

  public CutArgsSupplier(TrackCutBottomSheet trackCutBottomSheet, int i) {
    super(0);
    this.variant = i;
    this.sheet = trackCutBottomSheet;
  }

  @Override
  public final Object invoke() {
    switch (this.variant) {
      case 0:
        Parcelable parcelable = this.sheet.requireArguments().getParcelable("EXTRA_TRACK_CUT_ARGS");
        if (parcelable != null) {
          return (TrackCutArgs) parcelable;
        }
        // An absent entry fails here rather than returning null.
        throw new IllegalArgumentException("'parcelable' data must be set!");
      default:
        return EditorUtils.toImmutableList(this.sheet.requireActivity().getBaseContext());
    }
  }
}
