/*
 * Formats a millisecond duration as a clock-style string, with the layout chosen by formatType,
 * which is fixed at construction. Types 0 and 1 round to the nearest second, types 2 and 4
 * truncate, and type 3 and the default round to tenths, carrying into seconds, minutes and hours.
 * Every layout wraps hours modulo 24 and drops the hour field when it is zero. Only types 0 to 2
 * pass the locale to String.format; the others use the default locale.
 */
package app.draft;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import math.MathUtils;
import app.editor4.EffectUtils;

/** Common implementation of {@link TimestampFormatter}. */
public final class TimeFormatter implements TimestampFormatter {

    /**
     * Values 0 to 4 select their own cases, and any other value falls to the default tenths
     * layout.
     */
    public final int formatType;

    public TimeFormatter(int formatType) {
        this.formatType = formatType;
    }

    @Override
    public String format(long timestampMs, Locale locale) {
        switch (formatType) {
            case 0: {
                String out;
                EffectUtils.checkParameterNotNull(locale, "locale");
                // Adding 500 before the division rounds to the nearest second. For example, 59500
                // ms becomes 60 s, which gives 1 minute and 0 seconds, shown as 1:00.
                long rawSeconds = (timestampMs + 500) / 1000;
                long rawMinutes = rawSeconds / 60;
                long msPart = timestampMs % 1000;
                // Hours wrap at 24. So 90000000 ms (25 h) prints as 1:00:00, and exactly 24 h
                // prints as 0:00.
                long hours = (rawMinutes / 60) % 24;
                long minutes = rawMinutes % 60;
                long seconds = rawSeconds % 60;
                // Below one hour the minutes are unpadded, so 65000 ms gives 1:05.
                if (hours != 0) {
                    out = String.format(locale, "%d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
                    EffectUtils.requireNonNullMsg(out, "format(locale, format, *args)");
                } else {
                    out = String.format(locale, "%d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
                    EffectUtils.requireNonNullMsg(out, "format(locale, format, *args)");
                }
                return out;
            }
            case 1: {
                String out;
                EffectUtils.checkParameterNotNull(locale, "locale");
                long rawSeconds = ((timestampMs + 500) / 1000);
                long rawMinutes = rawSeconds / 60;
                long msPart = timestampMs % 1000;
                long hours = (rawMinutes / 60) % 24;
                long minutes = rawMinutes % 60;
                long seconds = rawSeconds % 60;
                if (hours != 0) {
                    out = String.format(locale, "%d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
                    EffectUtils.requireNonNullMsg(out, "format(locale, format, *args)");
                } else {
                    // This line differs from type 0 only in zero-padding the minutes, so 65000 ms
                    // gives 01:05.
                    out = String.format(locale, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
                    EffectUtils.requireNonNullMsg(out, "format(locale, format, *args)");
                }
                return out;
            }
            case 2: {
                String out;
                EffectUtils.checkParameterNotNull(locale, "locale");
                // TimeUnit conversions truncate, so 1999 ms shows 00:01 rather than rounding up.
                // Every field here, hours included, is two digits.
                long hours = TimeUnit.MILLISECONDS.toHours(timestampMs) % 24;
                long minutes = TimeUnit.MILLISECONDS.toMinutes(timestampMs) % 60;
                long seconds = TimeUnit.MILLISECONDS.toSeconds(timestampMs) % 60;
                if (hours != 0) {
                    out = String.format(locale, "%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
                    EffectUtils.requireNonNullMsg(out, "format(locale, format, *args)");
                } else {
                    out = String.format(locale, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
                    EffectUtils.requireNonNullMsg(out, "format(locale, format, *args)");
                }
                return out;
            }
            case 3: {
                String out;
                EffectUtils.checkParameterNotNull(locale, "locale");
                // Tenths come from rounding the millisecond remainder divided by 100. When that
                // yields 10, as 960 ms does (9.6), the digit becomes 0 and a carry moves into
                // seconds.
                long decimalSecond = MathUtils.roundToLong((float) (timestampMs % 1000) /  100.0F);
                int overflow = 0;
                if (decimalSecond == 10) {
                    decimalSecond = 0L;
                    overflow = 1;
                }
                // A carried tenth can push seconds to 60, which wraps to 0 and carries one minute.
                // For example, 59960 ms gives 0 tenths, 0 seconds and 1 minute.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(timestampMs) % 60 + overflow;
                overflow = 0;
                if (seconds >= 60) {
                    seconds %= 60;
                    overflow = 1;
                }

                long minutes = TimeUnit.MILLISECONDS.toMinutes(timestampMs) % 60 + overflow;
                overflow = 0;
                // Minutes reach 60 only through a carry, so an equality test is enough here.
                if (minutes == 60) {
                    minutes %= 60;
                    overflow = 1;
                }

                // The hour carry is added before the wrap at 24, so 23:59:59.96 rolls over to a
                // zero hour and uses the short layout.
                long hours = (TimeUnit.MILLISECONDS.toHours(timestampMs) + overflow) % 24;
                if (hours != 0) {
                    out = String.format("%d:%02d:%02d.%d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds), Long.valueOf(decimalSecond)}, 4));
                    EffectUtils.requireNonNullMsg(out, "format(format, *args)");
                } else {
                    // Without hours this case drops the tenths, so 59960 ms prints 1:00, while the
                    // hour layout keeps the tenth digit.
                    out = String.format("%d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
                    EffectUtils.requireNonNullMsg(out, "format(format, *args)");
                }
                return out;
            }
            case 4: {
                String out;
                EffectUtils.checkParameterNotNull(locale, "locale");
                long hours = (TimeUnit.MILLISECONDS.toHours(timestampMs) % 24);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(timestampMs) % 60;
                long seconds = TimeUnit.MILLISECONDS.toSeconds(timestampMs) % 60;
                // Tenths are truncated with no carry, so 1999 ms gives 0:01.9.
                long decimalSecond = (timestampMs % 1000) / 100;
                if (hours != 0) {
                    out = String.format("%d:%02d:%02d.%d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds), Long.valueOf(decimalSecond)}, 4));
                    EffectUtils.requireNonNullMsg(out, "format(format, *args)");
                } else {
                    out = String.format("%d:%02d.%d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds), Long.valueOf(decimalSecond)}, 3));
                    EffectUtils.requireNonNullMsg(out, "format(format, *args)");
                }
                return out;
            }
            default: {
            String out;
            EffectUtils.checkParameterNotNull(locale, "locale");
            // This uses the same carry chain as type 3, but the hourless layout keeps the tenths,
            // so 59960 ms gives 1:00.0.
            long decimalSecond = MathUtils.roundToLong((float) (timestampMs % 1000) /  100.0F);
            int overflow = 0;
            if (decimalSecond == 10) {
                decimalSecond = 0L;
                overflow = 1;
            }
            long seconds = TimeUnit.MILLISECONDS.toSeconds(timestampMs) % 60 + overflow;
            overflow = 0;
            if (seconds >= 60) {
                seconds %= 60;
                overflow = 1;
            }

            long minutes = TimeUnit.MILLISECONDS.toMinutes(timestampMs) % 60 + overflow;
            overflow = 0;
            if (minutes == 60) {
                minutes %= 60;
                overflow = 1;
            }

            long hours = (TimeUnit.MILLISECONDS.toHours(timestampMs) + overflow) % 24;
            if (hours != 0) {
                out = String.format("%d:%02d:%02d.%d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds), Long.valueOf(decimalSecond)}, 4));
                EffectUtils.requireNonNullMsg(out, "format(format, *args)");
            } else {
                out = String.format("%d:%02d.%d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds), Long.valueOf(decimalSecond)}, 3));
                EffectUtils.requireNonNullMsg(out, "format(format, *args)");
            }
            return out;
        }
        }
    }
}
