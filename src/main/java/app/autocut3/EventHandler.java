/*
 * Routes two kinds of callback into an AutoCutProgressDialog. Kind 0 takes a View and calls
 * updateVisibility(false, false). Any other kind maps a ThemeEvent to a progress update or that
 * same visibility call.
 */
package app.autocut3;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventHandler extends Lambda implements Function1 {
    public final int kind;
    public final AutoCutProgressDialog owner;

    public EventHandler(AutoCutProgressDialog autoCutProgressDialog, int i) {
        super(1);
        this.kind = i;
        this.owner = autoCutProgressDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        AutoCutProgressDialog autoCutProgressDialog = this.owner;
        switch (i) {
            case 0:
                // Only checks that the clicked view is non-null; the view itself is not used.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                autoCutProgressDialog.updateVisibility(false, false);
                return unit;
            default:
                // An argument that is not a ThemeEvent throws ClassCastException here. ThemeEvent
                // subtypes other than the three checked below are ignored and still return Unit.
                ThemeEvent themeEvent = (ThemeEvent) obj;
                if (themeEvent instanceof DefaultEvent) {
                    // DefaultEvent resets the shown progress to 0.
                    AutoCutProgressDialog.updateProgress(autoCutProgressDialog, 0);
                } else if (themeEvent instanceof AutoCutIdleState) {
                    autoCutProgressDialog.updateVisibility(false, false);
                } else if (themeEvent instanceof AutoCutProgressState) {
                    AutoCutProgressDialog.updateProgress(autoCutProgressDialog, ((AutoCutProgressState) themeEvent).progress);
                }
                return unit;
        }
    }
}
