/*
 * Stateless export launch step, used through its single shared INSTANCE.
 */
package app.media;

import launch.ExportLaunchStep;

public final class NoBackgroundFile extends ExportLaunchStep {

    public static final NoBackgroundFile INSTANCE = new NoBackgroundFile();
}
