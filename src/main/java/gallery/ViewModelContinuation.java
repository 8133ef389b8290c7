/*
 * Saved state for a suspended GalleryViewModel.loadPictures call: result and label, plus holder
 * and iterator fields that loadPictures can fill, keep its data between resumptions.
 */
package gallery;

import kotlin.coroutines.Continuation;
import java.util.Iterator;

public final class ViewModelContinuation extends sf.c_2 {
    public Object result;
    public GalleryViewModel viewModelHolder;
    public Iterator iterator;

    public int label;

    public final GalleryViewModel viewModel;


    public ViewModelContinuation(GalleryViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object s(Object result) {
        this.result = result;
        // The top bit of label is set and its lower bits are kept, then loadPictures is entered
        // again with this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return GalleryViewModel.loadPictures(this.viewModel, null, this);
    }
}
