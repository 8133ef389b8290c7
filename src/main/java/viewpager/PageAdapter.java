/*
 * Base for pager adapters: subclasses report the page count and bind a page view into its parent.
 * The adapter itself keeps an observable for data changes and one directly set observer.
 */
package viewpager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class PageAdapter {
    public final DataSetObservable observable = new DataSetObservable();
    public DataSetObserver observer;

    public abstract int getCount();

    public abstract void bindPage(ViewGroup parent, ConstraintLayout view);

    /**
     * Synchronized on the adapter, so replacing the observer is serialized with any other code
     * that locks this adapter.
     */
    public final void setObserver(DataSetObserver dataSetObserver) {
        synchronized (this) {
            this.observer = dataSetObserver;
        }
    }
}
