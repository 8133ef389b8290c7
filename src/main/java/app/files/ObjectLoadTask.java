/*
 * Same scheme for CoreFileExtKt.waitForFileAccess: s records its argument, sets the top bit of
 * flags and calls back with this task.
 */
package app.files;

import java.io.File;

import sf.c_2;

public final class ObjectLoadTask extends c_2 {

	public File file;

	public Object input;

	public int flags;

	@Override
	public final Object s(Object paramObject) {
		input = paramObject;
		// sign bit marks the continuation as resumed
		flags |= 0x80000000;
		return CoreFileExtKt.waitForFileAccess(null, 0L, this);
	}

	protected ObjectLoadTask() {
		super(null);
	}
}
