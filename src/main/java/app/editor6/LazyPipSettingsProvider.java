/*
 * Computes two values for PipSettingsFragment, chosen by index. Index 0 builds the PIP action
 * adapter. Any other index measures the horizontal space left for the actions list. Index 0 gets
 * its width by invoking a fresh index-1 instance, so both values come from the same calculation,
 * and nothing is cached between calls.
 */
package app.editor6;

import kotlin.jvm.functions.Function0;
import android.view.View;
import android.view.ViewGroup;

import app.camera3.CameraViewModel;
import app.ui.binding.TwoRecyclerBinding;

import kotlin.reflect.KProperty;

import androidx.core.view.MarginLayoutParamsCompat;

import app.editor4.p0_2;

import kotlin.jvm.internal.Lambda;

public final class LazyPipSettingsProvider extends Lambda implements Function0 {
    public final int index;
    public final PipSettingsFragment owner;

    public LazyPipSettingsProvider(PipSettingsFragment owner, int index) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        PipSettingsFragment owner = this.owner;
        switch (index) {
            case 0:
                // The adapter gets the actions list's width (index 1) and a kind-0 function that forwards
                // actions to CameraViewModel.handlePipAction.
                return new PipActionAdapter(
                        ((Number) new LazyPipSettingsProvider(owner, 1).invoke()).intValue(),
                        new DelegatingFunction(0,
                                (CameraViewModel) owner.viewModel.getValue()));
            // Any index other than 0 lands here.
            default:
                Object companion = PipSettingsFragment.Companion;
                KProperty property = PipSettingsFragment.bindingDelegates[0];
                // The binding is read through owner.binding.r with the first bindingDelegates
                // property.
                TwoRecyclerBinding binding = (TwoRecyclerBinding) owner.binding.r(owner, property);
                // Available width is the display width minus the list's start and end margins;
                // e.g. 1080 px with 16 px on each side gives 1048.
                int widthPixels = owner.K().getDisplayMetrics().widthPixels;
                int i = 0;
                View actions = binding.primaryList;
                p0_2.w(actions, "pipSettingActionsRecyclerView");
                ViewGroup.LayoutParams layoutParams = actions.getLayoutParams();
                int margin = 0;
                // Margins count only when the layout params carry them, otherwise they add 0. The
                // start and end margins follow layout direction, so right-to-left layouts are
                // measured the same way.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    margin = MarginLayoutParamsCompat.getMarginStart((ViewGroup.MarginLayoutParams) layoutParams);
                }
                int result = widthPixels - margin;
                View actions2 = binding.primaryList;
                p0_2.w(actions2, "pipSettingActionsRecyclerView");
                ViewGroup.LayoutParams layoutParams2 = actions2.getLayoutParams();
                if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                    i = MarginLayoutParamsCompat.getMarginEnd((ViewGroup.MarginLayoutParams) layoutParams2);
                }
                // Returned boxed; index 0 reads it back through Number.intValue.
                return result - i;
        }
    }
}
