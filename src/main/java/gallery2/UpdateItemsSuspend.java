/*
 * A coroutine body that publishes a loaded album list to the view model's resources LiveData.
 * invoke creates a fresh instance for the continuation and runs invokeSuspend at once, without
 * suspending.
 */
package gallery2;

import kotlinx.coroutines.CoroutineScope;
import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import results.ResultUtils;

public final class UpdateItemsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
	public final GalleryViewModel $viewModel;

	public final List $allItems;

	public UpdateItemsSuspend(
			GalleryViewModel galleryViewModel, List list, Continuation continuation) {
		super(2, continuation);
		this.$viewModel = galleryViewModel;
		this.$allItems = list;
	}

	@Override public final Continuation create(Object obj, Continuation continuation) {
		return new UpdateItemsSuspend(this.$viewModel, this.$allItems, continuation);
	}

	@Override public final Object invoke(Object obj, Object obj2) {
		return ((UpdateItemsSuspend) create((CoroutineScope) obj,
				(Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override public final Object invokeSuspend(Object obj) {
		// Rethrows a failure result before any state is touched.
		ResultUtils.throwOnFailure(obj);
		// setValue requires the main thread and notifies active observers, including users of
		// getAlbumsState, of the new list.
		this.$viewModel.resources.setValue(this.$allItems);
		return Unit.INSTANCE;
	}
}
