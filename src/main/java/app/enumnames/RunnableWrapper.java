package app.enumnames;

import android.os.Process;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.export.VideoDecoderWorker;
import app.player.pipeline.WorkerScheduler;

/**
 * A Runnable chosen by kind: 21 ends the V1 audio browser's load of a next page, 22 shows the keyboard for a text field (posted after the edit group is shown),
 * 23 runs a decoder worker on a scheduler pool thread, 24 runs a looper factory's thread body.
 */
public final class RunnableWrapper implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object argument;

    public RunnableWrapper(Object owner, int kind, Object argument) {
        this.owner = owner;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 21: {
                // The V1 audio browser's list took the rows of a next page: no error shows, and the
                // footer offers to load more again.
                app.garnerex.GarneRexFragment2 fragment = (app.garnerex.GarneRexFragment2) this.owner;
                ui.bindings.GarneRexBinding binding = (ui.bindings.GarneRexBinding) this.argument;
                binding.errorView.setVisibility(View.GONE);
                binding.connectionErrorView.setVisibility(View.GONE);
                binding.searchView.setVisibility(View.VISIBLE);
                fragment.trackFooterAdapter.setItem(app.garnerex.EndPlaceholder.INSTANCE);
                return;
            }
            case 22: {
                View view = (View) this.owner;
                view.requestFocus();
                ((InputMethodManager) this.argument).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            case 23: {
                VideoDecoderWorker worker = (VideoDecoderWorker) this.owner;
                WorkerScheduler scheduler = (WorkerScheduler) this.argument;
                // The thread id is known now: finishWorker (called when the player releases the worker's Idle or
                // ErrorResult event) puts this thread back to the default priority.
                scheduler.priorities.put(worker.getWorkerId(), Process.myTid());
                worker.finishDecoding();
                return;
            }
            case 24:
                ((Runnable) this.argument).run();
                return;
            default:
                return;
        }
    }
}
