/*
 * Zero-argument callback bound to an AutoCutFragment, where kind selects the action. Kind 0
 * returns EditorUtils.toImmutableList of the fragment. Kind 1 reapplies the view model's current
 * theme if one is set. Any other kind builds a ThemeAdapter wired to the view model. The view
 * model is read at invocation time.
 */
package app.autocut3;

import android.util.Log;

import app.autocut2.AutoCutTheme;
import app.camera.ui.PipFragmentFactory;
import app.editor6.DelegatingFunction;
import app.files.Logger2;
import app.media.ImageLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.editor4.AppLogs;
import app.editor4.EditorUtils;

public final class ThemeSupplier extends Lambda implements Function0 {
    public final int kind;
    public final AutoCutFragment owner;

    public ThemeSupplier(AutoCutFragment autoCutFragment, int i) {
        super(0);
        this.kind = i;
        this.owner = autoCutFragment;
    }

    @Override
    public final Object invoke() {
        ThemeEditorViewModel viewModel;
        AutoCutTheme autoCutTheme;
        int i = this.kind;
        AutoCutFragment autoCutFragment = this.owner;
        switch (i) {
            case 0:
                return EditorUtils.toImmutableList(autoCutFragment);
            case 1:
                PipFragmentFactory pipFragmentFactory = AutoCutFragment.bindingFactory;
                viewModel = autoCutFragment.getViewModel();
                StringBuilder sb = new StringBuilder("Retry previous theme = ");
                sb.append(viewModel.currentTheme);
                Intrinsics.checkNotNullParameter(sb, "message");
                // Logs the retried theme under tag AutoCut before reapplying it.
                Log.d("AutoCut", sb.toString());
                Logger2 logger2 = AppLogs.logger;
                autoCutTheme = viewModel.currentTheme;
                // With no current theme, retry applies nothing but still returns Unit.
                if (autoCutTheme != null) {
                    viewModel.applyTheme(autoCutTheme);
                }
                return Unit.INSTANCE;
            default:
                PipFragmentFactory pipFragmentFactory2 = AutoCutFragment.bindingFactory;
                viewModel = autoCutFragment.getViewModel();
                // The ImageLoader comes from sharedViewModel's value, and theme clicks route
                // through DelegatingFunction(4, viewModel).
                return new ThemeAdapter((ImageLoader) autoCutFragment.sharedViewModel.getValue(), new DelegatingFunction(4, viewModel));
        }
    }
}
