/*
 * Collects unrelated helpers on one class with no instance fields: eleven shared instances,
 * constructors that store nothing, and interface overrides that each return a fixed or directly
 * computed result. The static methods build Kotlin reflection types, going from a constructor and
 * its arguments to a member scope and then to a SimpleType, and wrap attributes on only when there
 * are any. Other statics create gallery and photo-editor fragments with their arguments bundled
 * under fixed keys, or map a serialized modality to Modality. The instance side also gates logging
 * by level under one tag and resolves host names for the Dns interface.
 */
package app.export;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import areditor.ArEditorSources;
import areffects.ArEffectsRepository;
import camera.CameraParamsHolder;
import captions.KebabCaptionsEffectsProvider;
import checks.NullChecks;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import decoder.InputBuffer;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import drafts.GetRemainingDraftDurationUseCase;
import drafts.Passports;
import drafts.SaveDraftFileUseCase;
import app.editor2.PhotoEditorFragment;
import editorparams.EditorParamEffectRepository;
import editorui.ViewBinder;
import enums.EnumOrdinals;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;
import filters.PlatformDeclarationFilter;
import kotlin.jvm.functions.Function1;
import gallery2.GalleryArgs;
import gallery2.GalleryFragment;
import gallery2.GalleryPagerArgs;
import gallery2.GalleryPagerFragment;
import graphs.NeighborsProvider;
import helpers.KtxHelpers;
import kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes;
import kotlin.Pair;
import lazyjava.ResolverComponent;
import metadata.ProtoModality;
import okhttp3.Dns;
import app.effects.parcel.ImageInfo;
import playback.RendererCallback;
import player.PerformanceEvents;
import player.VideoExportProgressQueue;
import protobuf.MessageHandler;
import protoenums.ProtoEnumMappings;
import refinement.DefaultTypeRefiner;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import source.SampleStream;
import streams.Element;
import streams.ElementMapper;
import app.jallalio.style.TextColorPalette;
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerLiteralTypeConstructor;
import typeresolve.IntersectionScope;
import types.ErasureAttributes;
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeImpl;
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import types.RefinedTypeFactory;
import types.ScopedRefinedTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeImpl;
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithAttributes;
import types.StarProjections;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public final class TypeUtils implements ViewBinder, PlatformDeclarationFilter, SampleStream, RendererCallback, TypeParameterResolver, ElementMapper, MessageHandler, NeighborsProvider, JavaClassFinder, ResolverComponent, Dns {
  /**
   * With no instance fields, the eleven instances behave alike and differ only in identity.
   */
  public static final TypeUtils INSTANCE_1 = new TypeUtils();
  public static final TypeUtils INSTANCE_2 = new TypeUtils();
  public static final TypeUtils INSTANCE_3 = new TypeUtils();
  public static final TypeUtils INSTANCE_4 = new TypeUtils();
  public static final TypeUtils INSTANCE_5 = new TypeUtils();
  public static final TypeUtils INSTANCE_6 = new TypeUtils();
  public static final TypeUtils INSTANCE_7 = new TypeUtils();
  public static final TypeUtils INSTANCE_8 = new TypeUtils();
  public static final TypeUtils INSTANCE_9 = new TypeUtils();
  public static final TypeUtils INSTANCE_10 = new TypeUtils();
  public static final TypeUtils INSTANCE_11 = new TypeUtils();

  public TypeUtils() {}

  /**
   * Only arEffectsRepository is examined, with the same null check on both branches, so variant
   * leads to the same outcome either way.
   */
  public TypeUtils(Context context, Passports passports, KebabCaptionsEffectsProvider kebabCaptionsEffectsProvider, ArEditorSources arEditorSources, List resources, EditorParamEffectRepository editorParamEffectRepository, VideoExportProgressQueue videoExportProgressQueue, PerformanceEvents performanceEvents, CameraParamsHolder cameraParamsHolder, ArEffectsRepository arEffectsRepository, GetRemainingDraftDurationUseCase getRemainingDraftDurationUseCase, SaveDraftFileUseCase saveDraftFileUseCase, TextColorPalette textColorPalette, int variant) {
    if (variant != 1) {
      NullChecks.checkNotNullParameter(arEffectsRepository, "arEffectsRepository");
      return;
    }
    NullChecks.checkNotNullParameter(arEffectsRepository, "arEffectsRepository");
  }

  /**
   * Requires a non-null context, because its application info is read during construction.
   */
  public TypeUtils(Context context) {
    String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
  }

  public TypeUtils(int variant) {}

  /**
   * Picks the projection for an erased type parameter. Attributes that are not Java attributes
   * always give an out projection of erasedUpperBound. Java attributes that are not raw are first
   * replaced via withFlexibility(1), and then the flexibility ordinal decides: 0 or 1 lead to the
   * checks below, 2 gives an invariant projection of the bound, and any other ordinal throws
   * NoWhenBranchMatchedException.
   */
  public static TypeProjectionImpl projectTypeArgument(TypeParameterDescriptor typeParameter, ErasureAttributes typeAttr, TypeParameterUpperBoundEraser typeParameterUpperBoundEraser, KotlinType erasedUpperBound) {
    NullChecks.checkNotNullParameter(typeAttr, "typeAttr");
    NullChecks.checkNotNullParameter(typeParameterUpperBoundEraser, "typeParameterUpperBoundEraser");
    NullChecks.checkNotNullParameter(erasedUpperBound, "erasedUpperBound");
    if (!(typeAttr instanceof JavaTypeAttributes)) {
      return new TypeProjectionImpl(erasedUpperBound, Variance.OUT_VARIANCE);
    } else {
      JavaTypeAttributes javaAttributes = (JavaTypeAttributes) typeAttr;
      if (!javaAttributes.isRaw) {
        javaAttributes = javaAttributes.withFlexibility(1);
      }

      switch (EnumOrdinals.ordinal(javaAttributes.flexibility)) {
        case 0:
        case 1:
          // A parameter whose variance forbids the out position gets an invariant projection of
          // the built-ins' Nothing type instead of the erased bound.
          if (!typeParameter.getVariance().allowsOutPosition) {
            return new TypeProjectionImpl(DescriptorUtils.getBuiltIns(typeParameter).getNothingType(), Variance.INVARIANT);
          }

          // A bound whose constructor takes parameters is kept as an out projection. A bound with
          // no parameters gives a star projection for the type parameter instead.
          Collection parameters = erasedUpperBound.getConstructor().getParameters();
          NullChecks.checkNotNullExpressionValue(parameters, "erasedUpperBound.constructor.parameters");
          return !parameters.isEmpty() ? new TypeProjectionImpl(erasedUpperBound, Variance.OUT_VARIANCE) : StarProjections.create(typeParameter, javaAttributes);
        case 2:
          return new TypeProjectionImpl(erasedUpperBound, Variance.INVARIANT);
        default:
          throw new kotlin.NoWhenBranchMatchedException();
      }
    }
  }

  /**
   * Bounds that areEqual accepts collapse to the lower bound itself; otherwise both are kept in a
   * FlexibleTypeImpl.
   */
  public static final UnwrappedType createFlexibleType(SimpleType lowerBound, SimpleType upperBound) {
    NullChecks.checkNotNullParameter(lowerBound, "lowerBound");
    NullChecks.checkNotNullParameter(upperBound, "upperBound");
    return (UnwrappedType) (NullChecks.areEqual(lowerBound, upperBound) ? lowerBound : new FlexibleTypeImpl(lowerBound, upperBound));
  }

  /**
   * Builds a non-nullable type with no arguments whose member scope is an error scope carrying the
   * message, so member lookups on the literal type go through that scope.
   */
  public static final SimpleType createIntegerLiteralType(TypeAttributes attributes, IntegerLiteralTypeConstructor constructor) {
    NullChecks.checkNotNullParameter(attributes, "attributes");
    NullChecks.checkNotNullParameter(constructor, "constructor");
    return createSimpleTypeWithScope(EmptyList.INSTANCE, ErrorUtils.createErrorScope(2, true, "unknown integer literal type"), attributes, constructor, false);
  }

  /**
   * A null input maps to index -1. Table entries 2, 3 and 4 give OPEN, ABSTRACT and SEALED, while
   * entry 1, -1 and any other value fall through to FINAL.
   */
  public static Modality toModality(ProtoModality protoModality) {
    int index;
    if (protoModality == null) {
      index = -1;
    } else {
      index = ProtoEnumMappings.$SwitchMap$metadata$ProtoModality[protoModality.ordinal()];
    }
    Modality modality = Modality.FINAL;
    if (index != 1) {
      if (index != 2) {
        if (index != 3) {
          if (index == 4) {
            modality = Modality.SEALED;
          }
        } else {
          modality = Modality.ABSTRACT;
        }
      } else {
        modality = Modality.OPEN;
      }
    }
    return modality;
  }

  /**
   * Only exportDir and extras are null-checked; launchParams goes into the bundle as given, even
   * when it is null.
   */
  public static PhotoEditorFragment newPhotoEditorFragment(ImageInfo launchParams, Uri exportDir, Bundle extras) {
    NullChecks.checkNotNullParameter(exportDir, "exportDir");
    NullChecks.checkNotNullParameter(extras, "extras");
    PhotoEditorFragment fragment = new PhotoEditorFragment();
    fragment.setArguments(KtxHelpers.bundleOf(new Pair[]{new Pair("EXTRA_PHOTO_EDITOR", launchParams), new Pair("EXTRA_EXPORT_DIR", exportDir), new Pair("EXTRAS_BUNDLE", extras)}));
    return fragment;
  }

  /**
   * The args reach the fragment only through its arguments bundle under the given key, which the
   * platform keeps when it recreates the fragment.
   */
  public static GalleryFragment newGalleryFragment(GalleryArgs galleryParams) {
    GalleryFragment fragment = new GalleryFragment();
    fragment.setArguments(KtxHelpers.bundleOf(new Pair[]{new Pair("GALLERY_ARGS", galleryParams)}));
    return fragment;
  }

  public static GalleryPagerFragment newPickerFragment(GalleryPagerArgs pickerArgs) {
    GalleryPagerFragment fragment = new GalleryPagerFragment();
    fragment.setArguments(KtxHelpers.bundleOf(new Pair[]{new Pair("EXTRA_ARGUMENTS", pickerArgs)}));
    return fragment;
  }

  /**
   * Shorthand for createTypeFromConstructor with the descriptor's own type constructor, not
   * nullable and no refiner, so the default refiner is chosen there.
   */
  public static final SimpleType createTypeFromDescriptor(TypeAttributes attributes, ClassDescriptor descriptor, List arguments) {
    NullChecks.checkNotNullParameter(attributes, "attributes");
    NullChecks.checkNotNullParameter(descriptor, "descriptor");
    NullChecks.checkNotNullParameter(arguments, "arguments");
    TypeConstructor typeConstructor = descriptor.getTypeConstructor();
    NullChecks.checkNotNullExpressionValue(typeConstructor, "descriptor.typeConstructor");
    return createTypeFromConstructor(attributes, typeConstructor, arguments, false, (KotlinTypeRefiner) null);
  }

  /**
   * Returns the classifier's default type when nothing would differ from it: no attributes, no
   * arguments, not nullable, and a declaration present. Otherwise it chooses a member scope by
   * classifier kind and builds the type through createSimpleType, handing along a
   * RefinedTypeFactory made from the same inputs.
   */
  public static final SimpleType createTypeFromConstructor(TypeAttributes attributes, TypeConstructor constructor, List arguments, boolean isMarkedNullable, KotlinTypeRefiner kotlinTypeRefiner) {
    NullChecks.checkNotNullParameter(attributes, "attributes");
    NullChecks.checkNotNullParameter(constructor, "constructor");
    NullChecks.checkNotNullParameter(arguments, "arguments");
    if (attributes.isEmpty() && arguments.isEmpty() && !isMarkedNullable && constructor.getDeclarationDescriptor() != null) {
      ClassifierDescriptor declaration = constructor.getDeclarationDescriptor();
      NullChecks.checkNotNull(declaration);
      SimpleType defaultType = declaration.getDefaultType();
      NullChecks.checkNotNullExpressionValue(defaultType, "constructor.declarationDescriptor!!.defaultType");
      return defaultType;
    }

    // A null descriptor matches none of the instanceof tests and ends in the intersection branch,
    // so it succeeds only for an IntersectionTypeConstructor.
    ClassifierDescriptor descriptor = constructor.getDeclarationDescriptor();
    MemberScope memberScope;
    if (descriptor instanceof TypeParameterDescriptor) {
      memberScope = ((TypeParameterDescriptor) descriptor).getDefaultType().getMemberScope();
    } else if (descriptor instanceof ClassDescriptor) {
      // The refiner picked here is always DefaultTypeRefiner.INSTANCE, whatever getTypeRefiner
      // returns.
      if (kotlinTypeRefiner == null) {
        DescriptorUtils.getTypeRefiner(DescriptorUtils.getModule(descriptor));
        kotlinTypeRefiner = DefaultTypeRefiner.INSTANCE;
      }

      ModuleAwareClassDescriptor moduleAware = null;
      // Without arguments there is nothing to substitute, so the unsubstituted scope is used. A
      // module-aware descriptor is asked first with the refiner, and the plain scope is the
      // fallback when it returns null.
      if (arguments.isEmpty()) {
        ClassDescriptor classDescriptor = (ClassDescriptor) descriptor;
        NullChecks.checkNotNullParameter(classDescriptor, "<this>");
        if (classDescriptor instanceof ModuleAwareClassDescriptor) {
          moduleAware = (ModuleAwareClassDescriptor) classDescriptor;
        }
        if (moduleAware != null) {
          memberScope = moduleAware.getUnsubstitutedMemberScope(kotlinTypeRefiner);
          if (memberScope == null) {
            memberScope = classDescriptor.getUnsubstitutedMemberScope();
            NullChecks.checkNotNullExpressionValue(memberScope, "this.unsubstitutedMemberScope");
          }
        } else {
          memberScope = classDescriptor.getUnsubstitutedMemberScope();
          NullChecks.checkNotNullExpressionValue(memberScope, "this.unsubstitutedMemberScope");
        }
      } else {
        ClassDescriptor classDescriptor = (ClassDescriptor) descriptor;
        // With arguments, the scope comes through a substitution built from the constructor and
        // these arguments, again trying the module-aware lookup first.
        TypeSubstitution substitution = TypeConstructorSubstitution.Companion.create(constructor, arguments);
        NullChecks.checkNotNullParameter(classDescriptor, "<this>");
        if (classDescriptor instanceof ModuleAwareClassDescriptor) {
          moduleAware = (ModuleAwareClassDescriptor) classDescriptor;
        }
        if (moduleAware != null) {
          memberScope = moduleAware.getMemberScope(substitution, kotlinTypeRefiner);
          if (memberScope == null) {
            memberScope = classDescriptor.getMemberScope(substitution);
            NullChecks.checkNotNullExpressionValue(memberScope, "this.getMemberScope(\n   \u2026ubstitution\n            )");
          }
        } else {
          memberScope = classDescriptor.getMemberScope(substitution);
          NullChecks.checkNotNullExpressionValue(memberScope, "this.getMemberScope(\n   \u2026ubstitution\n            )");
        }
      }
    } else if (descriptor instanceof AbstractTypeAliasDescriptor) {
      // A type alias gets an error scope labelled with the alias name rather than a real member
      // scope.
      String[] nameArgs = new String[1];
      nameArgs[0] = ((AbstractTypeAliasDescriptor) descriptor).getName().identifier;
      NullChecks.checkNotNullExpressionValue(nameArgs[0], "descriptor.name.toString()");
      memberScope = ErrorUtils.createErrorScope(4, true, nameArgs);
    } else {
      // Any other classifier kind is rejected unless the constructor is an intersection, whose
      // scope is built over its supertypes.
      if (!(constructor instanceof IntersectionTypeConstructor)) {
        throw new IllegalStateException("Unsupported classifier: " + descriptor + " for constructor: " + constructor);
      }

      memberScope = IntersectionScope.create("member scope for intersection type", ((IntersectionTypeConstructor) constructor).supertypes);
    }

    return createSimpleType(attributes, constructor, arguments, isMarkedNullable, memberScope, new RefinedTypeFactory(arguments, attributes, constructor, isMarkedNullable));
  }

  /**
   * Attributes are attached through a SimpleTypeWithAttributes wrapper only when non-empty, so a
   * type without attributes is the bare SimpleTypeImpl.
   */
  public static final SimpleType createSimpleType(TypeAttributes attributes, TypeConstructor constructor, List arguments, boolean isMarkedNullable, MemberScope memberScope, Function1 refinedTypeFactory) {
    NullChecks.checkNotNullParameter(attributes, "attributes");
    NullChecks.checkNotNullParameter(constructor, "constructor");
    NullChecks.checkNotNullParameter(arguments, "arguments");
    NullChecks.checkNotNullParameter(memberScope, "memberScope");
    SimpleType type = new SimpleTypeImpl(constructor, arguments, isMarkedNullable, memberScope, refinedTypeFactory);
    return !attributes.isEmpty() ? new SimpleTypeWithAttributes(type, attributes) : type;
  }

  /**
   * Works like createSimpleType, except that the refined-type factory is built here from the given
   * scope and inputs instead of being passed in.
   */
  public static final SimpleType createSimpleTypeWithScope(List arguments, MemberScope memberScope, TypeAttributes attributes, TypeConstructor constructor, boolean isMarkedNullable) {
    NullChecks.checkNotNullParameter(attributes, "attributes");
    NullChecks.checkNotNullParameter(constructor, "constructor");
    NullChecks.checkNotNullParameter(arguments, "arguments");
    NullChecks.checkNotNullParameter(memberScope, "memberScope");
    SimpleType type = new SimpleTypeImpl(constructor, arguments, isMarkedNullable, memberScope, new ScopedRefinedTypeFactory(arguments, memberScope, attributes, constructor, isMarkedNullable));
    return !attributes.isEmpty() ? new SimpleTypeWithAttributes(type, attributes) : type;
  }

  @Override
  public TypeParameterDescriptor resolveTypeParameter(JavaTypeParameter javaTypeParameter) {
    NullChecks.checkNotNullParameter(javaTypeParameter, "javaTypeParameter");
    return null;
  }

  @Override
  public Iterable getNeighbors(Object t) {
    ValueParameterDescriptor parameter = (ValueParameterDescriptor) t;
    // Read only so that DescriptorUtils gets initialized.
    int marker = DescriptorUtils.INIT_MARKER;
    Collection overridden = ((ValueParameterDescriptorImpl) parameter).getOverriddenDescriptors();
    Collection originals = new ArrayList(CollectionsKt.collectionSizeOrDefault(overridden, 10));
    Iterator iterator = overridden.iterator();

    while (iterator.hasNext()) {
      ValueParameterDescriptor item = (ValueParameterDescriptor) iterator.next();
      originals.add(((ValueParameterDescriptorImpl) item).getOriginal());
    }

    return (List) originals;
  }

  @Override
  public boolean isFunctionAvailable(DeserializedClassDescriptor classDescriptor, FunctionDescriptor jvmDescriptor) {
    NullChecks.checkNotNullParameter(classDescriptor, "classDescriptor");
    return true;
  }

  @Override
  public Object convert(Object value) {
    return (Element) value;
  }

  @Override
  public int readData(androidx.appcompat.widget.y_2 descriptor, InputBuffer message, int output) {
    message.flags = 4;
    return -4;
  }

  @Override
  public int skipData(long it) {
    return 0;
  }

  @Override
  public void maybeThrowError() {
  }

  @Override
  public boolean isReady() {
    return true;
  }

  /**
   * Levels at or above 4 (INFO on Android) always pass, and lower levels pass only when the
   * platform reports the tag as loggable. Warnings at level 5 are therefore always written, while
   * verbose (2) and debug (3) depend on the tag's setting.
   */
  public boolean shouldLog(int level) {
    return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
  }

  public void logVerbose(String message) {
    if (this.shouldLog(2)) {
      Log.v("FirebaseCrashlytics", message, (Throwable) null);
    }
  }

  public void logDebug(String message) {
    if (this.shouldLog(3)) {
      Log.d("FirebaseCrashlytics", message, (Throwable) null);
    }
  }

  public void logWarning(String message, Exception exception) {
    if (this.shouldLog(5)) {
      Log.w("FirebaseCrashlytics", message, exception);
    }
  }

  @Override
  public List lookup(String hostname) {
    return lookupHost(hostname);
  }

  /**
   * Returns every address the system resolver gives, in its order, as a list.
   */
  public List lookupHost(String hostname) {
    NullChecks.checkNotNullParameter(hostname, "hostname");

    InetAddress[] addresses;
    try {
      addresses = InetAddress.getAllByName(hostname);
    } catch (NullPointerException e) {
      UnknownHostException unknownHost = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
      unknownHost.initCause(e);
      throw sneakyThrow(unknownHost);
    } catch (UnknownHostException e) {
      // Rethrown as is, without being declared on the method.
      throw sneakyThrow(e);
    }

    NullChecks.checkNotNullExpressionValue(addresses, "InetAddress.getAllByName(hostname)");
    return ArraysKt.toList(addresses);
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so any Throwable passes through. The RuntimeException
    // return type only lets callers write throw before the call.
    throw (T) thrown;
  }
}
