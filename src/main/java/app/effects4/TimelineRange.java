/*
 * Keeps the start and end of a span on a timeline, each as a window number, a time within that
 * window and a running total. coversWindow tells whether a point, given as Dimensions with width
 * as window and height as time, lies in the span: it compares windows first and times only when
 * the point falls on a boundary window. The fields are public and subclasses change them in place.
 */
package app.effects4;

import app.camera2.Dimensions;

public abstract class TimelineRange {
    public int startWindow;
    public int startTime;
    public int startTotal;
    public int endWindow;
    public int endTime;
    public int endTotal;

    public TimelineRange(int startWindow, int startTime, int startTotal, int endWindow, int endTime, int endTotal) {
        this.startWindow = startWindow;
        this.startTime = startTime;
        this.startTotal = startTotal;
        this.endWindow = endWindow;
        this.endTime = endTime;
        this.endTotal = endTotal;
    }

    public final boolean coversWindow(Dimensions windowTime) {
        int startWindow = this.startWindow;
        int endWindow = this.endWindow;
        int window = windowTime.width;
        // Any window strictly between startWindow and endWindow passes whatever its time; e.g.
        // with start window 2 and end window 5, windows 3 and 4 pass here.
        if (window < endWindow && startWindow + 1 <= window) {
            return true;
        }
        boolean atStart = window == startWindow;
        boolean atEnd = window == endWindow;
        int time = windowTime.height;
        if (atStart && atEnd) {
            // Range starts and ends in the same window: the time must lie between both bounds
            if (time <= this.endTime && this.startTime <= time) {
                return true;
            }
        } else if (atStart ? time >= this.startTime : atEnd && time <= this.endTime) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        int startWindow = this.startWindow;
        int startTime = this.startTime;
        int startTotal = this.startTotal;
        int endWindow = this.endWindow;
        int endTime = this.endTime;
        int endTotal = this.endTotal;
        return "startWindow = " + startWindow + ", startTime = " + startTime + ", startTotal = " + startTotal + ", endWindow = " + endWindow + ", endTime = " + endTime + ", endTotal = " + endTotal;
    }

    /** Same as coversWindow (the speed effect lookup of the player asks it under this name). */
    public final boolean isActiveAt(Dimensions windowTime) {
        return coversWindow(windowTime);
    }
}
