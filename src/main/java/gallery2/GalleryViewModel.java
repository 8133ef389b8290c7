package gallery2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.draft.FileStatusResolver;
import app.gallery.GalleryResource;
import app.gallery2.ExportLaunchStep;
import app.media.CameraLaunchMode;
import autocut.StateHolder;
import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import editor.preview.PreviewFlags;
import mathutil.MathUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class GalleryViewModel extends ViewModel {

	public final MutableLiveData resources;

	public final ArrayList selectedResources;

	public final FileStatusResolver settingsRepository;

	public final boolean multiSelectAllowed;

	public boolean isMultiSelect;

	public final ExportLaunchStep mediaSource;

	public CameraLaunchMode loadState;

	public int maxSelectionCount;

	public final MutableLiveData selectedItemsLive;

	public final ArrayList pendingItems;

	public final StateHolder eventTracker;

	public final MutableLiveData previewLive;

	public final MutableLiveData errorLive;

	public final PreviewFlags resourceRepository;

	public final MutableLiveData selectedItems;

	public final LinkedHashMap selectedById;

	public GalleryViewModel(final ExportLaunchStep mediaSource, final PreviewFlags resourceRepository, final FileStatusResolver settingsRepository, final StateHolder eventTracker, final boolean multiSelectAllowed) {
		super();
		this.mediaSource = mediaSource;
		this.resourceRepository = resourceRepository;
		this.settingsRepository = settingsRepository;
		this.eventTracker = eventTracker;
		this.multiSelectAllowed = multiSelectAllowed;
		final EmptyList emptyList = EmptyList.INSTANCE;
		// resources starts as EmptyList, while the other holders are created without a value.
		this.resources = (MutableLiveData) new MutableLiveData(emptyList);
		final MutableLiveData selectedItems = new MutableLiveData();
		// selectedItemsLive and selectedItems are one object, so writes through either name reach
		// both.
		this.selectedItemsLive = this.selectedItems = selectedItems;
		this.selectedById = new LinkedHashMap();
		this.pendingItems = new ArrayList();
		this.previewLive = (MutableLiveData) new MutableLiveData();
		this.errorLive = (MutableLiveData) new MutableLiveData();
		this.maxSelectionCount = Integer.MAX_VALUE;
		this.loadState = CameraLaunchMode.NORMAL;
		this.selectedResources = new ArrayList();
	}

	/**
	 * Pairs each resource with its 1-based position: [a, b, c] becomes (a, 1), (b, 2), (c, 3).
	 * Elements must be GalleryResource or the cast throws.
	 */
	public static ArrayList toIndexedItems(final ArrayList list) {
		final ArrayList list2 = new ArrayList<SelectedGalleryResource>(CollectionUtils.collectionSizeOrDefault(list, 10));
		final Iterator<Object> iterator = list.iterator();
		int n = 0;
		while (iterator.hasNext()) {
			final int n2 = n + 1;
			// The counter turns negative only after int overflow, which is reported instead of
			// producing wrong indices.
			if (n < 0) {
				MathUtils.throwIndexOverflow();
				throw null;
			}
			list2.add(new SelectedGalleryResource((GalleryResource) iterator.next(), n2));
			n = n2;
		}
		return list2;
	}
}
