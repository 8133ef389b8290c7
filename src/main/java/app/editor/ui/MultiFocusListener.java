/*
 * One focus listener whose behaviour depends on kind, with the target cast to the type that kind
 * expects. Kind 0 shows the search cancel button only while focused. Kind 1 lets a
 * FocusIconDelegate recompute its icon. Any other kind drives a DoubleTapDetector. A target of the
 * wrong type makes the cast throw.
 */
package app.editor.ui;

import android.view.View;
import android.widget.TextView;

import com.fenriro.sdk.core.ui.widget.EditorSearchView;

import textinput.DoubleTapDetector;
import textinput.FocusIconDelegate;

import ui.bindings.DialogTitleBinding;

import app.editor4.EffectUtils;

public final class MultiFocusListener
implements
View.OnFocusChangeListener {
	public final int kind;
	public final Object target;

	public	MultiFocusListener(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 0: {
				DialogTitleBinding dialogTitleBinding = (DialogTitleBinding)target;
				// n is read here but overwritten by the visibility value below: 0 when focused, 8
				// when not.
				int n = EditorSearchView.Q;
				EffectUtils.checkParameterNotNull(dialogTitleBinding, "$this_with");
				TextView cancelButton = (TextView)dialogTitleBinding.secondView;
				EffectUtils.requireNonNullMsg(cancelButton, "editorSearchCancelButton");
				// The cancel button is only shown while the search field has focus.
				cancelButton.setVisibility(n = (!hasFocus ? 8 : 0));
				return;
			}
			case 1: {
				FocusIconDelegate delegate = (FocusIconDelegate)target;
				delegate.setIconShown(delegate.shouldShowIcon());
				return;
			}
		}
		// Every kind other than 0 and 1 reaches this point.
		DoubleTapDetector doubleTapDetector = (DoubleTapDetector)target;
		doubleTapDetector.focused = hasFocus;
		doubleTapDetector.updateState();
		// Losing focus also collapses the detector and clears its popup flag; gaining focus
		// changes only the focus state.
		if (!hasFocus) {
			doubleTapDetector.setExpanded(false);
			doubleTapDetector.popupShown = false;
		}
	}
}
