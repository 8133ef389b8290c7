/*
 * Handles insets once: the first insets pass hands the insets to block, then the listener removes
 * itself from target so later passes skip block. It returns the insets unchanged, so normal
 * dispatch continues.
 */
package animation2;

import android.view.View;
import android.view.WindowInsets;

import app.editor4.EffectUtils;

import kotlin.jvm.functions.Function1;

public final class WindowInsetsOneShotListener implements View.OnApplyWindowInsetsListener {

    public final Function1 block;
    public final View target;

    public WindowInsetsOneShotListener(View view, Function1 block) {
        this.block = block;
        this.target = view;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Function1 block = this.block;
        EffectUtils.checkNotNullParameter(block, "$block");
        View target = this.target;
        EffectUtils.checkNotNullParameter(target, "$this_doOnApplyWindowInsets");
        EffectUtils.checkNotNullParameter(view, "<anonymous parameter 0>");
        EffectUtils.checkNotNullParameter(windowInsets, "insets");
        block.invoke(windowInsets);
        // Runs after block, so a listener that block sets on target would be removed here as well.
        target.setOnApplyWindowInsetsListener(null);
        return windowInsets;
    }
}
