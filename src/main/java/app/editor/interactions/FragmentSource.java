/*
 * A Function0 that yields either a fragment or that fragment's host activity, chosen by type.
 * Types 1, 6 and 7, and any value outside 0 to 9, return the fragment itself. Types 0, 2, 3, 4, 5,
 * 8 and 9 return fragment.requireActivity().
 */
package app.editor.interactions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentSource extends Lambda implements Function0 {
    public final int type;
    public final Fragment fragment;

    public FragmentSource(int type, Fragment fragment) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * Every branch returns requireActivity(), so type does not change the result; it throws
     * IllegalStateException when the fragment is not attached to an activity.
     */
    public final FragmentActivity getFragmentManager() {
        switch (this.type) {
            case 0:
                return this.fragment.requireActivity();
            case 2:
                return this.fragment.requireActivity();
            case 3:
                return this.fragment.requireActivity();
            case 4:
                return this.fragment.requireActivity();
            case 5:
                return this.fragment.requireActivity();
            case 8:
                return this.fragment.requireActivity();
            default:
                return this.fragment.requireActivity();
        }
    }

    @Override
    public final Object invoke() {
        Fragment d0Var;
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
