/*
 * Lazily supplies one of three values for a GarneRexCategoriesFragment, chosen by kind: kind 0
 * returns the parcelable "category" argument, kind 1 returns what pe.g0_2.q0 builds from the host
 * activity's base context, and every other kind returns the serializable "type" argument as a
 * BrowseSection. Each invoke reads the fragment's current state, so it must run after the
 * arguments are set and, for kind 1, while the fragment is attached to an activity.
 */
package app.garnerex;

import android.os.Bundle;

import app.audio2.AudioContentCategory;
import app.audio2.BrowseSection;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentResolverLambda extends Lambda implements Function0 {

    public final int kind;
    public final GarneRexCategoriesFragment fragment;

    public ArgumentResolverLambda(GarneRexCategoriesFragment garneRexCategoriesFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = garneRexCategoriesFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Bundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    return (AudioContentCategory) arguments.getParcelable("category");
                }
                // Missing arguments give null here, unlike the BrowseSection branch.
                return null;
            }
            case 1:
                return pe.g0_2.q0(this.fragment.requireActivity().getBaseContext());
            default: {
                Bundle arguments2 = this.fragment.getArguments();
                Serializable serializable = arguments2 != null ? arguments2.getSerializable("type") : null;
                BrowseSection browseSection = serializable instanceof BrowseSection ? (BrowseSection) serializable : null;
                if (browseSection != null) {
                    return browseSection;
                }
                // Kind 2, and any kind other than 0 and 1, throws IllegalArgumentException when
                // the arguments are absent or "type" is not a BrowseSection.
                throw new IllegalArgumentException("Required value was null.".toString());
            }
        }
    }
}
