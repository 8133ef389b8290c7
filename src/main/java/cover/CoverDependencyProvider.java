/*
 * A zero-argument supplier whose mode picks what it returns for its fragment. Mode 0 builds a p_2
 * from 7 and the fragment. Mode 1 reads the "ENABLE_RECORDING_WITHOUT_MASK" argument. Any other
 * mode passes the fragment to EditorUtils.toImmutableList.
 */
package cover;

import kotlin.jvm.functions.Function0;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.p_2;

import app.editor4.EditorUtils;

import kotlin.jvm.internal.Lambda;

public final class CoverDependencyProvider extends Lambda implements Function0 {
    public final int mode;
    public final ExtendedCoverFragment fragment;

    public CoverDependencyProvider(ExtendedCoverFragment extendedCoverFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = extendedCoverFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Fragment host = this.fragment;
        switch (i) {
            case 0:
                return new p_2(7, host);
            case 1:
                // requireArguments throws IllegalStateException when the fragment has no arguments
                // bundle. A missing key yields true.
                return host.requireArguments().getBoolean("ENABLE_RECORDING_WITHOUT_MASK", true);
            default:
                return EditorUtils.toImmutableList(host);
        }
    }
}
