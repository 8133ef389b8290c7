/*
 * Holds suspension state for calls into ExportController.process, keeping a media source, a mutex
 * and other state between resumptions. s stores the resumed result, sets the top bit of label and
 * calls process again with this object.
 */
package app.camera.ui;

import kotlin.coroutines.Continuation;
import app.media.source.MediaSource;

public final class PipSuspendContinuation extends sf.c_2 {

	public MediaSource session;
	public kotlinx.coroutines.sync.Mutex mutex;
	public final ExportController owner;
	public Object result;
	public int label;
	public Object state;

	public PipSuspendContinuation(ExportController owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object s(Object result) {
		this.result = result;
		// Setting the sign bit of label marks this call as a resumption; process gets null as its
		// first argument.
		this.label |= Integer.MIN_VALUE;
		return this.owner.process(null, this);
	}
}
