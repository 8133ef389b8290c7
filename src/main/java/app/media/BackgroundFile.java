/*
 * Wraps one media source as an export launch step, which FileBackgroundSource.buildCommands and
 * LazyBackgroundSource.buildCommands accept. Equality, hash and string form depend only on the
 * wrapped resource, so two wrappers of equal sources behave as the same key.
 */
package app.media;

import app.media.source.MediaSource;
import launch.ExportLaunchStep;
import app.editor4.EffectUtils;

public final class BackgroundFile extends ExportLaunchStep {

    public final MediaSource resource;

    public BackgroundFile(MediaSource mediaSource) {
        super();
        // The resource goes through EffectUtils.checkParameterNotNull before it is stored, and
        // hashCode calls resource.hashCode() directly, so the resource must not be null.
        EffectUtils.checkParameterNotNull(mediaSource, "resource");
        this.resource = mediaSource;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (!(object instanceof BackgroundFile)) {
                return false;
            } else {
                BackgroundFile other = (BackgroundFile) object;
                if (!EffectUtils.areEqual(this.resource, other.resource)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        return this.resource.hashCode();
    }

    @Override
    public final String toString() {
        return "BackgroundFile(resource=" + this.resource + ")";
    }
}
