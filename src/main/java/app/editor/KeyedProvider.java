package app.editor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * One no-argument lambda class for several owners; kind picks the body and owner must be the type
 * that kind expects.
 */
public final class KeyedProvider extends Lambda<Object> implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public KeyedProvider(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                // The thumbnail pool releases the handler of a timeline's view model (releaseAll):
                // the view model lets go of it, and its next request gets a new one.
                ((TimelineBaseViewModel) this.owner).thumbsJob = null;
                return kotlin.Unit.INSTANCE;
            case 3: {
                // Peek height of an editor sheet: the MAX_HEIGHT its opener passed, so the sheet
                // opens at the height it was given. Without one the behaviour picks its own
                // (BottomSheetBehavior.PEEK_HEIGHT_AUTO).
                Bundle arguments = ((Fragment) this.owner).getArguments();
                return arguments != null ? arguments.getInt("MAX_HEIGHT", -1) : -1;
            }
            default:
                throw new IllegalStateException("No provider of kind " + this.kind);
        }
    }
}
