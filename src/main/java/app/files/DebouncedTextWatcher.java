/*
 * Delays reaction to edits in a TextView until typing pauses: every change cancels the pending
 * runnable and afterTextChanged posts it again delayMillis later, so only the last edit in a burst
 * gets through.
 */
package app.files;

import kotlin.jvm.functions.Function1;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.search.SearchCallbackLambda;

import ui.AttachStateListener;

public final class DebouncedTextWatcher implements TextWatcher {

	public final long delayMillis;

	public final Function1 callback;

	public final TextView textView;

	public final androidx.activity.b_2 postRunnable;

	public final AttachStateListener attachListener;

	public DebouncedTextWatcher(long delayMillis, SearchCallbackLambda callback, TextView textView) {
		this.delayMillis = delayMillis;
		this.callback = callback;
		this.textView = textView;
		this.postRunnable = new androidx.activity.b_2(22, this);
		this.attachListener = new AttachStateListener(2, this);
		textView.addOnAttachStateChangeListener(this.attachListener);
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// onTextChanged comes before afterTextChanged for the same edit, so at most one runnable
		// stays queued; with a 300 ms delay, edits at 0, 100 and 200 ms let it run only at 500 ms.
		this.textView.removeCallbacks(this.postRunnable);
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void afterTextChanged(Editable s) {
		this.textView.postDelayed(this.postRunnable, this.delayMillis);
	}
}
