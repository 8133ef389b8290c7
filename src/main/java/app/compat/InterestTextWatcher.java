/*
 * Reacts to each edit of the interest field. It keeps the behaviour of MaxLinesTextWatcher,
 * refreshes the hint and starts a background search for non-empty text. It then tells the ready
 * listener whether any text is present.
 */
package app.compat;

import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import androidx.appcompat.widget.AppCompatEditText;

import com.fenriro.sdk.veui.ui.widget.InterestView;

import app.editor.MaxLinesTextWatcher;
import app.editor.interactions.InteractionOnVideoFragment;
import app.editor.interactions.QueryListener;
import app.editor.interactions.InterestSearchContinuation;
import app.editor.interactions.InteractionReadyListener;
import app.editor.interactions.TimeoutJobHolder;
import kotlinx.coroutines.Job;

public final class InterestTextWatcher extends MaxLinesTextWatcher {
    public final InterestView interestView;

    /**
     * Passes 1 as the parent's line limit for the interest field.
     */
    public InterestTextWatcher(InterestView interestView, AppCompatEditText editView) {
        super(editView, 1);
        this.interestView = interestView;
        pe.p0_2.w(editView, "interestEditView");
    }

    @Override // app.editor.MaxLinesTextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        super.onTextChanged(charSequence, start, before, count);

        InterestView iv = this.interestView;

        final AppCompatEditText appCompatEditText = (AppCompatEditText) iv.binding.interestEditView;
        pe.p0_2.w(appCompatEditText, "binding.interestEditView");
        kotlinx.coroutines.a0_2.b(appCompatEditText, charSequence);

        iv.updateHint();
        QueryListener interestViewFragment = iv.queryListener;
        // The search runs only when a query listener is set. It reads the view model from
        // InteractionOnVideoFragment, so the listener must be that fragment or the cast throws.
        if (interestViewFragment != null) {
            final String str = charSequence != null ? charSequence.toString() : null;
            TimeoutJobHolder jobHolder = (TimeoutJobHolder) ((InteractionOnVideoFragment) interestViewFragment).interestViewModel.getValue();
            jobHolder.getClass();
            // Non-empty text cancels the previous job before a new search starts on the IO
            // dispatcher, so the holder keeps only the latest query's job; null or empty text
            // leaves any running job alone.
            if (str != null && str.length() != 0) {
                Job job = jobHolder.job;
                if (job != null) {
                    job.cancel(null);
                }
                DefaultIoScheduler dispatcher = DefaultIoScheduler.INSTANCE;
                jobHolder.job = qc.k_2.Z(b7.a_2.h0(jobHolder), dispatcher, 0, new InterestSearchContinuation(jobHolder, str), 2);
            }
        }

        // hasText is false for null or empty text. Example: deleting the last character passes
        // false to setDoneAlpha.
        boolean hasText = false;
        if (charSequence != null) {
            hasText = charSequence.length() != 0;
        }
        InteractionReadyListener readyListener = iv.readyListener;
        if (readyListener != null) {
            readyListener.setDoneAlpha(hasText);
        }
    }
}
