package app.export2;

import androidx.lifecycle.a1_2;

/**
 * Controls one export: exposes its state, and submits, cancels and resets it.
 */
public interface ExportController2 {
    a1_2 getState();

    boolean isBusy();

    void reset();

    void submit(ExportTaskParams exportTaskParams);

    void cancel();
}
