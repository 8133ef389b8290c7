package androidx.lifecycle;

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.media3.exoplayer.ExoPlayer;

import com.fenriro.sdk.core.ui.widget.AutoSizeEditText;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;
import com.fenriro.sdk.ve.media.FFmpegMediaExtractor;
import com.fenriro.sdk.veui.ui.widget.BoardView;
import com.fenriro.sdk.veui.ui.widget.QuestionView;
import com.fenriro.sdk.veui.ui.widget.QuizView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.editor3.ViewBindingFactory;

// Several lambda bodies merged into one class; x selects which body runs.
public final class s_2 extends Lambda implements Function0 {
    public final int x;
    public final Object y;
    public final Object z;

    /**
     * Receiver goes to y and payload to z. Each branch casts them to the types its switchId
     * expects, so a mismatched pair fails with ClassCastException only when invoked, not here.
     */
    public s_2(Object receiver, int switchId, Object payload) {
        super(0);
        this.x = switchId;
        this.y = receiver;
        this.z = payload;
    }

    /**
     * Dispatches on x. Branches that return unit run g() for their side effects. Ids 24 and 27 go
     * to b(); 28 and every unlisted id, including 26, go to e(). Any throwable leaves unwrapped
     * through rethrowUnchecked.
     */
    @Override
    public final Object invoke() {
        try {
            Unit unit = Unit.INSTANCE;
            int caseId = x;
            int index = 0;
            Object payload = z;
            Object receiver = y;
            switch (caseId) {
                case 0:
                    g();
                    return unit;
                case 1:
                    {
                        // The receiver may be null. A null supplier, or one whose result is null,
                        // falls back to the payload's p().
                        Function0 supplier = (Function0) receiver;
                        y0.c_2 result;
                        if (supplier != null) {
                            result = (y0.c_2) supplier.invoke();
                            if (result != null) {
                                return result;
                            }
                        }
                        result = ((androidx.activity.ComponentActivity) payload).getDefaultViewModelCreationExtras();
                        return result;
                    }
                case 2:
                    g();
                    return unit;
                case 3:
                    g();
                    return unit;
                case 4:
                    g();
                    return unit;
                case 5:
                    g();
                    return unit;
                case 6:
                    g();
                    return unit;
                case 7:
                    {
                        Context context = (Context) receiver;
                        export.MediaUriSource source = (export.MediaUriSource) payload;
                        Uri uri = source.uri;
                        pe.p0_2.x(context, "context");
                        pe.p0_2.x(uri, "uri");
                        FFmpegMediaExtractor extractor = FFmpegMediaExtractor.companion.create(context, uri, source.cacheable);
                        // A null extractor becomes a checked IOException, which passes the catch
                        // below unchanged even though c() declares none.
                        if (extractor == null) {
                            throw new IOException("Failed to instantiate extractor");
                        }
                        return new app.export.KeyFrameSeeker(extractor);
                    }
                case 8:
                    g();
                    return unit;
                case 9:
                    g();
                    return unit;
                case 10:
                    g();
                    return unit;
                case 11:
                    g();
                    return unit;
                case 12:
                    g();
                    return unit;
                case 13:
                    g();
                    return unit;
                case 14:
                    {
                        // Returns the delete button's screen-coordinate bounds grown by padding on
                        // every side. Example: location (100, 200), padding 8 and size 40×30 give
                        // Rect(92, 192, 148, 238).
                        int[] location = new int[2];
                        int padding = ((Context) receiver).getResources()
                                .getDimensionPixelSize(R.dimen.board_delete_btn_padding);
                        BoardView view = (BoardView) payload;
                        view.binding.deleteButton.getLocationOnScreen(location);
                        int left = location[0];
                        int top = location[1] - padding;
                        app.editor.binding.SingleImageBinding binding = view.binding;
                        int right = binding.deleteButton.getWidth() + left + padding;
                        int locationY = location[1];
                        int bottom = binding.deleteButton.getHeight() + locationY + padding;
                        return new Rect(left - padding, top, right, bottom);
                    }
                case 15:
                    {
                        QuestionView view = (QuestionView) receiver;
                        EditText text = QuestionView.editableViewOf(view);
                        // The line limit is read from resources, so it can differ per device
                        // configuration.
                        int integer = ((Context) payload).getResources()
                                .getInteger(R.integer.interaction_question_lines_limit);
                        return new app.compat.QuestionTextWatcher(view, text, integer);
                    }
                case 16:
                    g();
                    return unit;
                case 17:
                    g();
                    return unit;
                case 18:
                    g();
                    return unit;
                case 19:
                    {
                        // Picks the single member whose computed signature equals holder.y. The
                        // name "<init>" lists candidates through owner.e(); any other name lists
                        // them through owner.f() by that name. Zero or several matches throw
                        // mf.f_2 naming the function, signature and owner.
                        hg.g0_2 holder = (hg.g0_2) receiver;
                        hg.e0_2 owner = holder.x;
                        String name = (String) payload;
                        // Throws NullPointerException here if owner is null, before any lookup.
                        owner.getClass();
                        pe.p0_2.x(name, "name");
                        String signature = holder.y;
                        pe.p0_2.x(signature, "signature");
                        Iterable iterable = pe.p0_2.e(name, "<init>") ? nf.p_2.C1(owner.e()) : owner.f(lh.f_2.e(name));
                        ArrayList list = new ArrayList<>();
                        for (Object item : iterable) {
                            Object candidate;
                            Object other = candidate = item;
                            if (pe.p0_2.e(hg.v1_2.c((ng.w_2) candidate).b(), signature)) {
                                list.add(other);
                            }
                        }
                        if (list.size() != 1) {
                            String joined = nf.p_2.d1(iterable, "\n", null, null, hg.h_2.z, 30);
                            String message = new StringBuilder("Function '").append(name).append("' (JVM signature: ")
                                    .append(signature).append(") not resolved in ").append(owner).append(':')
                                    .append((joined.length() == 0 ? 1 : index) != 0 ? " no members found" : "\n".concat(joined))
                                    .toString();
                            throw new KotlinReflectionInternalError(message);
                        }
                        // The check above guarantees exactly one element.
                        return (ng.w_2) nf.p_2.r1(list);
                    }
                case 20:
                    {
                        hg.m1_2 owner = (hg.m1_2) receiver;
                        List list = owner.a.H0();
                        Object result;
                        // An empty argument list returns nf.r.w without creating the lazy value.
                        if (list.isEmpty()) {
                            result = nf.r.w;
                        } else {
                            Lazy lazy = b7.a_2.r0(2, new hg.l1_2(owner, 0));
                            Function0 supplier = (Function0) payload;
                            int capacity = nf.m_2.I0(list, 10);
                            ArrayList converted = new ArrayList<>(capacity);
                            for (Object item : list) {
                                int nextIndex = index + 1;
                                // Trips only if the counter wraps past Integer.MAX_VALUE.
                                if (index < 0) {
                                    qc.k_2.y0();
                                    throw null;
                                }
                                ci.b1_2 projection = (ci.b1_2) item;
                                fg.s_2 mapped;
                                // Projections for which b() is true all share fg.s_2.c and get no
                                // resolver.
                                if (projection.b()) {
                                    mapped = fg.s_2.c;
                                } else {
                                    Object star = hg.m1_2.e;
                                    ci.x_2 type = projection.getType();
                                    pe.p0_2.w(type, "typeProjection.type");
                                    // A resolver bound to this element's position is made only
                                    // when a supplier was given. Otherwise the projected type has
                                    // none.
                                    p8.d_2 lazyResolver = supplier == null ? null : new p8.d_2(owner, index, lazy, 1);
                                    hg.m1_2 projectedType = new hg.m1_2(type, lazyResolver);
                                    // Ordinals 0, 1 and 2 map to kinds 1, 2 and 3; any further
                                    // constant throws.
                                    int ordinal = projection.a().ordinal();
                                    if (ordinal != 0) {
                                        if (ordinal != 1) {
                                            if (ordinal != 2) {
                                                throw new kotlin.NoWhenBranchMatchedException();
                                            }
                                            mapped = new fg.s_2(3, projectedType);
                                        } else {
                                            mapped = new fg.s_2(2, projectedType);
                                        }
                                    } else {
                                        mapped = new fg.s_2(1, projectedType);
                                    }
                                }
                                converted.add(mapped);
                                // Advanced after use so each resolver gets its own zero-based
                                // position.
                                index = nextIndex;
                            }
                            result = converted;
                        }
                        return result;
                    }
                case 21:
                    {
                        Class clazz = (Class) receiver;
                        Map map = (Map) payload;
                        // Renders "@" plus the canonical name, then the map entries inside
                        // parentheses separated by ", ". getCanonicalName() is null for local and
                        // anonymous classes, which appends the text "null".
                        StringBuilder builder = new StringBuilder();
                        builder.append('@');
                        builder.append(clazz.getCanonicalName());
                        nf.p_2.c1(map.entrySet(), builder, ", ", "(", ")", hg.h_2.E, 48);
                        String text = builder.toString();
                        pe.p0_2.w(text, "StringBuilder().apply(builderAction).toString()");
                        return text;
                    }
                case 22:
                    {
                        mg.f_2 holder = (mg.f_2) receiver;
                        Function1 mapper = holder.b;
                        ng.b0_2 owner = holder.a;
                        ng.l_2 container = (ng.l_2) mapper.a(owner);
                        lh.f_2 name = mg.f_2.g;
                        ng.a0_2 modality = ng.a0_2.ABSTRACT;
                        List list = qc.k_2.c0(owner.m().f());
                        bi.t_2 target;
                        bi.t_2 target1 = target = (bi.t_2) payload;
                        qg.n_2 descriptor = new qg.n_2(container, name, modality, 2, list, target);
                        // H0 runs after construction because mg.a_2 takes the finished descriptor.
                        // The payload serves both as the descriptor's target and inside mg.a_2.
                        descriptor.H0(new mg.a_2(target1, descriptor), nf.t_2.w, null);
                        return descriptor;
                    }
                case 23:
                    {
                        Object fields = mg.n_2.D;
                        kg.k_2 holder = (mg.h_2) receiver;
                        qg.g0_2 builtInsModule = holder.l();
                        pe.p0_2.w(builtInsModule, "builtInsModule");
                        bi.t_2 target = (bi.t_2) payload;
                        fa.c_2 provider = new fa.c_2(24, holder);
                        return new mg.n_2(builtInsModule, target, provider);
                    }
                case 24:
                    return b();
                case 25:
                    {
                        // Builds a copy of owner under a new parent. The components are copied
                        // field by field into a fresh yg.a_2 and wrapped with the old context's b
                        // and e. The containing declaration and source name stay the same.
                        zg.k_2 owner = (zg.k_2) receiver;
                        ng.g_2 parent = (ng.g_2) payload;
                        owner.getClass();
                        hc.b_2 context = owner.G;
                        yg.a_2 components = (yg.a_2) context.a;
                        components.getClass();
                        bi.t_2 moduleDescriptor = components.a;
                        sg.b_2 settings = components.b;
                        eh.w_2 typeTable = components.c;
                        eh.o_2 packageTable = components.d;
                        wg.l_2 annotationResolver = components.e;
                        yh.q_2 sourceTable = components.f;
                        wg.h_2 lookupTracker = components.h;
                        uh.a_2 errorReporter = components.i;
                        bh.a_2 extraSources = components.j;
                        yg.h_2 configuration = components.k;
                        eh.e0_2 versionRequirements = components.l;
                        ng.x0_2 packageFragmentProvider = components.m;
                        ug.b_2 samConversion = components.n;
                        ng.b0_2 moduleOwner = components.o;
                        kg.n_2 classFinder = components.p;
                        vg.e_2 contractProvider = components.q;
                        nb.u_2 loader = components.r;
                        vg.s_2 typeDeserializer = components.s;
                        yg.b_2 extraVisitor = components.t;
                        di.m_2 typeSubstitutor = components.u;
                        vg.z_2 enumProvider = components.v;
                        p4.r0_2 factory = components.w;
                        // Arguments are positional and must keep this order to match the fields
                        // read above.
                        yg.a_2 copied = new yg.a_2(moduleDescriptor, settings, typeTable, packageTable, annotationResolver, sourceTable, lookupTracker, errorReporter, extraSources, configuration, versionRequirements, packageFragmentProvider, samConversion, moduleOwner, classFinder, contractProvider, loader, typeDeserializer, extraVisitor,
                                typeSubstitutor, enumProvider, factory);
                        yg.i_2 innerContext = (yg.i_2) context.b;
                        Lazy lazyTypes = (Lazy) context.e;
                        hc.b_2 newContext = new hc.b_2(copied, innerContext, lazyTypes);
                        ng.l_2 declaration = owner.p_3();
                        pe.p0_2.w(declaration, "containingDeclaration");
                        ch.g_2 sourceName = owner.E;
                        return new zg.k_2(newContext, declaration, sourceName, parent);
                    }
                case 27:
                    return b();
                case 28:
                    return e();
                default:
                    return e();
            }
        } catch (Throwable failure) {
            // Rethrows the original throwable, checked or not, so callers see, for example, branch
            // 7's IOException rather than a wrapper.
            throw rethrowUnchecked(failure);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the same object is thrown with no cast check. The method
        // never returns; its return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Reached from c() only for ids 24 and 27; 27 takes the default branch.
     */
    public final ci.d0_2 b() {
        int caseId = x;
        Object payload = z;
        Object receiver = y;
        switch (caseId) {
            case 24:
                {
                    mg.n_2 owner = (mg.n_2) receiver;
                    fg.p_2[] fields = mg.n_2.D;
                    ng.b0_2 containerFqn = owner.b().a;
                    mg.f_2.d.getClass();
                    return yi.d_2.u(containerFqn, mg.f_2.h, new h.g_2((bi.t_2) payload, owner.b().a)).j();
                }
            default:
                {
                    ci.d0_2 type = ((hc.b_2) receiver).j().m().j(((wg.b_2) payload).a).j();
                    pe.p0_2.w(type, "c.module.builtIns.getBui\u2026qName(fqName).defaultType");
                    return type;
                }
        }
    }

    /**
     * Reached for 28 and for every id without its own branch in c(). Both branches make the same
     * call: 28 takes the annotations from the payload's l(), while the default uses the payload
     * itself.
     */
    public final vg.a0_2 e() {
        int caseId = x;
        Object payload = z;
        Object receiver = y;
        switch (caseId) {
            case 28:
                {
                    hc.b_2 context = (hc.b_2) receiver;
                    og.h_2 annotations = ((ng.h_2) payload).l();
                    pe.p0_2.x(context, "<this>");
                    pe.p0_2.x(annotations, "additionalAnnotations");
                    return ((yg.a_2) context.a).q.b((vg.a0_2) ((Lazy) context.d).getValue(), annotations);
                }
            default:
                {
                    hc.b_2 context = (hc.b_2) receiver;
                    og.h_2 annotations = (og.h_2) payload;
                    pe.p0_2.x(context, "<this>");
                    pe.p0_2.x(annotations, "additionalAnnotations");
                    return ((yg.a_2) context.a).q.b((vg.a0_2) ((Lazy) context.d).getValue(), annotations);
                }
        }
    }

    /**
     * Side-effect branches of c(). The default covers 18 and any other id routed here.
     */
    public final void g() {
        int caseId = x;
        app.effects6.ObjectEffect nullEffect = null;
        Object payload = z;
        Object receiver = y;
        switch (caseId) {
            case 0:
                {
                    GlobalScope scope = GlobalScope.INSTANCE;
                    DefaultScheduler dispatcher = kotlinx.coroutines.i0_2.a;
                    qc.k_2.Z(scope, ((mi.e_2) kotlinx.coroutines.internal.q_2.a).B, 0, new r((LiveData) receiver, (Observer) payload, null), 2);
                    return;
                }
            case 2:
                {
                    androidx.fragment.app.FragmentManager fragmentManager = ((VideoCreationActivity) receiver).F();
                    pe.p0_2.w(fragmentManager, "supportFragmentManager");
                    com.bumptech.glide.c_2.H(fragmentManager, (String) payload);
                    return;
                }
            case 3:
                ((VideoCreationActivity) receiver).galleryLauncher.a(((List) payload).toArray(new String[0]));
                return;
            case 4:
                {
                    VideoCreationActivity activity = (VideoCreationActivity) receiver;
                    app.ui.VideoCreationViewModel viewModel = activity.viewModel;
                    // Execution never continues with an unset viewModel.
                    if (viewModel == null) {
                        pe.p0_2.J0("viewModel");
                        throw null;
                    }
                    List list = viewModel.videos;
                    activity.openSessionWithUris((app.media.CameraLaunchMode) payload, list);
                    return;
                }
            case 5:
                // Other states leave the handler untouched, and a null handler is skipped.
                if ((app.ui.ProcessState) receiver instanceof app.ui.ExportProgress) {
                    timeline.ProgressHandler handler = (timeline.ProgressHandler) payload;
                    if (handler != null) {
                        handler.setInProgress(false);
                    }
                }
                return;
            case 6:
                // Repeats until the list is empty, so each pass must remove at least one element
                // for the loop to end.
                while (true) {
                    List list = (List) receiver;
                    if (!!list.isEmpty()) {
                        return;
                    }
                    nf.o_2.P0(list, new com.fenriro.sdk.ve.media.AudioChunkFilter((com.fenriro.sdk.ve.media.AudioMixer) payload));
                }
            case 8:
                {
                    audio.AudioPlayer audioPlayer = (audio.AudioPlayer) receiver;
                    androidx.media3.exoplayer.source.ProgressiveMediaSource.Factory factory = (androidx.media3.exoplayer.source.ProgressiveMediaSource.Factory) audioPlayer.mediaSourceFactory.getValue();
                    Uri uri = (Uri) payload;
                    androidx.media3.common.MediaItem.Builder builder = new androidx.media3.common.MediaItem.Builder();
                    builder.setUri(uri);
                    // The media item carries only the URI.
                    androidx.media3.exoplayer.source.ProgressiveMediaSource source = factory.createMediaSource(builder.build());
                    ExoPlayer player = audioPlayer.player;
                    // An existing player is reused for the new source. Otherwise a new one is
                    // built and stored, so later calls take the reuse path.
                    if (player != null) {
                        androidx.media3.exoplayer.ExoPlayer engine = (androidx.media3.exoplayer.ExoPlayer) player;
                        engine.setMediaSources(Collections.singletonList(source), true);
                        ((androidx.media3.common.Player) player).seekTo(0L);
                        engine.prepare();
                    } else {
                        androidx.media3.exoplayer.ExoPlayer engine = new androidx.media3.exoplayer.ExoPlayer.Builder(audioPlayer.context).build();
                        engine.prepare();
                        engine.setMediaSources(Collections.singletonList(source), true);
                        audioPlayer.player = engine;
                    }
                    return;
                }
            case 9:
                {
                    audio.AudioPlayer audioPlayer = (audio.AudioPlayer) receiver;
                    ExoPlayer player = audioPlayer.player;
                    // Nothing happens without a player. lastPosition is updated before the
                    // listener is notified, so an unchanged position is reported only once. The
                    // notifier runs in the payload scope, and only when a listener is set.
                    if (player != null) {
                        CoroutineScope scope = (CoroutineScope) payload;
                        eg.e_2 range = audioPlayer.playRange;
                        if (range != null) {
                            androidx.media3.exoplayer.ExoPlayer engine = (androidx.media3.exoplayer.ExoPlayer) player;
                            if (engine.getCurrentPosition() >= range.x) {
                                ((androidx.media3.common.Player) player).seekTo(range.w);
                            } else {
                                engine.getCurrentPosition();
                            }
                        }
                        long lastPosition = audioPlayer.lastPosition;
                        androidx.media3.exoplayer.ExoPlayer engine = (androidx.media3.exoplayer.ExoPlayer) player;
                        if (lastPosition != engine.getCurrentPosition()) {
                            audioPlayer.lastPosition = engine.getCurrentPosition();
                            Function1 callback = audioPlayer.positionListener;
                            if (callback != null) {
                                DefaultScheduler dispatcher = kotlinx.coroutines.i0_2.a;
                                qc.k_2.Z(scope, kotlinx.coroutines.internal.q_2.a, 0, new audio.PositionNotifier(callback, player, null), 2);
                            }
                        }
                    }
                    return;
                }
            case 10:
                {
                    editor2.EditorViewModel viewModel = (editor2.EditorViewModel) receiver;
                    // State is restored before the payload callback runs, so the callback sees
                    // restored values.
                    editor2.EditorViewModel.restoreState(viewModel, viewModel.extras);
                    ((Function0) payload).invoke();
                    return;
                }
            case 11:
                {
                    app.editor3.VideoEditorFragment fragment = (app.editor3.VideoEditorFragment) receiver;
                    View view = (View) payload;
                    p4.r0_2 companion = app.editor3.VideoEditorFragment.companion;
                    Resources resources = fragment.K();
                    pe.p0_2.w(resources, "resources");
                    LayoutInflater layoutInflater = fragment.m0().getLayoutInflater();
                    pe.p0_2.w(layoutInflater, "requireActivity().layoutInflater");
                    (fragment.pixelationPopup = com.bumptech.glide.c_2.k(resources, layoutInflater, R.string.add_pixelation_cirlce,
                            R.drawable.ic_v2_pixelation_circle_add, R.string.add_pixelation_square,
                            R.drawable.ic_v2_pixelation_square_add, new app.editor3.EditorActionLambda(fragment, 9), new app.editor3.EditorActionLambda(fragment, 10)))
                            .showAsDropDown(view);
                    // The dismiss listener is attached only while the field still holds a popup.
                    PopupWindow popup = fragment.pixelationPopup;
                    if (popup != null) {
                        popup.setOnDismissListener(new app.editor3.EditorDismissListener(fragment, 0));
                    }
                    return;
                }
            case 12:
                {
                    timelineui.EffectTimelineFragment fragment = (timelineui.EffectTimelineFragment) receiver;
                    app.draft.FragmentCompanion companion = timelineui.EffectTimelineFragment.companion;
                    timeline.TimelineBaseViewModel timelineViewModel = fragment.getViewModel();
                    effects.Effect effect = (effects.Effect) payload;
                    // Effects that are not ObjectEffect are passed as null.
                    timelineViewModel.selectObjectEffect(effect instanceof app.effects6.ObjectEffect ? (app.effects6.ObjectEffect) effect : nullEffect);
                    return;
                }
            case 13:
                {
                    AutoSizeEditText text = (AutoSizeEditText) receiver;
                    pe.p0_2.w(text, "invoke");
                    editor.text.EditorTextFragment fragment = (editor.text.EditorTextFragment) payload;
                    // The last argument is a quarter of the current text size in pixels; for
                    // example, 48 px gives 12.
                    app.util.AppUtils.applyTextShadow(text, fragment.backgroundColor, ((Number) fragment.fontSizeDelegate.getValue()).floatValue(), text.getTextSize() / 4);
                    return;
                }
            case 16:
                {
                    QuestionView view = (QuestionView) receiver;
                    style.InteractionStyle params = (style.InteractionStyle) payload;
                    int defaultValue = QuestionView.defaultValue;
                    // The style is applied before the animator is created and played.
                    view.applyStyle(params);
                    ValueAnimator animator = kotlinx.coroutines.a0_2.R(view, 1.0F);
                    app.compat.ProviderKind first = app.compat.ProviderKind.QUESTION_START;
                    app.compat.ProviderKind second = app.compat.ProviderKind.QUESTION_END;
                    ViewBindingFactory unitFromBoolean = ViewBindingFactory.QUESTION_FINISH;
                    animation2.AnimationsKt.playAnimatorsTogether(new ValueAnimator[]{animator}, 150L, first, second, unitFromBoolean, null, 32);
                    return;
                }
            case 17:
                ((app.compat.QuizItemAnimator) receiver).dispatchAddFinished((androidx.recyclerview.widget.RecyclerView.ViewHolder) payload);
                return;
            default:
                {
                    // Same sequence as branch 16, but for QuizView with the quiz start, end and
                    // finish values.
                    QuizView view = (QuizView) receiver;
                    style.InteractionStyle params = (style.InteractionStyle) payload;
                    int defaultFlag = QuizView.DEFAULT_FLAG;
                    view.applyColors(params);
                    ValueAnimator animator = kotlinx.coroutines.a0_2.R(view, 1.0F);
                    app.compat.ProviderKind first = app.compat.ProviderKind.QUIZ_START;
                    app.compat.ProviderKind second = app.compat.ProviderKind.QUIZ_END;
                    ViewBindingFactory unitFromBoolean = ViewBindingFactory.QUIZ_FINISH;
                    animation2.AnimationsKt.playAnimatorsTogether(new ValueAnimator[]{animator}, 150L, first, second, unitFromBoolean, null, 32);
                    return;
                }
        }
    }
}
