package cover;

import androidx.fragment.app.d0_2;
import androidx.lifecycle.p_2;

import app.editor4.EditorUtils;

import zf.k_2;

/**
 * One lazy factory switched on mode. Mode 0 builds p_2 for the fragment. Mode 1 reads
 * ENABLE_RECORDING_WITHOUT_MASK, defaulting to true. Any other mode returns the list conversion.
 */
public final class CoverDependencyProvider extends k_2 implements yf.a_2 {
    public final int mode;
    public final ExtendedCoverFragment fragment;

    public CoverDependencyProvider(ExtendedCoverFragment extendedCoverFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = extendedCoverFragment;
    }

    @Override
    public final Object c() {
        int i = this.mode;
        d0_2 host = this.fragment;
        switch (i) {
            case 0:
                return new p_2(7, host);
            case 1:
                return host.n0().getBoolean("ENABLE_RECORDING_WITHOUT_MASK", true);
            default:
                return EditorUtils.toImmutableList(host);
        }
    }
}
