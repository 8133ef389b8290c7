/*
 * Rebuilds the gallery list for ExportController. It reads the current items to remember each
 * uri's import status and loads the device images once per MediaQuery. It re-applies those
 * statuses to picture entries, then appends one entry per extra uri and a single empty source at
 * the end. Finally it checks the entry whose uri matches the selection and hands the list to
 * updateItems. invoke builds a fresh copy per call with the same viewModel and uris, then runs
 * invokeSuspend on it.
 */
package app.camera.ui;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.audio.mixer.MediaType;
import app.capture.CheckableGalleryResource;
import app.draft.ImportStatus;
import app.draft.MediaQuery;
import app.media.source.EmptySource;
import app.media.source.MediaSource;
import app.media.source.PictureSource;

import kotlin.Lazy;
import kotlin.Unit;

import collections.CollectionUtils;
import collections.ListUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import helpers.MathUtils;

import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import results.ResultUtils;

import app.editor4.EffectUtils;

public final class LoadGalleryItemsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExportController viewModel;
    /**
     * Extra uris, added after the gallery images as PictureSource entries with status VALID_FILE.
     */
    public final List uris;

    public LoadGalleryItemsAction(ExportController exportController, List list, Continuation continuation) {
        super(2, continuation);
        this.viewModel = exportController;
        this.uris = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadGalleryItemsAction(this.viewModel, this.uris, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast. Each call runs a new instance carrying the same
        // viewModel and uris.
        return ((LoadGalleryItemsAction) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.throwOnFailure(object);
        ExportController viewModel = this.viewModel;
        Iterable currentData = viewModel.getItems();

        int capacity = MapsKt.mapCapacity(CollectionUtils.collectionSizeOrDefault(currentData, 10));
        // Maps each source uri to the status it had in the current list, so a reload keeps earlier
        // validation results. A uri that appears twice keeps the status of the later entry.
        // Capacity never drops below 16.
        Map<Uri, ImportStatus> mapOfAllStatus = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (CheckableGalleryResource data : (Iterable<CheckableGalleryResource>) currentData) {
            mapOfAllStatus.put(data.data.getSourceUri(), data.data.getValidationResultType());
        }

        MathUtils.listOf(MediaType.Image);
        MediaQuery mediaQuery = (MediaQuery) viewModel.mediaProvider;
        List images = mediaQuery.items;
        // The device is queried only while mediaQuery.items is null. The filtered list is stored
        // at the end of this branch, so later reloads reuse it and skip the query.
        if (images == null) {
            // Rows come back newest first by date_added.
            Cursor cursor = mediaQuery.context.getContentResolver().query(
                    MediaQuery.IMAGES_URI, MediaQuery.IMAGE_PROJECTION, null, null, "date_added DESC");
            List extracted = MediaQuery.mapCursor(cursor, new androidx.fragment.app.j_2(15, mediaQuery));
            String extractedMessage = "extractSimpleMediaDataFromGallery = " + extracted.size();
            EffectUtils.checkParameterNotNull(extractedMessage, "message");
            Log.d("EditorContent", extractedMessage);
            // The cursor is closed only after mapCursor has read it. A null cursor skips the
            // close.
            if (cursor != null) {
                cursor.close();
            }
            // keep only the entries whose uri passes the check
            ArrayList filtered = new ArrayList<>();
            images = filtered;
            for (Object item : extracted) {
                if (com.bumptech.glide.d_2.X(((MediaSource) item).getSourceUri())) {
                    filtered.add(item);
                }
            }
            mediaQuery.items = images;
        }

        ArrayList<MediaSource> resultDataList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(images, 10));
        for (MediaSource mediaSource : (List<MediaSource>) images) {
            // Only PictureSource entries take a stored status. A picture whose uri was not in the
            // current list gets null from the map. Other sources pass through unchanged.
            if (mediaSource instanceof PictureSource) {
                mediaSource = PictureSource.copy(
                        (PictureSource) mediaSource,
                        mapOfAllStatus.get(mediaSource.getSourceUri())
                );
            }
            resultDataList.add(mediaSource);
        }

        Lazy emptySource = viewModel.emptySource;
        // Falls back to the lazily built empty source, so a selection is set before matching. The
        // same lazy value is the entry appended last below.
        if (viewModel.selectedItem == null) {
            viewModel.selectedItem = (EmptySource) emptySource.getValue();
        }
        List neededUris = uris;
        ArrayList<PictureSource> adaptedCollectedUris = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(neededUris, 10));
        for (Uri uri : (List<Uri>) neededUris) {
            adaptedCollectedUris.add(new PictureSource(uri, "", "", ImportStatus.VALID_FILE));
        }

        // The final order is gallery images, then the extra uris in their given order, then the
        // empty source. For example, 40 images and 2 uris give 43 entries.
        ArrayList<MediaSource> itemsWithUri = ListUtils.plus(
                resultDataList,
                ListUtils.plus(adaptedCollectedUris, MathUtils.listOf((EmptySource) emptySource.getValue()))
        );
        String valueIfNeeded = "Prepared all = [" + itemsWithUri.size() + "], selected = " + viewModel.selectedItem;
        EffectUtils.checkParameterNotNull(valueIfNeeded, "message");
        Log.d("CheckableGalleryThumbs", valueIfNeeded);

        ArrayList<CheckableGalleryResource> result = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(itemsWithUri, 10));
        for (MediaSource mediaSource : itemsWithUri) {
            // Selection is matched by source uri, not by object equality. Every entry sharing the
            // selected uri is checked, including a gallery image and an extra uri with the same
            // uri.
            boolean selected = EffectUtils.areEqual(mediaSource.getSourceUri(), viewModel.selectedItem != null ? viewModel.selectedItem.getSourceUri() : null);
            // The third flag is false for every entry built here.
            result.add(new CheckableGalleryResource(mediaSource, selected, false));
        }

        viewModel.updateItems(result);
        return Unit.INSTANCE;
    }
}
