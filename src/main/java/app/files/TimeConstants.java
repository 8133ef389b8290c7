/*
 * One day in milliseconds and the default zone's raw offset, fixed at class load, without daylight
 * saving.
 */
package app.files;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public abstract class TimeConstants {

	public static final long DAY_MILLIS;

	public static final int RAW_OFFSET;

	static {
		DAY_MILLIS = TimeUnit.DAYS.toMillis(1L);
		RAW_OFFSET = TimeZone.getDefault().getRawOffset();
	}
}
