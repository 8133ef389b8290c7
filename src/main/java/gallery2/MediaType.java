/*
 * Media filters for gallery pages, each mapping to the list of mixer media kinds a query should
 * include. EMPTY maps to none. The constructor copies each list into its own ArrayList, which
 * LoadMediaSuspend passes to the repository for types other than VIDEO, IMAGE and MIX.
 */
package gallery2;

import java.util.ArrayList;
import java.util.List;

import app.util.MathUtils;

public enum MediaType {

    VIDEO(MathUtils.asList(new app.audio.mixer.MediaType[]{app.audio.mixer.MediaType.Video})),
    IMAGE(MathUtils.asList(new app.audio.mixer.MediaType[]{app.audio.mixer.MediaType.Image})),
    MIX(MathUtils.asList(
            new app.audio.mixer.MediaType[]{app.audio.mixer.MediaType.Image,
                    app.audio.mixer.MediaType.Video})),
    EMPTY(new ArrayList());

    public final ArrayList mediaTypes;

    MediaType(List types) {
        this.mediaTypes = new ArrayList(types);
    }
}
