package app.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import app.editor2.KeyboardInsetListener;
import app.effects.ui.BaseDialogFragment;
import app.ui.ChannelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.editor4.EffectUtils;

/**
 * An editor dialog that listens to window layout changes only while its view exists. Subclasses
 * supply the click handler.
 */
public abstract class BaseEditorFragment extends BaseDialogFragment {
    public final ChannelFactory defaultAction;
    public final KeyboardInsetListener layoutListener;

    public BaseEditorFragment(int i) {
        super(i);
        this.defaultAction = ChannelFactory.PROVIDER_16;
        // A single listener instance is kept so that the object added in onViewCreated is the same
        // one removed in onDestroyView. A new instance each time would never be removed.
        this.layoutListener = new KeyboardInsetListener(1, this);
    }

    public abstract Function1 createClickHandler();

    // Stops listening to layout changes of the activity window when the view goes away.
    @Override
    public final void onDestroyView() {
        Window window;
        View decorView;
        ViewTreeObserver viewTreeObserver;
        Activity activity = getActivity();
        // If any link from the activity down to the view tree observer is missing, removal is
        // skipped instead of throwing.
        if (!(activity == null || (window = activity.getWindow()) == null || (decorView = window.getDecorView()) == null || (viewTreeObserver = decorView.getViewTreeObserver()) == null)) {
            viewTreeObserver.removeOnGlobalLayoutListener(this.layoutListener);
        }
        super.onDestroyView();
    }

    // Starts listening to layout changes of the activity window once the view exists.
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Window window;
        View decorView;
        ViewTreeObserver viewTreeObserver;
        EffectUtils.checkParameterNotNull(view, "view");
        super.onViewCreated(view, bundle);
        Activity activity = getActivity();
        if (!(activity == null || (window = activity.getWindow()) == null || (decorView = window.getDecorView()) == null || (viewTreeObserver = decorView.getViewTreeObserver()) == null)) {
            viewTreeObserver.addOnGlobalLayoutListener(this.layoutListener);
        }
    }

    /**
     * Returns PROVIDER_16 unless a subclass overrides this method.
     */
    public Function0 getDefaultAction() {
        return this.defaultAction;
    }
}
