/*
 * Turns a millisecond count into localized display text using string resources from the stored
 * Context. The kind chosen at construction selects one of three layouts: seconds with tenths,
 * whole seconds, or a minutes-and-seconds phrase. Each path checks locale for null but builds the
 * text only from resource strings.
 */
package app.capture;

import android.content.Context;

import app.draft.TimestampFormatter;

import com.fenriro.sdk.ve.demo.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.editor4.EffectUtils;

public final class TimelineDurationFormatter implements TimestampFormatter {
    // 0: timeline duration, 1: timer seconds, otherwise: minutes and seconds
    public final int formatKind;
    public final Context context;

    /**
     * Every kind stores the same context; formatKind only changes the output of format.
     */
    public TimelineDurationFormatter(Context context, int formatKind) {
        this.formatKind = formatKind;
        switch (formatKind) {
            case 0:
                this.context = context;
                break;
            case 1:
                this.context = context;
                break;
            case 2:
                this.context = context;
                break;
            default:
                this.context = context;
        }
    }


    @Override
    public final String format(long millis, Locale locale) {
        switch (this.formatKind) {
            case 0:
                String timelineText;
                EffectUtils.checkParameterNotNull(locale, "locale");
                // Kind 0: for example, 12345 ms gives 12 seconds and a tenths digit of 345 / 100 =
                // 3, both passed to the format resource.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
                timelineText = this.context.getString(R.string.hands_free_timeline_duration_formater, new Object[]{seconds, millis % (long) 1000 / 100L});
                EffectUtils.requireNonNullMsg(timelineText, "context.getString(\n     …   millis / 100\n        )");

                return timelineText;
            case 1:
                String timerText;
                EffectUtils.checkParameterNotNull(locale, "locale");
                long timerSeconds = TimeUnit.MILLISECONDS.toSeconds(millis);
                timerText = this.context.getString(R.string.hands_free_timer_duration_formater, timerSeconds);
                EffectUtils.requireNonNullMsg(timerText, "context.getString(R.stri…ration_formater, seconds)");

                return timerText;
            default:
                String minutesText;
                EffectUtils.checkParameterNotNull(locale, "locale");
                long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis);
                // Default kind: 125000 ms gives 125 s, which splits into 2 minutes and 5 seconds
                // left over.
                long minutes = totalSeconds / (long) 60;
                long secondsLeft = totalSeconds % (long) 60;
                minutesText = this.context.getString(R.string.video_time_interval_formatter_minutes, minutes);
                EffectUtils.requireNonNullMsg(minutesText, "context.getString(R.stri…rmatter_minutes, minutes)");
                String secondsText = this.context.getString(R.string.video_time_interval_formatter_seconds, secondsLeft);
                EffectUtils.requireNonNullMsg(secondsText, "context.getString(R.stri…ter_seconds, secondsLeft)");
                String result = secondsText;
                // Choices of output: both parts nonzero gives "minutes seconds" (125000 ms); whole
                // minutes gives only the minutes text (120000 ms). Otherwise the seconds text is
                // returned, including for 45000 ms and for 0 ms, which yields the zero-seconds
                // string.
                if (minutes != 0L || secondsLeft != 0L) {
                    if (minutes > 0L && secondsLeft > 0L) {
                        return minutesText + " " + secondsText;
                    }
                    if (minutes != 0L) {
                        return minutesText;
                    }
                }

                return result;
        }
    }
}
