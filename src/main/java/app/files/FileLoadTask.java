/*
 * Keeps file, length, offset and step between calls of CoreFileExtKt.waitForFileCompletion; s
 * stores the value it is handed, sets the top bit of flags and re-enters that function, passing
 * this task.
 */
package app.files;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.TimeoutException;

import sf.c_2;

public final class FileLoadTask extends c_2 {

	public File file;

	public long length;

	public long offset;

	public int step;

	public Object input;

	public int flags;

	@Override
	public final Object s(Object paramObject) throws FileNotFoundException, TimeoutException {
		input = paramObject;
		// sign bit marks the continuation as resumed
		flags |= 0x80000000;
		return CoreFileExtKt.waitForFileCompletion(null, 0L, this);
	}

	protected FileLoadTask() {
		super(null);
	}
}
