package androidx.lifecycle;

import android.animation.ValueAnimator;
import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import kotlin.NoWhenBranchMatchedException;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.cameraui.ui.widget.CameraOverlayView;
import com.fenriro.sdk.cameraui.ui.widget.TimeLineRecorderView;
import com.fenriro.sdk.cameraui.ui.widget.VideoDurationTimeline;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.editor.v2.VideoEditorV2TextActionsView;
import com.fenriro.sdk.veui.ui.widget.BoardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import annotations.AnnotationTargets;
import backgrounds.BackgroundEffectItem;
import kotlin.collections.builders.ListBuilder;
import cameraui.CameraActionCallback;
import app.camera3.CameraFragment;
import cameraui.RecordDurationDialog;
import captions.CaptionsAdapter;
import app.captions2.CaptionsEditingAdapter;
import valdevio.CaptionsEditorViewModel;
import app.captions3.CaptionsEditingState;
import collections.ArrayExtensions;
import collections.CollectionExtensions;
import collections.IterableExtensions;
import common.CommonSupport;
import companions.CompanionHolder;
import kotlin.Unit;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedAnnotations;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import descriptors.EnumEntryClassDescriptor;
import descriptors.NamedDescriptor;
import descriptors.PackageFragment;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import app.di.modules.ContextDefinitions;
import durationbinding.DurationBinding;
import editor.ApplyTextEffectCoroutine;
import editor.EditorViewModel;
import editor.TextEditorScreen;
import editor.TimelineValdeVioFragment;
import editor.TimelineValdeVioViewModel;
import editor.VideosAddedEvent;
import app.editor7.EditorSnapshot;
import app.editor7.EffectsManager;
import app.editor7.TimelineSummary;
import app.effects.parcel.EffectCategory;
import effectitems.EffectItem;
import effectsadapter.EffectsAdapter;
import effectsbinding.EffectsBinding;
import effectsnapshots.EffectSnapshot;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureParts;
import enums.EnumEntriesHolder;
import kotlin.jvm.functions.Function1;
import gallery.GalleryViewHolder;
import gallery2.OneShotLayoutListener;
import galleryitems.GalleryItem;
import headers.KotlinClassHeaderKind;
import app.effects.ui.ItemViewHolder;
import intrinsics.Checks;
import intrinsics.LogHolder;
import intrinsics.OrderedLists;
import itemsadapter.ItemsAdapter;
import javacomponents.AnnotationsLambda;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents;
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationTypeQualifierResolver;
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses.ClassRequest;
import kotlin.reflect.jvm.internal.impl.load.java.JavaDefaultQualifiers;
import javaload.QualifierApplicability;
import javaload.TypeQualifierResolver;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder;
import kotlinclasses.KotlinClassFound;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Lambda;
import lazyannotations.PossiblyLazyAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope.FindClassRequest;
import lazyjava.FoundResult;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope;
import lazyjava.MemberScopeLambda;
import lazyjava.NotFoundResult;
import lazyjava.SyntheticClassResult;
import logging.Logger;
import lookup.LookupResult;
import metadata.JvmMetadataVersion;
import app.draft.CheckableData;
import app.draft.ImportStatus;
import model.SourceElementFactory;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import app.draft.FragmentCompanion;
import app.camera.ui.PipOffPreset;
import app.camera.ui.PipStateListener;
import pipcontrol.PipController;
import playlist.PlaylistState;
import protos.ProtoEnumEntry;
import recorder.ActionCallback;
import recorder.BackgroundEffectViewHolder;
import recorder.BackgroundEffectsAdapter;
import recorder.ProgressSegmentView;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinder;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClassFinder;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import resources.BuiltInResource;
import resources.EffectResource;
import sequences.SequenceExtensions;
import snackbars.Snackbars;
import editor.stickers.SuccessState;
import storage.LazyValue;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import storage.LockedLazyValue;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import syntheticparts.SyntheticPartsProvider;
import tasks.DurationRunnable;
import app.editor.binding.TextActionsBinding;
import texteffects.TextEffectRequest;
import tools.ToolItem;
import tools.ToolsAdapter;
import typequalifiers.IndexedQualifiers;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.AbstractSignatureParts.TypeAndDefaultQualifiers;
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext;
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;
import videos.VideoRecord;
import viewcompat.ViewCompat;
import viewcompat.ViewCompatApi19;
import viewgroups.ViewGroupExtensions;
import viewholders.ContainerViewHolder;
import viewmodelscope.ViewModelScopes;

/**
 * Shared single-argument lambda; {@link #switchId} selects which body runs.
 */
public final class ViewLambda extends Lambda implements Function1 {
    public final int switchId;
    public final Object receiver;
    public final Object captured;

