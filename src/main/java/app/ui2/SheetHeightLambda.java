/*
 * A no-argument Kotlin function that reads a sheet height from the fragment's arguments. Variant 0
 * reads MAX_HEIGHT and any other variant reads PEEK_HEIGHT, with 0 used when the key is absent.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

public final class SheetHeightLambda extends Lambda implements Function0 {
    public final TextStyleBottomSheetFragment fragment;
    public final int variant;

    public SheetHeightLambda(TextStyleBottomSheetFragment fragment, int i) {
        super(0);
        variant = i;
        this.fragment = fragment;
    }

    public final Integer readHeight() {
        int variant = this.variant;
        Fragment fragment = this.fragment;
        switch (variant) {
            case 0:
                // requireArguments throws IllegalStateException when the fragment has no arguments
                // bundle, so the fragment must be created with one.
                return Integer.valueOf(fragment.requireArguments().getInt("MAX_HEIGHT", 0));
            default:
                return Integer.valueOf(fragment.requireArguments().getInt("PEEK_HEIGHT", 0));
        }
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return readHeight();
            default:
                return readHeight();
        }
    }
}
