package app.ui2;

import androidx.fragment.app.d0_2;

import zf.k_2;

public final class SheetHeightLambda extends k_2 implements yf.a_2 {
    public final TextStyleBottomSheetFragment fragment;
    public final int variant;

    public SheetHeightLambda(TextStyleBottomSheetFragment fragment, int i) {
        super(0);
        variant = i;
        this.fragment = fragment;
    }

    /**
     * Variant 0 reads MAX_HEIGHT and any other value reads PEEK_HEIGHT from n0(). A missing key
     * yields 0.
     */
    public final Integer readHeight() {
        int variant = this.variant;
        d0_2 fragment = this.fragment;
        switch (variant) {
            case 0:
                return Integer.valueOf(fragment.n0().getInt("MAX_HEIGHT", 0));
            default:
                return Integer.valueOf(fragment.n0().getInt("PEEK_HEIGHT", 0));
        }
    }

    @Override
    public final Object c() {
        // Both branches delegate, because readHeight switches on variant itself.
        switch (variant) {
            case 0:
                return readHeight();
            default:
                return readHeight();
        }
    }
}
