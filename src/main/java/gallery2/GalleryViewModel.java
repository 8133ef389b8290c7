/*
 * Holds gallery screen state as LiveData and lists: the album list, the selected album and its
 * title, the saved selections per mode, the selection-cap events, the current mode and the
 * selection cap. Several fields are reached through accessors under other names. getAlbumsState
 * returns resources, getAlbumsList returns selectedResources, getSavedSelections returns
 * selectedById and getEvents returns errorLive, each through an unchecked cast, so element types
 * rest on the callers. toIndexedItems and toSelectionState turn a pick list into the 1-based
 * numbered entries that the item view holders read.
 */
package gallery2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.draft.FileStatusResolver;
import app.gallery.GalleryResource;
import app.gallery2.MediaRepository;
import app.media.CameraLaunchMode;
import autocut.StateHolder;
import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import editor.preview.PreviewFlags;
import mathutil.MathUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import app.effects.ui.OneTimeEvent;
import app.gallery.Album;

public final class GalleryViewModel extends ViewModel {

	/**
	 * Album list, starting as an empty list rather than null; UpdateItemsSuspend replaces it, and
	 * getAlbumsState exposes it.
	 */
	public final MutableLiveData resources;

	public final ArrayList selectedResources;

	public final FileStatusResolver settingsRepository;

	public final boolean multiSelectAllowed;

	public boolean isMultiSelect;

	public final MediaRepository mediaSource;

	public CameraLaunchMode loadState;

	/**
	 * Integer.MAX_VALUE by default, so there is no cap until setMaxItemsCount is called.
	 */
	public int maxSelectionCount;

	public final MutableLiveData selectedItemsLive;

	public final ArrayList pendingItems;

	public final StateHolder eventTracker;

	public final MutableLiveData previewLive;

	public final MutableLiveData errorLive;

	public final PreviewFlags resourceRepository;

	public final MutableLiveData<Album> selectedAlbum;

	/**
	 * Insertion-ordered; handed out as the per-mode saved selections by getSavedSelections.
	 */
	public final LinkedHashMap selectedById;

	public GalleryViewModel(final MediaRepository mediaSource, final PreviewFlags resourceRepository, final FileStatusResolver settingsRepository, final StateHolder eventTracker, final boolean multiSelectAllowed) {
		super();
		this.mediaSource = mediaSource;
		this.resourceRepository = resourceRepository;
		this.settingsRepository = settingsRepository;
		this.eventTracker = eventTracker;
		this.multiSelectAllowed = multiSelectAllowed;
		final EmptyList emptyList = EmptyList.INSTANCE;
		this.resources = (MutableLiveData) new MutableLiveData(emptyList);
		final MutableLiveData selectedItems = new MutableLiveData();
		// selectedItemsLive and selectedAlbum are the same MutableLiveData, so a value set through
		// either reaches observers of both and feeds selectedAlbumTitle.
		this.selectedItemsLive = this.selectedAlbum = selectedItems;
		this.selectedById = new LinkedHashMap();
		this.pendingItems = new ArrayList();
		this.previewLive = (MutableLiveData) new MutableLiveData();
		this.errorLive = (MutableLiveData) new MutableLiveData();
		this.maxSelectionCount = Integer.MAX_VALUE;
		this.loadState = CameraLaunchMode.NORMAL;
		this.selectedResources = new ArrayList();
		this.selectedAlbumTitle = Transformations.map(this.selectedAlbum, album -> album.title);
	}

	/**
	 * Pairs each item with its 1-based position, e.g. [A,B,C] becomes (A,1),(B,2),(C,3). The
	 * initial capacity comes from collectionSizeOrDefault(list, 10). If the counter wraps past
	 * Integer.MAX_VALUE, throwIndexOverflow is called before any wrong index is stored.
	 */
	public static ArrayList toIndexedItems(final ArrayList list) {
		final ArrayList list2 = new ArrayList<SelectedGalleryResource>(CollectionUtils.collectionSizeOrDefault(list, 10));
		final Iterator<Object> iterator = list.iterator();
		int n = 0;
		while (iterator.hasNext()) {
			final int n2 = n + 1;
			if (n < 0) {
				MathUtils.throwIndexOverflow();
				throw null;
			}
			list2.add(new SelectedGalleryResource((GalleryResource) iterator.next(), n2));
			n = n2;
		}
		return list2;
	}

	/** The items picked so far, in pick order. */
	public final ArrayList<GalleryResource> selectedItems = new ArrayList<>();

	/** The picked items with their 1-based numbers, as the selected strip and the grids show them. */
	public final MutableLiveData<List<SelectedGalleryResource>> selectedItemsState = new MutableLiveData<>();

	/** The title of the album whose media the grids show. */
	public final LiveData<String> selectedAlbumTitle;

	public final CameraLaunchMode getMode() {
		return loadState;
	}

	public final void setMode(final CameraLaunchMode mode) {
		this.loadState = mode;
	}

	public final int getMaxItemsCount() {
		return maxSelectionCount;
	}

	public final void setMaxItemsCount(final int maxItemsCount) {
		this.maxSelectionCount = maxItemsCount;
	}

	/** The auto-cut panel replaces the plain bottom bar. */
	public final boolean isAutocutAvailable() {
		return isMultiSelect;
	}

	public final void setAutocutAvailable(final boolean available) {
		this.isMultiSelect = available;
	}

	/** Auto-cut is configured in this build (the "autoCutConfigured" flag). */
	public final boolean isAutocutSupported() {
		return multiSelectAllowed;
	}

	/** The selection kept per gallery mode while the screen is paused. */
	@SuppressWarnings("unchecked")
	public final Map<CameraLaunchMode, List<GalleryResource>> getSavedSelections() {
		return selectedById;
	}

	/** The albums, the parent "all media" album first, as the albums list shows them. */
	@SuppressWarnings("unchecked")
	public final MutableLiveData<List<Album>> getAlbumsState() {
		return resources;
	}

	/**
	 * Returns selectedResources, which SelectFirstItemSuspend refills with the loaded albums.
	 */
	@SuppressWarnings("unchecked")
	public final List<Album> getAlbumsList() {
		return selectedResources;
	}

	/** One-time events: the selection cap that was hit. */
	@SuppressWarnings("unchecked")
	public final MutableLiveData<OneTimeEvent<Integer>> getEvents() {
		return errorLive;
	}

	public final void selectAlbum(final Album album) {
		selectedAlbum.setValue(album);
	}

	/**
	 * Copies the items into a new ArrayList because toIndexedItems takes an ArrayList; the input
	 * list itself is not changed.
	 */
	public static List<SelectedGalleryResource> toSelectionState(final List<GalleryResource> items) {
		return toIndexedItems(new ArrayList(items));
	}
}
