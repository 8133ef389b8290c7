package app.editor.interactions;

import androidx.fragment.app.d0_2;
import androidx.fragment.app.g0_2;

import yf.a_2;
import zf.k_2;

/**
 * Supplies either the fragment itself or the result of its m0() call, chosen by type. Every type
 * maps to one of those two.
 */
public final class FragmentSource extends k_2 implements a_2 {
    public final int type;
    public final d0_2 fragment;

    public FragmentSource(int type, d0_2 fragment) {
        super(0);
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * Every branch, including default, returns fragment.m0(), so type does not change the result
     * here.
     */
    public final g0_2 getFragmentManager() {
        switch (this.type) {
            case 0:
                return this.fragment.m0();
            case 2:
                return this.fragment.m0();
            case 3:
                return this.fragment.m0();
            case 4:
                return this.fragment.m0();
            case 5:
                return this.fragment.m0();
            case 8:
                return this.fragment.m0();
            default:
                return this.fragment.m0();
        }
    }

    @Override
    public final Object c() {
        d0_2 d0Var;
        // Types 1, 6, 7 and any unlisted value return the fragment. Types 0, 2–5, 8 and 9 return
        // getFragmentManager().
        switch (this.type) {
            case 0:
                return getFragmentManager();
            case 1:
                return this.fragment;
            case 2:
                return getFragmentManager();
            case 3:
                return getFragmentManager();
            case 4:
                return getFragmentManager();
            case 5:
                return getFragmentManager();
            case 6:
                d0Var = this.fragment;
                return d0Var;
            case 7:
                d0Var = this.fragment;
                return d0Var;
            case 8:
                return getFragmentManager();
            case 9:
                return getFragmentManager();
            default:
                return this.fragment;
        }
    }
}
