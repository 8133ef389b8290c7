/*
 * Export controller contract: observable state plus busy, reset, submit and cancel operations.
 */
package app.export2;

import androidx.lifecycle.MutableLiveData;

public interface ExportController2 {
    MutableLiveData getState();

    boolean isBusy();

    void reset();

    void submit(ExportTaskParams exportTaskParams);

    void cancel();
}
