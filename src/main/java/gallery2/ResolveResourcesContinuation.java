/*
 * Suspension state for GalleryResourceLoader.resolveResources, keeping the loop's iterator, the
 * current loader, the last resumed result and the state label across suspensions. On resume it
 * stores the result, sets the top bit of label and calls resolveResources again with itself, so
 * that method can continue from the stored state.
 */
package gallery2;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveResourcesContinuation extends ContinuationImpl {

    public Iterator iterator;
    public GalleryResourceLoader currentLoader;
    public Object result;
    public int label;
    public final GalleryResourceLoader loader;

    public ResolveResourcesContinuation(GalleryResourceLoader loader,
            Continuation continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object a) {
        this.result = a;
        this.label |= Integer.MIN_VALUE;
        return GalleryResourceLoader.resolveResources(this.loader, null, this);
    }
}
