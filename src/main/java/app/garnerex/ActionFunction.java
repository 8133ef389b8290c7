/*
 * A zero-argument Kotlin function bound to one GarneRexBottomSheet, whose action is picked by id.
 * For id 0, invoke() returns the GarneRexV2Args stored in the fragment's arguments; for any other
 * id it calls run() and returns Unit.
 */
package app.garnerex;

import android.app.Dialog;
import android.os.Parcelable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionFunction extends Lambda implements Function0 {
    // 0 reads the screen arguments, 1 launches the picker, others forward back presses to the dialog
    public final int id;
    public final GarneRexBottomSheet fragment;

    public ActionFunction(GarneRexBottomSheet fragment, int id) {
        super(0);
        this.id = id;
        this.fragment = fragment;
    }

    public final void run() {
        int id = this.id;
        GarneRexBottomSheet fragment = this.fragment;
        switch (id) {
            case 1:
                fragment.pickerLauncher.launch(fragment.pickerInput);
                return;
            default: {
                // When no dialog is attached to the fragment, the back press is dropped without
                // error.
                Dialog dialog = fragment.getDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (id) {
            case 0: {
                // requireArguments() throws when the fragment has no arguments; a missing key
                // yields null instead and reaches the exception below.
                Parcelable parcelable = fragment.requireArguments().getParcelable("EXTRA_MUSIC_LIBRARY_ARGS");
                if (parcelable == null) {
                    throw new IllegalArgumentException("'parcelable' data must be set!");
                }
                // A different Parcelable stored under this key fails the cast.
                return (GarneRexV2Args) parcelable;
            }
            case 1:
                run();
                return unit;
            default:
                run();
                return unit;
        }
    }
}
