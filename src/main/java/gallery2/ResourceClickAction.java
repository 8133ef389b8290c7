/*
 * invoke casts its two arguments according to kind and forwards them. Kinds 0 and 1 go to
 * dispatch, kind 3 asks target whether to stop after a file error, and other kinds fold a
 * coroutine context element into a running count. Any Throwable raised on the way, checked ones
 * included, leaves through sneakyThrow unwrapped.
 */
package gallery2;

import android.view.View;

import app.garnerex.MultiActionLambda;
import app.draft.Draft;
import app.gallery.GalleryResource;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import editor2.EditorFragment;
import editor2.EditorHost;
import kotlin.io.OnErrorAction;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import util.NullChecks;

import java.io.File;
import java.io.IOException;

import kotlinx.coroutines.Job;

/**
 * One Function2 for four behaviours picked by kind: 0 and 1 route item clicks, 3 answers file
 * errors, any other kind checks the flow emission context.
 * target must match the kind.
 */
public final class ResourceClickAction extends Lambda implements Function2 {

	public final int kind;

	public final Object target;

	public ResourceClickAction(int kind, Object target) {
		super(2);
		this.kind = kind;
		this.target = target;
	}

	/**
	 * For kind 0, target must be a GalleryAdapter, and both view and resource must be non-null or
	 * checkParameterNotNull throws before onResourceClick runs.
	 */
	public final void dispatch(View view, GalleryResource galleryResource) {
		switch (this.kind) {
			case 0:
				NullChecks.checkParameterNotNull(view, "rect");
				NullChecks.checkParameterNotNull(galleryResource, "resource");
				((GalleryAdapter) this.target).onResourceClick.invoke(view, galleryResource);
				return;
			default:
				NullChecks.checkParameterNotNull(view, "thumbView");
				NullChecks.checkParameterNotNull(galleryResource, "galleryResource");
				GalleryFragment galleryFragment = (GalleryFragment) this.target;
				return;
		}
	}

	@Override public final Object invoke(Object obj, Object obj2) {
		try {
			Unit unit = Unit.INSTANCE;
			Object target = this.target;
			switch (this.kind) {
				case 0:
					dispatch((View) obj, (GalleryResource) obj2);
					return unit;
				case 1:
					dispatch((View) obj, (GalleryResource) obj2);
					return unit;
				// target decides for each failed file. OnErrorAction.TERMINATE stops by throwing
				// TerminateException carrying that file; any other answer returns normally.
				case 3:
				{
					File file = (File) obj;
					IOException exception = (IOException) obj2;
					NullChecks.checkParameterNotNull(file, "f");
					NullChecks.checkParameterNotNull(exception, "e");
					if (((Function2) target).invoke(file, exception) == OnErrorAction.TERMINATE) {
						throw new TerminateException(file);
					}
					return unit;
				}
				default:
				{
					// Checks that a flow emission comes from the collecting coroutine
					int intValue = ((Number) obj).intValue();
					Element element = (Element) obj2;
					Key key = element.getKey();
					Element collectElement = ((kotlinx.coroutines.flow.internal.SafeCollector) target).collectContext.get(key);
					if (key == Job.Key) {
						Job collectJob = (Job) collectElement;
						Job emissionParent = (Job) element;
						// Climbs from the emitting Job through ScopeCoroutine parents. It stops at
						// the collector's Job, at a Job that is not a ScopeCoroutine, or at null
						// when a parent handle is missing.
						while (true) {
							if (emissionParent == null) {
								emissionParent = null;
								break;
							}
							if (emissionParent == collectJob || !(emissionParent instanceof kotlinx.coroutines.internal.ScopeCoroutine)) {
								break;
							}
							kotlinx.coroutines.ChildHandle childHandle = ((kotlinx.coroutines.internal.ScopeCoroutine) emissionParent).getParentHandle$kotlinx_coroutines_core();
							if (childHandle != null) {
								emissionParent = childHandle.getParent();
								continue;
							}
							emissionParent = null;
						}
						if (emissionParent != collectJob) {
							throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
									+ emissionParent + ", expected child of " + collectJob
									+ ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
									.toString());
						}
						// The Job counts as one matching element only when the collector's context
						// has a Job.
						return collectJob != null ? intValue + 1 : intValue;
					}
					// Any mismatching element drops the count to Integer.MIN_VALUE, so later
					// increments cannot bring it back to a full count. Example: three matching
					// elements give 3; a mismatch on the second gives MIN_VALUE, then MIN_VALUE+1
					// after the third.
					if (element != collectElement) {
						intValue = Integer.MIN_VALUE;
					} else {
						intValue++;
					}
					return intValue;
				}
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Generic erasure turns the cast into a no-op, so the original Throwable is thrown unchanged;
	 * the RuntimeException return type only lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