    public ViewLambda(Object receiver, int switchId, Object captured) {
        // Arity 1: every body takes exactly one argument.
        super(1);
        this.switchId = switchId;
        this.receiver = receiver;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        // Ids not listed here, 2 among them, reach findClass's default branch. The receiver and
        // captured object must match the types that branch casts to, or the cast throws
        // ClassCastException.
        switch (this.switchId) {
            case 0:
                setState(p1);
                return unit;
            case 1:
                setState(p1);
                return unit;
            case 3: {
                Throwable cause = (Throwable) p1;
                CancellationSignal signal = (CancellationSignal) receiver;
                Checks.checkNotNullParameter(signal, "cancellationSignal");
                // The cancellation signal is cancelled before the job. The throwable passed in is
                // not used.
                signal.cancel();
                ((Job) captured).cancel(null);
                return unit;
            }
            case 4: {
                List events = (List) p1;
                MutableLiveData output = (MediatorLiveData) receiver;
                Checks.checkNotNullExpressionValue(events, "it");
                // The events are reordered by their order key against the captured ordering list
                // before being published.
                output.setValue(OrderedLists.sortWithOrder(events, (List) captured, SelectorLambda.orderKey));
                return unit;
            }
            case 5:
                onClick((View) p1);
                return unit;
            case 6:
                // Only a true value stops picture-in-picture and the segment animation. False does
                // nothing.
                if ((Boolean) p1) {
                    PipStateListener pipListener = (PipStateListener) receiver;
                    PipOffPreset offPreset = PipOffPreset.INSTANCE;
                    ((PipController) pipListener).onStateChanged(offPreset);
                    CameraOverlayView overlay = (CameraOverlayView) captured;
                    TimeLineRecorderView recorderView = overlay.getCameraOverlayBinding().timeLineRecorder;
                    ActionCallback actionCallback = overlay.getActionCallback();
                    long thresholdMs = 0L;
                    if (actionCallback != null) {
                        CameraActionCallback cameraCallback = (CameraActionCallback) actionCallback;
                        CompanionHolder cameraCompanion = CameraFragment.Companion;
                        thresholdMs = cameraCallback.fragment.getCameraViewModel().recordingConfig.stopThresholdMs;
                    }
                    recorderView.getClass();
                    // Only the last segment in the recorder view is touched. If the last child is
                    // not a ProgressSegmentView, nothing is stopped.
                    View lastChild = (View) SequenceExtensions.lastOrNull(ViewGroupExtensions.getChildren(recorderView));
                    if (lastChild instanceof ProgressSegmentView) {
                        ProgressSegmentView segment = (ProgressSegmentView) lastChild;
                        // Cleared whether or not the animator is then fast-forwarded.
                        segment.animating = false;
                        ValueAnimator animator = segment.animator;
                        // Finish the running segment animation when less than the threshold is left
                        if (animator != null && animator.getDuration() - animator.getCurrentPlayTime() < thresholdMs) {
                            animator.setCurrentPlayTime(animator.getDuration());
                        }
                    }
                }
                return unit;
            case 7:
                onClick((View) p1);
                return unit;
            case 8:
                onClick((View) p1);
                return unit;
            case 9: {
                EffectCategory category = (EffectCategory) p1;
                Group effectsRecyclers = ((EffectsBinding) receiver).effectsRecyclers;
                Checks.checkNotNullExpressionValue(effectsRecyclers, "effectsRecyclers");
                // 4 is View.INVISIBLE. All category lists are hidden but keep their layout space,
                // so the shown one does not shift the others.
                effectsRecyclers.setVisibility(4);
                View recycler = (RecyclerView) ((Map) captured).get(category);
                if (recycler != null) {
                    WeakHashMap animatorMap = ViewCompat.viewPropertyAnimatorMap;
                    // 0 is View.VISIBLE. It is shown at once only if it is laid out with no
                    // pending layout. Otherwise showing is deferred to a one-shot layout listener.
                    // A category with no list leaves everything hidden.
                    if (ViewCompatApi19.isLaidOut(recycler) && !recycler.isLayoutRequested()) {
                        recycler.setVisibility(0);
                    } else {
                        recycler.addOnLayoutChangeListener(new OneShotLayoutListener(1));
                    }
                }
                return unit;
            }
            case 10:
                onClick((View) p1);
                return unit;
            case 11: {
                KoinApplication koinApplication = (KoinApplication) p1;
                Checks.checkNotNullParameter(koinApplication, "$this$startKoin");
                Application application = (Application) receiver;
                Checks.checkNotNullParameter(application, "androidContext");
                Koin koin = koinApplication.getKoin();
                org.koin.core.logger.Logger logger = koin.getLogger();
                Level level = Level.INFO;
                boolean infoEnabled = logger.isAt(level);
                org.koin.core.logger.Logger koinLogger = koin.getLogger();
                if (infoEnabled) {
                    koinLogger.getClass();
                    koinLogger.isAt(level);
                }
                ContextDefinitions contextModule = new ContextDefinitions(application, 1);
                Module module = new Module(false);
                contextModule.invoke(module);
                // The application-context module is loaded before the captured modules. It is
                // loaded with override allowed, and override stays on for the later load.
                koin.loadModules(CommonSupport.listOf(module), true, false);
                koinApplication.allowOverride(true);
                List modules = ArrayExtensions.toList((Module[]) captured);
                // Timing is only taken when INFO logging is on; both branches load the same
                // modules. Example: 2,500,000 ns elapsed is 2.5 ms.
                if (koinLogger.isAt(level)) {
                    long start = System.nanoTime();
                    koin.loadModules(modules, true, false);
                    double elapsedMs = Double.valueOf((System.nanoTime() - start) / 1E06).doubleValue();
                    Checks.checkNotNullParameter("Koin started with " + ((Map) koin.getInstanceRegistry().getInstances()).size()
                            + " definitions in " + elapsedMs + " ms", "msg");
                } else {
                    koin.loadModules(modules, true, false);
                }
                return unit;
            }
            case 12:
                onClick((View) p1);
                return unit;
            case 13: {
                String editedText = (String) p1;
                Checks.checkNotNullParameter(editedText, "it");
                ((CaptionsEditingAdapter) receiver).editedTexts.put(
                        ((CaptionsEditingState) ((CheckableData) captured).data).captionsData, editedText);
                return unit;
            }
            case 14:
                onClick((View) p1);
                return unit;
            case 15:
                onClick((View) p1);
                return unit;
            case 16:
                onClick((View) p1);
                return unit;
            case 17:
                return redo((EditorSnapshot) p1);
            case 18:
                return redo((EditorSnapshot) p1);
            case 19: {
                TimelineSummary summary = (TimelineSummary) p1;
                // A null summary leaves the board unchanged.
                if (summary != null) {
                    TimelineValdeVioFragment fragment = (TimelineValdeVioFragment) receiver;
                    FragmentCompanion fragmentCompanion = TimelineValdeVioFragment.Companion;
                    BoardView boardView = fragment.getBinding().timelineValdeVioBoardView;
                    Checks.checkNotNullExpressionValue(boardView, "binding.timelineValdeVioBoardView");
                    Set editableEffects = Checks.setOf(summary.timelineEffects);
                    int defaultState = BoardView.DEFAULT_STATE;
                    boardView.setEffects(editableEffects, null);
                    BoardView boardView2 = fragment.getBinding().timelineValdeVioBoardView;
                    Number currentPosition = (Long) ((TimelineValdeVioViewModel) captured).position.getValue();
                    // Position 0 is used while the view model has not yet published a position.
                    boardView2.setPosition((currentPosition == null ? Long.valueOf(0L) : currentPosition).longValue());
                }
                return unit;
            }
            case 20: {
                List sourceList = (List) p1;
                Checks.checkNotNullParameter(sourceList, "sourceList");
                return ((CaptionsEditorViewModel) receiver).filterByClass((Class) captured, sourceList);
            }
            case 21: {
                Drawable resource = (Drawable) p1;
                Checks.checkNotNullParameter(resource, "resource");
                View view = (ImageView) receiver;
                // Both the loaded drawable and the sticker are kept on the view as tags, under
                // separate ids.
                view.setTag(R.id.tag_editor_sticker_resource, resource);
                view.setTag(R.id.tag_editor_sticker_data, ((SuccessState) captured).sticker);
                return unit;
            }
            case 22:
                onClick((View) p1);
                return unit;
            case 23: {
                Name accessorName = (Name) p1;
                Checks.checkNotNullParameter(accessorName, "accessorName");
                NamedDescriptor holder = (PropertyDescriptor) receiver;
                List accessors;
                // When the property's own name is asked for, the property alone is returned.
                // Otherwise supertype methods come first, followed by methods found by name in
                // this class.
                if (Checks.areEqual(holder.getName(), accessorName)) {
                    accessors = CommonSupport.listOf(holder);
                } else {
                    LazyJavaClassMemberScope scope = (LazyJavaClassMemberScope) captured;
                    ArrayList byName = LazyJavaClassMemberScope.searchMethodsByName(scope, accessorName);
                    accessors = CollectionExtensions.plus(
                            LazyJavaClassMemberScope.searchMethodsInSupertypes(scope, accessorName), byName);
                }
                return accessors;
            }
            case 24:
                return findClass((Name) p1);
            case 25: {
                Object result = null;
                FindClassRequest request = (FindClassRequest) p1;
                Checks.checkNotNullParameter(request, "request");
                LazyJavaPackageScope scope = (LazyJavaPackageScope) receiver;
                FqName packageFqName = scope.ownerDescriptor.fqName;
                Name name = request.name;
                ClassId classId = new ClassId(packageFqName, name);
                LazyJavaResolverContext scopeContext = scope.context;
                JavaClass javaClass = request.javaClass;
                CommonSupport kotlinClass;
                // A request that already carries a Java class is resolved through that class's
                // fully qualified name. Otherwise the binary class is looked up by the ClassId
                // built from the package name and the request name.
                if (javaClass != null) {
                    KotlinClassFinder finder =
                            ((JavaResolverComponents) ((LazyJavaResolverContext) captured).components).kotlinClassFinder;
                    Checks.checkNotNullParameter(((JavaResolverComponents) scopeContext.components)
                            .deserializedDescriptorResolver.getComponents().configuration, "<this>");
                    JvmMetadataVersion metadataVersion = JvmMetadataVersion.INSTANCE;
                    ReflectKotlinClassFinder classFinder = (ReflectKotlinClassFinder) finder;
                    classFinder.getClass();
                    Checks.checkNotNullParameter(metadataVersion, "jvmMetadataVersion");
                    kotlinClass = classFinder.findByFqName(((ReflectJavaClass) javaClass).getFqName().asString());
                } else {
                    KotlinClassFinder finder =
                            ((JavaResolverComponents) ((LazyJavaResolverContext) captured).components).kotlinClassFinder;
                    Checks.checkNotNullParameter(((JavaResolverComponents) scopeContext.components)
                            .deserializedDescriptorResolver.getComponents().configuration, "<this>");
                    JvmMetadataVersion metadataVersion = JvmMetadataVersion.INSTANCE;
                    kotlinClass = ((ReflectKotlinClassFinder) finder).findByClassId(classId, metadataVersion);
                }
                KotlinJvmBinaryClass binaryClass;
                if (kotlinClass != null) {
                    KotlinClassFound found;
                    if (kotlinClass instanceof KotlinClassFound) {
                        found = (KotlinClassFound) kotlinClass;
                    } else {
                        found = null;
                    }
                    if (found != null) {
                        binaryClass = found.binaryClass;
                    } else {
                        binaryClass = null;
                    }
                } else {
                    binaryClass = null;
                }
                ClassId foundClassId;
                if (binaryClass != null) {
                    foundClassId = ((ReflectKotlinClass) binaryClass).getClassId();
                } else {
                    foundClassId = null;
                }
                // Only a Kotlin class that is neither nested nor local is used. A nested or local
                // match ends the lookup with null and skips the Java fallback. When no binary
                // class was found, foundClassId is null and the lookup goes on.
                if (foundClassId == null || !foundClassId.isNestedClass() && !foundClassId.isLocal) {
                    LookupResult lookup = NotFoundResult.INSTANCE;
                    if (binaryClass != null) {
                        ReflectKotlinClass reflectClass = (ReflectKotlinClass) binaryClass;
                        if ((KotlinClassHeaderKind) reflectClass.classHeader.kind == KotlinClassHeaderKind.CLASS) {
                            DeserializedDescriptorResolver descriptorResolver =
                                    ((JavaResolverComponents) scopeContext.components).deserializedDescriptorResolver;
                            descriptorResolver.getClass();
                            ClassData classData = descriptorResolver.readClassData(binaryClass);
                            ClassDescriptor descriptor;
                            // A CLASS header whose data cannot be read, or that deserializes to
                            // nothing, leaves the lookup as NotFoundResult. That sends it to the
                            // Java fallback below rather than returning null.
                            if (classData == null) {
                                descriptor = null;
                            } else {
                                DeserializationComponents components = descriptorResolver.getComponents();
                                ClassId binaryClassId = reflectClass.getClassId();
                                descriptor = components.classDeserializer.deserializeClass(binaryClassId, classData);
                            }
                            if (descriptor != null) {
                                lookup = new FoundResult(descriptor);
                            }
                        } else {
                            // Any header kind other than CLASS is a synthetic result. The lambda
                            // then returns null, with no Java fallback.
                            lookup = SyntheticClassResult.INSTANCE;
                        }
                    }
                    if (lookup instanceof FoundResult) {
                        result = ((FoundResult) lookup).descriptor;
                    } else if (!(lookup instanceof SyntheticClassResult)) {
                        if (!(lookup instanceof NotFoundResult)) {
                            // FoundResult, SyntheticClassResult and NotFoundResult are the only
                            // expected outcomes. Any other type throws.
                            throw new NoWhenBranchMatchedException((Object) null);
                        }
                        if (javaClass == null) {
                            javaClass = ((JavaResolverComponents) ((LazyJavaResolverContext) captured).components).finder
                                    .findClass(new ClassRequest(classId, null, 4));
                        }
                        FqName javaFqName;
                        if (javaClass != null) {
                            javaFqName = ((ReflectJavaClass) javaClass).getFqName();
                        } else {
                            javaFqName = null;
                        }
                        if (javaFqName != null && !javaFqName.isRoot()) {
                            FqName parentFqName = javaFqName.parent();
                            PackageFragment owner = scope.ownerDescriptor;
                            // A Java class is only accepted when its parent name equals this
                            // package's name. Classes from other packages, and root names with no
                            // parent, give null.
                            if (Checks.areEqual(parentFqName, owner.fqName)) {
                                LazyJavaResolverContext context;
                                LazyJavaClassDescriptor lazyClass = new LazyJavaClassDescriptor(
                                        context = (LazyJavaResolverContext) captured, owner, javaClass, null);
                                ((CompanionHolder) ((JavaResolverComponents) context.components).javaResolverCache)
                                        .getClass();
                                result = lazyClass;
                            }
                        }
                    }
                }
                return result;
            }
            case 26: {
                int index = ((Number) p1).intValue();
                IndexedQualifiers indexed = (IndexedQualifiers) receiver;
                JavaTypeQualifiers qualifiers;
                if (indexed != null) {
                    Map qualifiersByIndex = indexed.qualifiersByIndex;
                    if (qualifiersByIndex != null) {
                        // A per-index qualifier wins over the default array. An index with no
                        // entry in the map falls through to the defaults.
                        qualifiers = (JavaTypeQualifiers) qualifiersByIndex.get(index);
                        if (qualifiers != null) {
                            return qualifiers;
                        }
                    }
                }
                JavaTypeQualifiers[] defaults = (JavaTypeQualifiers[]) captured;
                // Negative or out-of-range indexes give NONE. Example: defaults of length 3 and
                // index 3 give NONE, not an exception.
                if (index >= 0) {
                    Checks.checkNotNullParameter(defaults, "<this>");
                    if (index <= defaults.length - 1) {
                        return defaults[index];
                    }
                }
                qualifiers = JavaTypeQualifiers.NONE;
                return qualifiers;
            }
            case 27: {
                boolean result = false;
                Checks.checkNotNullParameter(p1, "$this$extractNullability");
                SignatureParts parts = (SignatureParts) receiver;
                KotlinTypeMarker type = ((TypeAndDefaultQualifiers) captured).type;
                parts.getClass();
                AnnotationDescriptor annotation = (AnnotationDescriptor) p1;
                if (annotation instanceof PossiblyLazyAnnotation) {
                    ((PossiblyLazyAnnotation) annotation).forceResolve();
                }
                boolean isJavaAnnotation = annotation instanceof JavaAnnotationDescriptor;
                Object context = parts.context;
                if (isJavaAnnotation) {
                    ((JavaResolverComponents) ((LazyJavaResolverContext) context).components).settings.getClass();
                    // A Java annotation marked as freshly supported type-use, or any annotation in
                    // type-parameter-bounds position, counts without checking @Target.
                    if (((JavaAnnotationDescriptor) annotation).freshlySupportedTypeUse
                            || (QualifierApplicability) parts.containerApplicability
                            == QualifierApplicability.TYPE_PARAMETER_BOUNDS) {
                        result = true;
                        return result;
                    }
                }
                // Without a type, or when the type is not a type parameter, the @Target check is
                // skipped and the result stays false.
                if (type != null && TypeUtils.isTypeParameter((KotlinType) type)) {
                    AnnotationTypeQualifierResolver qualifierResolver = parts.getQualifierResolver();
                    qualifierResolver.getClass();
                    Object target = qualifierResolver.findAnnotation(annotation, JvmAnnotationNames.TARGET_ANNOTATION);
                    // Does the @Target annotation list the TYPE element type?
                    boolean targetsType = false;
                    if (target != null) {
                        ArrayList targetNames = qualifierResolver.enumArguments(target, false);
                        if (!targetNames.isEmpty()) {
                            Iterator iterator = targetNames.iterator();
                            while (iterator.hasNext()) {
                                String targetName = (String) iterator.next();
                                HashMap targetNameLists = AnnotationTargets.targetNameLists;
                                // Only the TYPE element type counts; other targets are ignored. A
                                // missing @Target or an empty target list gives false.
                                if (Checks.areEqual(targetName, "TYPE")) {
                                    targetsType = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (targetsType) {
                        ((JavaResolverComponents) ((LazyJavaResolverContext) context).components).settings.getClass();
                        result = true;
                    }
                }
                return result;
            }
            case 28: {
                Object result = null;
                TypeAndDefaultQualifiers typeAndQualifiers = (TypeAndDefaultQualifiers) p1;
                Checks.checkNotNullParameter(typeAndQualifiers, "it");
                SignatureParts parts = (SignatureParts) receiver;
                boolean skipCaptured = parts.skipCapturedTypes;
                KotlinTypeMarker type = typeAndQualifiers.type;
                if (skipCaptured) {
                    CapturedType capturedType;
                    if (type != null) {
                        TypeSystemContext typeSystem = (TypeSystemContext) captured;
                        SimpleType simpleType = typeSystem.asSimpleType(type);
                        if (simpleType != null) {
                            capturedType = typeSystem.asCapturedType(simpleType);
                        } else {
                            capturedType = null;
                        }
                    } else {
                        capturedType = null;
                    }
                    if (capturedType != null) {
                        // When captured types are skipped, a captured type gets null instead of a
                        // child list.
                        return result;
                    }
                }
                if (type != null) {
                    TypeSystemContext typeSystem = (TypeSystemContext) captured;
                    TypeConstructor constructor = typeSystem.typeConstructor(type);
                    if (constructor != null) {
                        Iterable parameters = typeSystem.getParameters(constructor);
                        if (parameters != null) {
                            Iterable arguments = typeSystem.getArguments(type);
                            Iterator parameterIterator = parameters.iterator();
                            Iterator argumentIterator = arguments.iterator();
                            // Sizes fall back to 10 when an iterable is not a collection. This
                            // only sets the starting capacity.
                            int min = Math.min(IterableExtensions.collectionSizeOrDefault(parameters, 10),
                                    IterableExtensions.collectionSizeOrDefault(arguments, 10));
                            ArrayList list = new ArrayList<>(min);
                            // Parameters and arguments are paired by position, and pairing stops
                            // at the shorter sequence. Example: 2 parameters and 3 arguments give
                            // 2 items.
                            while (parameterIterator.hasNext() && argumentIterator.hasNext()) {
                                Object parameter = parameterIterator.next();
                                TypeProjection argument = (TypeProjection) argumentIterator.next();
                                TypeParameterMarker typeParameter = (TypeParameterMarker) parameter;
                                boolean isStar = typeSystem.isStarProjection(argument);
                                JavaDefaultQualifiers defaultQualifiers = typeAndQualifiers.defaultQualifiers;
                                TypeAndDefaultQualifiers item;
                                // A star projection has no argument type, so the parameter keeps
                                // only the inherited default qualifiers.
                                if (isStar) {
                                    item = new TypeAndDefaultQualifiers(null, defaultQualifiers, typeParameter);
                                } else {
                                    KotlinType argumentType = typeSystem.getType(argument);
                                    TypeQualifierResolver qualifierResolver = parts.getQualifierResolver();
                                    Checks.checkNotNullParameter(argumentType, "<this>");
                                    // The defaults are refined with the argument type's own
                                    // annotations before descending into it.
                                    JavaDefaultQualifiers extracted = qualifierResolver.extractDefaultQualifiers(
                                            defaultQualifiers, argumentType.getAnnotations());
                                    item = new TypeAndDefaultQualifiers(argumentType, extracted, typeParameter);
                                }
                                list.add(item);
                            }
                            result = list;
                        }
                    }
                }
                // Stays null when the type is null or has no constructor or parameters.
                return result;
            }
            default:
                return findClass((Name) p1);
        }
    }

    public final Boolean redo(EditorSnapshot snapshot) {
        boolean canRedo = true;
        switch (this.switchId) {
            case 17: {
                Checks.checkNotNullParameter(snapshot, "s");
                List videos = snapshot.videos;
                if (!videos.isEmpty()) {
                    EditorViewModel viewModel = (EditorViewModel) receiver;
                    // Videos go in at the view model's current insert index. Then any effect
                    // selection is cleared, the added event is posted and the first added video is
                    // selected, in that order.
                    EditorViewModel.addVideos(viewModel, videos, viewModel.getInsertIndex());
                    viewModel.effectsManager.clearSelection(null, true);
                    viewModel.screenEvents.setValue(VideosAddedEvent.INSTANCE);
                    viewModel.selectVideo((VideoRecord) CollectionExtensions.first(videos));
                }
                Integer position = snapshot.position;
                // A null position only logs a warning. Videos added above stay added, and the
                // playlist, timeline and player are not refreshed.
                if (position == null) {
                    Log.w("VEV2VM", "Cannot redo and add videos: unknown position!", null);
                    Logger logger = LogHolder.logger;
                } else {
                    EditorViewModel viewModel = (EditorViewModel) receiver;
                    PlaylistState playlistState = (PlaylistState) viewModel.playlistState.getValue();
                    viewModel.playlist.insert(position, videos);
                    viewModel.updateTimeline();
                    viewModel.updatePlayer();
                }
                // True only when the snapshot has a selection and the captured list is non-empty.
                // Otherwise false, even though the videos above were already added.
                return snapshot.selection == null || ((List) captured).isEmpty() ? false : canRedo;
            }
            default: {
                Checks.checkNotNullParameter(snapshot, "s");
                EffectSnapshot effect = snapshot.effect;
                if (effect != null) {
                    // The plain effect is restored first, so it is in place whether or not a text
                    // effect follows.
                    EffectsManager.restoreEffect(((EditorViewModel) receiver).effectsManager, effect, 2);
                }
                if (snapshot.textEffect == null) {
                    Log.w("VEV2VM", "Cannot redo text effect: unknown", null);
                    Logger logger = LogHolder.logger;
                    ((EditorViewModel) receiver).closeTextEditor();
                } else {
                    EditorViewModel viewModel = (EditorViewModel) receiver;
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
                    TextEffectRequest textEffectRequest = (TextEffectRequest) captured;
                    // The text effect is applied in a coroutine on the main dispatcher, in the
                    // view model's scope. The text editor screen is shown right away, without
                    // waiting for it to finish.
                    CommonSupport.launch(ViewModelScopes.viewModelScope(viewModel), mainDispatcher, 0,
                            new ApplyTextEffectCoroutine(null, viewModel, textEffectRequest), 2);
                    viewModel.showScreen(TextEditorScreen.INSTANCE, true);
                }
                // Always reports success, even when the text effect was missing and the editor was
                // closed.
                return Boolean.TRUE;
            }
        }
    }

    public final ClassDescriptor findClass(Name name) {
        ClassDescriptor descriptor = null;
        switch (this.switchId) {
            case 24: {
                Checks.checkNotNullParameter(name, "name");
                LazyJavaClassMemberScope scope = (LazyJavaClassMemberScope) receiver;
                boolean contains = ((Set) scope.nestedClassNames.invoke()).contains(name);
                ClassDescriptor owner = scope.ownerDescriptor;
                // Name sources are tried in a fixed order: real nested Java classes, then
                // generated nested classes, then enum entries. A name listed as nested but not
                // found by the finder gives null, and enum entries are not tried.
                if (contains) {
                    LazyJavaResolverContext context = (LazyJavaResolverContext) captured;
                    ReflectJavaClassFinder finder = ((JavaResolverComponents) context.components).finder;
                    ClassId ownerClassId = DescriptorUtils.getClassId(owner);
                    // The owner must have a ClassId to derive the nested id. If it has none, this
                    // throws.
                    Checks.checkNotNull(ownerClassId);
                    ClassId nestedClassId = ownerClassId.createNestedClassId(name);
                    JavaClass outerJavaClass = scope.javaClass;
                    ReflectJavaClass nestedClass = finder.findClass(new ClassRequest(nestedClassId, outerJavaClass, 2));
                    if (nestedClass != null) {
                        LazyJavaClassDescriptor lazyClass = new LazyJavaClassDescriptor(context, owner, nestedClass, null);
                        ((CompanionHolder) ((JavaResolverComponents) context.components).javaResolverCache).getClass();
                        descriptor = lazyClass;
                    }
                } else if (((Set) scope.generatedNestedClassNames.invoke()).contains(name)) {
                    LazyJavaResolverContext context = (LazyJavaResolverContext) captured;
                    ListBuilder generated = new ListBuilder();
                    ((SyntheticPartsProvider) ((JavaResolverComponents) context.components).syntheticPartsProvider)
                            .generateNestedClass(context, owner, name, generated);
                    CommonSupport.build(generated);
                    int size = generated.getSize();
                    // Zero generated classes give null. Exactly one is returned. Two or more with
                    // the same name throw IllegalStateException.
                    if (size != 0) {
                        if (size != 1) {
                            String message = ("Multiple classes with same name are generated: " + generated).toString();
                            throw new IllegalStateException(message);
                        }
                        descriptor = (ClassDescriptor) CollectionExtensions.single(generated);
                    }
                } else {
                    JavaField field = (JavaField) ((Map) scope.enumEntries.invoke()).get(name);
                    if (field != null) {
                        LazyJavaResolverContext context = (LazyJavaResolverContext) captured;
                        StorageManager storageManager = context.getStorageManager();
                        MemberScopeLambda memberNamesProvider = new MemberScopeLambda(scope, 2);
                        LockBasedStorageManager lockBasedManager = (LockBasedStorageManager) storageManager;
                        lockBasedManager.getClass();
                        // The member names are computed lazily, under the storage manager's lock,
                        // on first use.
                        LockedLazyValue memberNames = new LockedLazyValue(lockBasedManager, memberNamesProvider);
                        descriptor = EnumEntryClassDescriptor.create(context.getStorageManager(), scope.ownerDescriptor,
                                name, memberNames, Checks.resolveAnnotations(context, field),
                                ((SourceElementFactory) ((JavaResolverComponents) context.components).sourceElementFactory)
                                        .source(field));
                    }
                }
                return descriptor;
            }
            default: {
                Checks.checkNotNullParameter(name, "name");
                EnumEntriesHolder holder = (EnumEntriesHolder) receiver;
                // Only names present in the deserialized enum entry map give a descriptor. Other
                // names give null.
                ProtoEnumEntry entry = (ProtoEnumEntry) ((Map) holder.entriesByName).get(name);
                if (entry != null) {
                    DeserializedClassDescriptor owner = (DeserializedClassDescriptor) captured;
                    descriptor = EnumEntryClassDescriptor.create(owner.context.getStorageManager(), owner, name,
                            (LazyValue) holder.memberNames,
                            new DeserializedAnnotations(owner.context.getStorageManager(),
                                    new AnnotationsLambda(owner, 3, entry)),
                            SourceElement.NO_SOURCE);
                }
                return descriptor;
            }
        }
    }

    public final void onClick(View view) {
        switch (this.switchId) {
            case 5: {
                Checks.checkNotNullParameter(view, "it");
                RecordDurationDialog dialogFragment = (RecordDurationDialog) receiver;
                CompanionHolder dialogCompanion = RecordDurationDialog.Companion;
                long recordedMs = dialogFragment.getViewModel().durations.getRecordedMs();
                DurationBinding binding = (DurationBinding) captured;
                long maxDurationMs = binding.durationTimeline.getMaxDurationMs();
                VideoDurationTimeline timeline = binding.durationTimeline;
                // The recording fits when the recorded time leaves at least the minimum duration
                // before the maximum. Example: max 60000 ms, min 3000 ms: 57000 ms fits, 57001 ms
                // shows the error.
                if (recordedMs <= maxDurationMs - timeline.getMinDurationMs()) {
                    // The dialog is dismissed before the requested duration is posted to the
                    // handler.
                    dialogFragment.dismissDialog();
                    long requestedDurationMs = timeline.getRequestedDurationMs();
                    dialogFragment.handler.post(new DurationRunnable(1, requestedDurationMs, dialogFragment));
                } else {
                    Dialog dialog = dialogFragment.dialog;
                    // The error snackbar is only shown while the dialog has a window with a decor
                    // view. Otherwise the click does nothing.
                    if (dialog != null) {
                        Window window = dialog.getWindow();
                        if (window != null) {
                            View decorView = window.getDecorView();
                            if (decorView != null) {
                                View snackbarAnchor = binding.snackbarAnchor;
                                Checks.checkNotNullExpressionValue(snackbarAnchor, "snackbarAnchor");
                                String message = dialogFragment.getString(R.string.err_no_time_left,
                                        (float) TimeUnit.MILLISECONDS.toSeconds(
                                                dialogFragment.getViewModel().getMaxRecordingDurationMs()));
                                Checks.checkNotNullExpressionValue(message, "getString(\n             \u2026                        )");
                                Snackbars.showAnchoredSnackbar(decorView, snackbarAnchor, message);
                            }
                        }
                    }
                }
                return;
            }
            case 7: {
                Checks.checkNotNullParameter(view, "it");
                ContainerViewHolder holder = (BackgroundEffectViewHolder) receiver;
                Object tag = holder.getContainerView().getTag();
                BackgroundEffectItem item;
                if (tag instanceof BackgroundEffectItem) {
                    item = (BackgroundEffectItem) tag;
                } else {
                    item = null;
                }
                if (item != null) {
                    BackgroundEffectsAdapter adapter = (BackgroundEffectsAdapter) captured;
                    // An item that is both selected and applied ignores clicks.
                    if (!item.selected || !item.applied) {
                        EffectResource resource = item.resource;
                        if (!(resource instanceof BuiltInResource)) {
                            // A non-built-in resource with no import status ignores the click
                            // entirely.
                            if (resource.getImportStatus() == null) {
                                return;
                            }
                            // An invalid file shows a snackbar, but the click is still forwarded
                            // to the adapter.
                            if (resource.getImportStatus() != ImportStatus.VALID_FILE) {
                                Snackbars.showSnackbar(holder.getContainerView(), R.string.background_effect_invalid_file);
                            }
                        }
                        adapter.onItemClick.invoke(item);
                    }
                }
                return;
            }
            case 8: {
                Checks.checkNotNullParameter(view, "it");
                GalleryItem item = ((GalleryViewHolder) receiver).item;
                // A holder with no bound item ignores the click.
                if (item != null) {
                    ((Function1) captured).invoke(item);
                }
                return;
            }
            case 10: {
                Checks.checkNotNullParameter(view, "it");
                EffectItem item = (EffectItem) receiver;
                // A locked effect ignores clicks.
                if (!item.locked) {
                    ((EffectsAdapter) captured).onItemClick.invoke(item.effect);
                }
                return;
            }
            case 12: {
                Checks.checkNotNullParameter(view, "it");
                CheckableData item = (CheckableData) receiver;
                // An already checked item ignores clicks.
                if (!item.checked) {
                    ((ItemsAdapter) captured).onItemClick.invoke(item.data);
                }
                return;
            }
            case 14: {
                Checks.checkNotNullParameter(view, "it");
                ((CaptionsAdapter) receiver).onItemClick.invoke(((CheckableData) captured).data);
                return;
            }
            case 15: {
                Checks.checkNotNullParameter(view, "it");
                ((Function1) ((ItemViewHolder) receiver).onClick).invoke(((CheckableData) captured).data);
                return;
            }
            case 16: {
                Checks.checkNotNullParameter(view, "it");
                VideoEditorV2TextActionsView actionsView = (VideoEditorV2TextActionsView) receiver;
                // The keyboard is hidden only when the actions are about to be shown.
                if (!actionsView.actionsShown) {
                    VideoEditorV2TextActionsView.setKeyboardShown(actionsView, false);
                }
                VideoEditorV2TextActionsView.setActionsShown(actionsView, !actionsView.actionsShown);
                ((TextActionsBinding) captured).toggleButton.setActivated(actionsView.actionsShown);
                return;
            }
            default: {
                Checks.checkNotNullParameter(view, "it");
                ((ToolsAdapter) receiver).onItemClick.invoke(((ToolItem) captured).getType());
                return;
            }
        }
    }

    public final void setState(Object value) {
        switch (this.switchId) {
            case 0: {
                MediatorLiveData output = (MediatorLiveData) receiver;
                Object previous = output.getValue();
                BooleanRef firstTime = (BooleanRef) captured;
                // Only forward values that differ from the current one
                if (firstTime.element || previous == null && value != null
                        || previous != null && !Checks.areEqual(previous, value)) {
                    firstTime.element = false;
                    output.setValue(value);
                }
                return;
            }
            default:
                ((MediatorLiveData) receiver).setValue(((Function1) captured).invoke(value));
                return;
        }
    }
}
