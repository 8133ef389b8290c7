/*
 * A set of stateless static helpers. protocolNames and encodeProtocols turn an okhttp Protocol
 * list into names and into length-prefixed bytes, and isDalvik checks the VM name. Four factory
 * methods create AutoCut, cover and editor fragments, with their inputs packed into a Bundle under
 * fixed string keys. encodeProtocols depends on protocolNames for filtering, and convert only
 * casts its input to ResponseBody.
 */
package app.camera.ui;

import kotlin.coroutines.CoroutineContext.Key;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.autocut3.AutoCutFragment;
import app.camera2.VideoRangeList;
import app.editor3.VideoEditorFragment;
import app.editor7.EditorArgs;
import app.editor7.EditorArgs2;
import app.files.Logger2;
import androidx.core.os.BundleKt;
import cover.ExtendedCoverFragment;
import editor2.EditorFragment;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class PipFragmentFactory implements Key, retrofit2.Converter {
	
	/**
	 * The nine static instances can stand in for one another: the class has no instance fields, so
	 * they differ only by identity.
	 */
	public static final PipFragmentFactory instance1 = new PipFragmentFactory();
	public static final PipFragmentFactory instance2 = new PipFragmentFactory();
	public static final PipFragmentFactory instance3 = new PipFragmentFactory();
	public static final PipFragmentFactory instance4 = new PipFragmentFactory();
	public static final PipFragmentFactory instance5 = new PipFragmentFactory();
	public static final PipFragmentFactory instance6 = new PipFragmentFactory();
	public static final PipFragmentFactory instance7 = new PipFragmentFactory();
	public static final PipFragmentFactory instance8 = new PipFragmentFactory();
	/** The instance the fragments' companions stand for. */
	public static final PipFragmentFactory Companion = new PipFragmentFactory();

	public PipFragmentFactory() {}

	/**
	 * Keeps input order, drops every entry equal to Protocol.HTTP_1_0 and returns each remaining
	 * entry's name. An empty list gives an empty result, and an element of another type throws
	 * ClassCastException.
	 */
	public static ArrayList protocolNames(List protocols) {
		EffectUtils.checkParameterNotNull(protocols, "protocols");
		Collection filtered = new ArrayList();

		for (Object protocol : protocols) {
			if (((okhttp3.Protocol) protocol != okhttp3.Protocol.HTTP_1_0 ? 1 : 0) != 0) {
				filtered.add(protocol);
			}
		}

		List filteredList = (List) filtered;
		// The list is pre-sized to the filtered count, because collectionSizeOrDefault uses the
		// collection's size and falls back to 10 only for non-collections.
		Collection names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filteredList, 10));
		Iterator iterator = filteredList.iterator();

		while (iterator.hasNext()) {
			Object object = iterator.next();
			okhttp3.Protocol protocol = (okhttp3.Protocol) object;
			names.add(protocol.toString());
		}

		return (ArrayList) names;
	}

	/**
	 * Each protocol left after filtering becomes one length byte followed by its UTF-8 name; for
	 * example, HTTP_1_1 and HTTP_2 give 8, "http/1.1", 2, "h2".
	 */
	public static byte[] encodeProtocols(List protocols) {
		EffectUtils.checkParameterNotNull(protocols, "protocols");
		okio.Buffer buffer = new okio.Buffer();

		for (String protocol : (ArrayList<String>) protocolNames(protocols)) {
			buffer.writeByte(protocol.length());
			buffer.writeUtf8(protocol);
		}

		// readByteArray drains the buffer and returns every byte written above; an empty or
		// all-HTTP_1_0 list gives an empty array.
		return buffer.readByteArray();
	}

	public static boolean isDalvik() {
		boolean dalvik;
		// The result is true only when the java.vm.name system property equals "Dalvik" exactly.
		if (EffectUtils.areEqual("Dalvik", System.getProperty("java.vm.name"))) {
			dalvik = true;
		} else {
			dalvik = false;
		}

		return dalvik;
	}

	/**
	 * Both inputs go into the fragment's arguments Bundle under the keys "videoList" and
	 * "isOpenFromEditor"; bundleOf picks how each value is stored.
	 */
	public static AutoCutFragment newEditorFragmentWithVideos(VideoRangeList videoList, boolean isOpenFromEditor) {
		AutoCutFragment autoCutFragment = new AutoCutFragment();
		Pair videoListPair = new Pair("videoList", videoList);
		Pair openFromEditorPair = new Pair("isOpenFromEditor", isOpenFromEditor);
		Pair[] pairs = new Pair[]{videoListPair, openFromEditorPair};

		autoCutFragment.setArguments(BundleKt.bundleOf(pairs));
		return autoCutFragment;
	}

	public static ExtendedCoverFragment newRecordingFragment(boolean enableRecordingWithoutMask) {
		ExtendedCoverFragment extendedCoverFragment = new ExtendedCoverFragment();
		// The Bundle holds a single boolean under ENABLE_RECORDING_WITHOUT_MASK.
		Pair withoutMaskPair = new Pair("ENABLE_RECORDING_WITHOUT_MASK", enableRecordingWithoutMask);
		Pair[] pairs = new Pair[]{withoutMaskPair};

		extendedCoverFragment.setArguments(BundleKt.bundleOf(pairs));
		return extendedCoverFragment;
	}

	public static EditorFragment newEditorArgsFragment(EditorArgs args) {
		EditorFragment fragment = new EditorFragment();

		// EditorFragment and VideoEditorFragment both take their arguments under the key
		// EXTRA_EDITOR_ARGS, but with different argument types.
		fragment.setArguments(BundleKt.bundleOf(new Pair("EXTRA_EDITOR_ARGS", args)));
		return fragment;
	}

	public static VideoEditorFragment newEditorFragment(EditorArgs2 args) {
		// A debug line is logged each time this fragment is created.
		Log.d("VEV2EditorFragment", "newInstance");
		Logger2 logger = AppLogs.logger;
		VideoEditorFragment fragment = new VideoEditorFragment();
		Pair argsPair = new Pair("EXTRA_EDITOR_ARGS", args);
		fragment.setArguments(BundleKt.bundleOf(argsPair));
		return fragment;
	}

	@Override
	public Object convert(Object obj) {
		// This is a cast only: a non-ResponseBody input throws ClassCastException, and otherwise
		// the same object comes back.
		return (okhttp3.ResponseBody) obj;
	}

	/**
	 * Both arguments are ignored and nothing is stored.
	 */
	public PipFragmentFactory(CameraConfig host, CameraAREffectHandler callbacks) {}

}
