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
import bundles.ViewFinder;
import cover.ExtendedCoverFragment;
import editor2.EditorFragment;
import nf.CollectionUtils;
import kotlin.Pair;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

/**
 * Eight shared instances. The class holds no fields, so they differ only by identity.
 */
public final class PipFragmentFactory implements y0.b_2, ci.m0_2, Key, u1.e0_2, o2.h_2, pg.c_2,
		ug.b_2, wi.e0_2, yh.l_2, retrofit2.Converter {
	
	public static final PipFragmentFactory instance1 = new PipFragmentFactory();
	public static final PipFragmentFactory instance2 = new PipFragmentFactory();
	public static final PipFragmentFactory instance3 = new PipFragmentFactory();
	public static final PipFragmentFactory instance4 = new PipFragmentFactory();
	public static final PipFragmentFactory instance5 = new PipFragmentFactory();
	public static final PipFragmentFactory instance6 = new PipFragmentFactory();
	public static final PipFragmentFactory instance7 = new PipFragmentFactory();
	public static final PipFragmentFactory instance8 = new PipFragmentFactory();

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
		Collection names = new ArrayList<>(CollectionUtils.sizeOrDefault(filteredList, 10));
		Iterator iterator = filteredList.iterator();

		while (iterator.hasNext()) {
			Object object = iterator.next();
			okhttp3.Protocol protocol = (okhttp3.Protocol) object;
			names.add(protocol.toString());
		}

		return (ArrayList) names;
	}

	public static byte[] encodeProtocols(List protocols) {
		EffectUtils.checkParameterNotNull(protocols, "protocols");
		okio.Buffer buffer = new okio.Buffer();

		// Each name is written as its String.length(), which counts UTF-16 units, followed by the
		// name itself.
		for (String protocol : (ArrayList<String>) protocolNames(protocols)) {
			buffer.writeByte(protocol.length());
			buffer.writeUtf8(protocol);
		}

		return buffer.readByteArray();
	}

	public static boolean isDalvik() {
		boolean dalvik;
		// Exact, case-sensitive match on the java.vm.name system property.
		if (EffectUtils.areEqual("Dalvik", System.getProperty("java.vm.name"))) {
			dalvik = true;
		} else {
			dalvik = false;
		}

		return dalvik;
	}

	/**
	 * The bundle keys here must match the names under which the created fragment reads its
	 * arguments.
	 */
	public static AutoCutFragment newEditorFragmentWithVideos(VideoRangeList videoList, boolean isOpenFromEditor) {
		AutoCutFragment autoCutFragment = new AutoCutFragment();
		Pair videoListPair = new Pair("videoList", videoList);
		Pair openFromEditorPair = new Pair("isOpenFromEditor", isOpenFromEditor);
		Pair[] pairs = new Pair[]{videoListPair, openFromEditorPair};

		autoCutFragment.r0(ViewFinder.bundleOf(pairs));
		return autoCutFragment;
	}

	public static ExtendedCoverFragment newRecordingFragment(boolean enableRecordingWithoutMask) {
		ExtendedCoverFragment extendedCoverFragment = new ExtendedCoverFragment();
		Pair withoutMaskPair = new Pair("ENABLE_RECORDING_WITHOUT_MASK", enableRecordingWithoutMask);
		Pair[] pairs = new Pair[]{withoutMaskPair};

		extendedCoverFragment.r0(ViewFinder.bundleOf(pairs));
		return extendedCoverFragment;
	}

	public static EditorFragment newEditorArgsFragment(EditorArgs args) {
		EditorFragment fragment = new EditorFragment();

		fragment.r0(ViewFinder.bundleOf(new Pair("EXTRA_EDITOR_ARGS", args)));
		return fragment;
	}

	public static VideoEditorFragment newEditorFragment(EditorArgs2 args) {
		Log.d("VEV2EditorFragment", "newInstance");
		Logger2 logger = AppLogs.logger;
		VideoEditorFragment fragment = new VideoEditorFragment();
		Pair argsPair = new Pair("EXTRA_EDITOR_ARGS", args);
		fragment.r0(ViewFinder.bundleOf(argsPair));
		return fragment;
	}

	@Override
	public Object convert(Object obj) {
		return (okhttp3.ResponseBody) obj;
	}

	@Override
	public u1.a0_2 a() {
		return new u1.t_2(-9223372036854775807L);
	}

	@Override
	public long b(u1.p_2 input) {
		return -1L;
	}

	@Override
	public void c(long position) {}

	@Override
	public boolean d(ai.h_2 classDescriptor, ai.q_2 classData) {
		EffectUtils.checkParameterNotNull(classDescriptor, "classDescriptor");
		return !classData.l().e(pg.d_2.a);
	}

	/**
	 * Registers six encoders, each for two model classes, so replacing one encoder changes the
	 * output for both classes.
	 */
	public void g(af.d_2 registry) {
		Class<gc.p_2> firstModel = gc.p_2.class;
		gc.c_2 firstEncoder = gc.c_2.a;
		registry.a(firstModel, firstEncoder);
		registry.a(gc.j_2.class, firstEncoder);
		Class<gc.t_2> secondModel = gc.t_2.class;
		gc.f_2 secondEncoder = gc.f_2.a;
		registry.a(secondModel, secondEncoder);
		registry.a(gc.m_2.class, secondEncoder);
		Class<gc.r> thirdModel = gc.r.class;
		gc.d_2 thirdEncoder = gc.d_2.a;
		registry.a(thirdModel, thirdEncoder);
		registry.a(gc.k_2.class, thirdEncoder);
		Class<gc.a_2> fourthModel = gc.a_2.class;
		gc.b_2 fourthEncoder = gc.b_2.a;
		registry.a(fourthModel, fourthEncoder);
		registry.a(gc.i_2.class, fourthEncoder);
		Class<gc.s_2> fifthModel = gc.s_2.class;
		gc.e_2 fifthEncoder = gc.e_2.a;
		registry.a(fifthModel, fifthEncoder);
		registry.a(gc.l_2.class, fifthEncoder);
		Class<gc.w_2> sixthModel = gc.w_2.class;
		gc.g_2 sixthEncoder = gc.g_2.a;
		registry.a(sixthModel, sixthEncoder);
		registry.a(gc.o_2.class, sixthEncoder);
	}

	/**
	 * Both arguments are ignored, so the instance is the same as one built with no arguments.
	 */
	public PipFragmentFactory(PipHost host, PipCallbacks callbacks) {}

}
