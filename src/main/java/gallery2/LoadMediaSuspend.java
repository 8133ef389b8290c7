/*
 * Coroutine body that loads the resources for one gallery page, choosing the query by the page's
 * MediaType and the camera launch mode. VIDEO queries the content resolver for videos, newest
 * first, and filters the mapped rows. IMAGE loads images, and MIX loads videos and images
 * together. Any other type passes its own mediaTypes list to the repository. For VIDEO and MIX,
 * launch-mode ordinals 1 and 2 return an empty list without querying. create builds a fresh
 * instance for each continuation from the captured arguments, and invoke starts it with Unit.
 */
package gallery2;

import android.database.Cursor;

import app.draft.MediaQuery;
import app.gallery.VideoGalleryResource;
import app.gallery2.CursorMapper;
import app.gallery2.MediaStoreRepository;
import app.gallery2.MediaRepository;
import app.media.CameraLaunchMode;
import app.util.MathUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

public final class LoadMediaSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MediaType mediaType;
    public final GalleryResourceLoader loader;
    public final CameraLaunchMode mode;

    public LoadMediaSuspend(MediaType type, GalleryResourceLoader loader,
            CameraLaunchMode mode, Continuation continuation) {
        super(2, continuation);
        this.mediaType = type;
        this.loader = loader;
        this.mode = mode;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadMediaSuspend(this.mediaType, this.loader,
                this.mode, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadMediaSuspend) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any query runs.
        ResultKt.throwOnFailure(result);
        MediaType type = this.mediaType;
        int ordinal = type.ordinal();
        // Starts as the shared empty list, which the early-return branches give back unchanged.
        List items = EmptyList.INSTANCE;
        CameraLaunchMode launchMode = this.mode;
        GalleryResourceLoader resourceLoader = this.loader;
        // Ordinals follow MediaType's declaration order: 0 VIDEO, 1 IMAGE, 2 MIX, 3 EMPTY.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    MediaRepository resolver = resourceLoader.uriResolver;
                    ArrayList types = type.mediaTypes;
                    items = ((MediaStoreRepository) resolver).getMediaItems(types);
                } else {
                    // For MIX, mode ordinals 0, 3, 4 and 5 load, 1 and 2 return the empty list,
                    // and any other ordinal throws NoWhenBranchMatchedException.
                    int modeOrdinal = launchMode.ordinal();
                    if (modeOrdinal != 0) {
                        if (modeOrdinal == 1 || modeOrdinal == 2) {
                            return items;
                        }
                        if (modeOrdinal != 3 && modeOrdinal != 4 && modeOrdinal != 5) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                    }
                    List types = MathUtils.asReadOnlyList(new app.audio.mixer.MediaType[]{
                            app.audio.mixer.MediaType.Video, app.audio.mixer.MediaType.Image});
                    items = ((MediaStoreRepository) resourceLoader.uriResolver).getMediaItems(types);
                }
            } else {
                int modeOrdinal = launchMode.ordinal();
                // For IMAGE, every mode ordinal from 0 to 5 loads images. Only an ordinal outside
                // that range throws.
                if (modeOrdinal != 0 && modeOrdinal != 1 && modeOrdinal != 2 && modeOrdinal != 3
                        && modeOrdinal != 4 && modeOrdinal != 5) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                items = ((MediaStoreRepository) resourceLoader.uriResolver).getImages();
            }
        } else {
            // Same mode rules as MIX: ordinals 1 and 2 return empty, while 0, 3, 4 and 5 run the
            // video query.
            int modeOrdinal = launchMode.ordinal();
            if (modeOrdinal != 0) {
                if (modeOrdinal == 1 || modeOrdinal == 2) {
                    return items;
                }
                if (modeOrdinal != 3 && modeOrdinal != 4 && modeOrdinal != 5) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
            }
            MediaStoreRepository repository = (MediaStoreRepository) resourceLoader.uriResolver;
            // The query may return a null cursor. mapCursor is called either way, and the finally
            // closes the cursor only when present, so it is closed even if mapping throws.
            Cursor cursor = repository.context2.getContentResolver().query(
                    MediaQuery.VIDEO_URI, MediaStoreRepository.VIDEO_PROJECTION2,
                    repository.buildVideoSelection(), null, "date_added DESC");
            Iterable videos;
            try {
                videos = MediaQuery.mapCursor(cursor, new CursorMapper(repository, 2));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            ArrayList list = new ArrayList();
            items = list;
            // Keep only the videos whose source passes the check
            for (Object element : videos) {
                if (com.bumptech.glide.d_2.X(((VideoGalleryResource) element).sourceUri)) {
                    list.add(element);
                }
            }
        }
        return items;
    }

}
