/*
 * Stateless event with one shared instance; it keeps Object's identity equality and prints its own
 * name.
 */
package photoeditor.analytics;

import reporting.AnalyticsEvent;

public final class PhotoEditorOpened implements AnalyticsEvent {

    @Override
    public String toString() {
        return "PhotoEditorOpened";
    }

    public static final PhotoEditorOpened instance = new PhotoEditorOpened();

}
