/*
 * Implements many unrelated callback, factory and lookup interfaces in one class, and the int kind
 * chosen at construction decides which branch each method takes. Kind 0 creates subtitle parsers
 * and reports which MIME types are supported. Kinds 7 to 19 turn a wire number into an enum
 * constant, and any other kind uses a fallback table. Kinds 24 and 25 build loader delegates, and
 * getValue uses kind as an index. Most other interface methods do nothing, return null, or throw
 * for kind 0. Static helpers build member signature strings, check indexes, read a count-prefixed
 * int array and compute tab indicator bounds.
 */
package app.compat;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.typeinfo.TypeInfo;
import app.typeinfo.TypeRef;
import app.export.TypeUtils;
import app.loader.CachingLoader;
import app.loader.EmptyLoader;
import app.loader.LoaderFactory;
import app.loader.LoaderModel;
import app.loader.LoaderProvider;
import app.loader.ModelLoader;
import app.loader.PropertyDelegate;
import app.support.FragmentHelper;
import arraymap.ArrayMapDelegate;
import app.editor4.EffectUtils;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import androidx.appcompat.widget.y_2;
import com.bumptech.glide.d_2;
import com.fenriro.sdk.playback.internal.avplayer.audio.AudioOutputProvider;
import com.google.android.material.tabs.TabLayout;

import media.Format;
import bytes.ByteBufferUtils;
import animation.MathUtils;
import release.Releasable;
import loaders.ModelLoaderFactory;
import provider.ValueProvider;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature;
import reflect.ClassScope;
import kotlin.reflect.KProperty;
import metadata.CallsKind;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import metadata.ConstantValueKind;
import metadata.DeclarationScope;
import kotlin.DeprecationLevel;
import metadata.FlagResolver;
import metadata.InvocationKind;
import metadata.MemberKind;
import metadata.Modality;
import metadata.ProjectionKind;
import metadata.RequirementTable;
import metadata.Variance;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirement.VersionKind;
import metadata.Visibility;
import encoding.CacheKey;
import encoding.EncodeOptions;
import encoding.ResourceEncoder;
import binary.IntArrayData;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import diskcache.Metadata;
import diskcache.Result;
import session.SessionListener;
import jvmproto.ClassIdConversion;
import jvmproto.ProtoMember;
import signatures.FieldSignature;
import signatures.MethodSignature;
import signatures.SignatureSource;
import state.StateHolder;
import cleanup.Cleaner;
import config.ConfigSource;
import analytics.AnalyticsSink;
import inject.Singleton;
import proto.EnumResolver;
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue;
import collections.CollectionUtils;
import collections.ListUtils;
import counter.Counter;
import report.ReportWriter;
import subtitle.FormatSource;
import subtitle.SubtitleParser;
import dvb.DvbSubParser;
import ssa.SsaParser;
import extractor.DataSinkFactory;
import extractor.DataSource;
import extractor.DefaultDataSource;
import extractor.Mp4VttParser;
import extractor.ResourceHandle;
import subrip.SubripParser;
import tabs.ContentSizedView;
import ttml.TtmlParser;
import tx3g.Tx3gParser;
import logging.LogTarget;
import tasks.SettingsCallback;
import tasks.SettingsResult;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Объединённый класс для разных фабрик, интерфейсов и доступа к полям.
 * На месте инициализации экземпляр создаётся с нужным режимом.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class DispatchAdapter
		implements ValueProvider, ConfigSource, AnalyticsSink, LoaderProvider,
		ResourceEncoder, PropertyDelegate, AudioOutputProvider, EnumResolver,
		TypeSubstitutor, Releasable, SessionListener, SettingsCallback, StateHolder,
		Cleaner, ReportWriter, LogTarget, FormatSource, DataSinkFactory{

	// Shared static slot; nothing in this class assigns or reads it.
	public static DispatchAdapter instance;

	// The only instance state; every switch reads its current value at call time, so changing this
	// public field after construction changes what each method does.
	public int kind;

	public DispatchAdapter(int kind) {
		this.kind = kind;
	}

	// Режимы вне диапазона 14..28 сводятся к 13
	public DispatchAdapter(int kind, int unused) {
		// For example, kind 5 becomes 13, so findValueByNumber then returns Modality constants,
		// while kind 20 is kept as given; the second argument is never read.
		this(kind >= 14 && kind <= 28 ? kind : 13);
	}

	// The scope argument is not stored; only kind is kept.
	public DispatchAdapter(int kind, ClassScope scope) {
		this.kind = kind;
	}

	public DispatchAdapter() {
		// Kind 5 matches no special case in any switch here, so each method takes its default
		// branch, and findValueByNumber uses the fallback table.
		this(5);
	}

	public DispatchAdapter(Object ignored) {
		// Kind 8 makes findValueByNumber return ClassKind constants.
		this(8);
	}

	// Only kind 0 can build parsers; any other kind throws IllegalStateException whatever the
	// format is.
	public SubtitleParser createSubtitleParser(Format format) {
		switch (kind) {
			case 0: {
				String mime = format.sampleMimeType;
				if (mime != null) {
					int idx;
					// The MIME type is first turned into a small index and then into a parser, so
					// the index order must match the cases of the second switch below.
					switch (mime) {
						case "application/dvbsubs":          idx = 0; break;
						case "application/pgs":              idx = 1; break;
						case "application/x-mp4-vtt":        idx = 2; break;
						case "text/vtt":                     idx = 3; break;
						case "application/x-quicktime-tx3g": idx = 4; break;
						case "text/x-ssa":                   idx = 5; break;
						case "application/x-subrip":         idx = 6; break;
						case "application/ttml+xml":         idx = 7; break;
						default:                             idx = -1;break;
					}
					// Only the DVB, tx3g and SSA parsers receive the format's initialization data;
					// the others are built without it.
					List<byte[]> data = format.initializationData;
					switch (idx) {
						case 0: return new DvbSubParser(data);
						case 1: return new FragmentHelper(6);
						case 2: return new Mp4VttParser(1);
						case 3: return new y_2(13);
						case 4: return new Tx3gParser(data);
						case 5: return new SsaParser(data);
						case 6: return new SubripParser();
						case 7: return new TtmlParser();
						default: break;
					}
				}
				// Reached both when the MIME type is null and when it matches none of the eight
				// types, so the message can read "Unsupported MIME type: null".
				throw new IllegalArgumentException("Unsupported MIME type: " + mime);
			}
			default:
				throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
		}
	}

	// Kind picks the enum table and number picks the entry by position. For example, kind 13 with
	// number 2 gives Modality.ABSTRACT, and kind 13 with number 9 gives null, because any number
	// outside a table returns null.
	public EnumValue findValueByNumber(int number) {
		EnumValue value = null;
		switch (kind) {
			case 7:
				// Kind 7 hands the number to FlagResolver.forNumber instead of using a local
				// table.
				return FlagResolver.forNumber(number);
			case 8:
				switch (number) {
					case 0: value = ClassKind.CLASS; break;
					case 1: value = ClassKind.INTERFACE; break;
					case 2: value = ClassKind.ENUM_CLASS; break;
					case 3: value = ClassKind.ENUM_ENTRY; break;
					case 4: value = ClassKind.ANNOTATION_CLASS; break;
					case 5: value = ClassKind.OBJECT; break;
					case 6: value = ClassKind.COMPANION_OBJECT; break;
					default: break;
				}
				return value;
			case 9:
				switch (number) {
					case 0: value = CallsKind.RETURNS_CONSTANT; break;
					case 1: value = CallsKind.CALLS; break;
					case 2: value = CallsKind.RETURNS_NOT_NULL; break;
					default: break;
				}
				return value;
			case 10:
				switch (number) {
					case 0: value = InvocationKind.AT_MOST_ONCE; break;
					case 1: value = InvocationKind.EXACTLY_ONCE; break;
					case 2: value = InvocationKind.AT_LEAST_ONCE; break;
					default: break;
				}
				return value;
			case 11:
				switch (number) {
					case 0: value = ConstantValueKind.TRUE; break;
					case 1: value = ConstantValueKind.FALSE; break;
					case 2: value = ConstantValueKind.NULL; break;
					default: break;
				}
				return value;
			case 12:
				switch (number) {
					case 0: value = MemberKind.DECLARATION; break;
					case 1: value = MemberKind.FAKE_OVERRIDE; break;
					case 2: value = MemberKind.DELEGATION; break;
					case 3: value = MemberKind.SYNTHESIZED; break;
					default: break;
				}
				return value;
			case 13:
				switch (number) {
					case 0: value = Modality.FINAL; break;
					case 1: value = Modality.OPEN; break;
					case 2: value = Modality.ABSTRACT; break;
					case 3: value = Modality.SEALED; break;
					default: break;
				}
				return value;
			case 14:
				switch (number) {
					case 0: value = DeclarationScope.CLASS; break;
					case 1: value = DeclarationScope.PACKAGE; break;
					case 2: value = DeclarationScope.LOCAL; break;
					default: break;
				}
				return value;
			case 15:
				switch (number) {
					case 0: value = ProjectionKind.IN; break;
					case 1: value = ProjectionKind.OUT; break;
					case 2: value = ProjectionKind.INV; break;
					case 3: value = ProjectionKind.STAR; break;
					default: break;
				}
				return value;
			case 16:
				switch (number) {
					case 0: value = Variance.IN; break;
					case 1: value = Variance.OUT; break;
					case 2: value = Variance.INV; break;
					default: break;
				}
				return value;
			case 17:
				switch (number) {
					case 0: value = DeprecationLevel.WARNING; break;
					case 1: value = DeprecationLevel.ERROR; break;
					case 2: value = DeprecationLevel.HIDDEN; break;
					default: break;
				}
				return value;
			case 18:
				switch (number) {
					case 0: value = VersionKind.LANGUAGE_VERSION; break;
					case 1: value = VersionKind.COMPILER_VERSION; break;
					case 2: value = VersionKind.API_VERSION; break;
					default: break;
				}
				return value;
			case 19:
				switch (number) {
					case 0: value = Visibility.INTERNAL; break;
					case 1: value = Visibility.PRIVATE; break;
					case 2: value = Visibility.PROTECTED; break;
					case 3: value = Visibility.PUBLIC; break;
					case 4: value = Visibility.PRIVATE_TO_THIS; break;
					case 5: value = Visibility.LOCAL; break;
					default: break;
				}
				return value;
			default:
				// Reached for every kind outside 7..19, including 0, 5 and the 24..28 range.
				switch (number) {
					case 0: value = ClassIdConversion.NONE; break;
					case 1: value = ClassIdConversion.INTERNAL_TO_CLASS_ID; break;
					case 2: value = ClassIdConversion.DESC_TO_CLASS_ID; break;
					default: break;
				}
				return value;
		}
	}

	@Override
	public void reset() {
		// Throws only for kind 0; for every other kind it does nothing.
		switch (kind){case 0:throw new UnsupportedOperationException();}
	}

	@Override
	public TypeInfo getType() {
		// Every kind throws, so no caller can get a type from this adapter.
		switch(kind){
			case 0: throw new IllegalStateException("This method should not be called");
			case 1: throw new IllegalStateException("This method should not be called");
			default: throw new IllegalStateException("This method should not be called");
		}
	}
	@Override
	public Object get() {
		switch(kind){
			// Kind 0 returns the shared Singleton.INSTANCE and throws NullPointerException if it
			// is unset; kinds 1 and above, and negative kinds, return a new Counter on each call.
			case 0: {
				Singleton value=Singleton.INSTANCE;
				if(value==null){throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");}
				return value;
			}
			case 1: return new Counter(1);
			default: return new Counter(0);
		}
	}

	@Override
	public boolean equalsKey(TypeRef a, TypeRef b) {
		// throwArgumentNotNull always throws; the throw null after it only ends this path for the
		// compiler. Index 0 makes the message name 'a', and index 1 names 'b'.
		if(a==null){throwArgumentNotNull(0);throw null;}
		if(b==null){throwArgumentNotNull(1);throw null;}
		return a.equals(b);
	}

	// Accepts the same eight MIME types that createSubtitleParser maps, so both lists must change
	// together. Objects.equals makes a null MIME type give false rather than throw.
	public boolean supportsFormat(Format format){
		switch(kind){
			case 0:{
				String mime=format.sampleMimeType;
				return (Objects.equals(mime,"text/x-ssa")||
						Objects.equals(mime,"text/vtt")||
						Objects.equals(mime,"application/x-mp4-vtt")||
						Objects.equals(mime,"application/x-subrip")||
						Objects.equals(mime,"application/x-quicktime-tx3g")||
						Objects.equals(mime,"application/pgs")||
						Objects.equals(mime,"application/dvbsubs")||
						Objects.equals(mime,"application/ttml+xml"));
			}
			default:return false;
		}
	}

	// The horizontal edges come from blending the start and end tab bounds by offset, and the top
	// and bottom stay those of the indicator's current bounds. A null view gives an all-zero
	// RectF, so its edges count as 0 in the blend.
	public void updateIndicatorForOffset(TabLayout layout,View startView,View endView,float offset,Drawable indicator){
		RectF start=tabIndicatorBounds(layout,startView);
		RectF end=tabIndicatorBounds(layout,endView);
		indicator.setBounds(MathUtils.lerp((int)start.left,offset,(int)end.left),indicator.getBounds().top,
				MathUtils.lerp((int)start.right,offset,(int)end.right),indicator.getBounds().bottom);
	}

	// These getters return null for every kind.
	@Override public File getReportFile(){switch(kind){default:return null;}}
	@Override public byte[] getBytes(){switch(kind){default:return null;}}
	@Override public File getCacheFile(){switch(kind){default:return null;}}
	@Override public File getCrashFile(){switch(kind){default:return null;}}
	@Override public File getSessionDir(){switch(kind){default:return null;}}
	@Override public File getLogFile(){switch(kind){default:return null;}}
	@Override public String getTag(){switch(kind){default:return null;}}
	@Override public File getDirectory(){switch(kind){default:return null;}}
	@Override public File getFileForKey(CacheKey k){switch(kind){default:return null;}}

	// Both are no-ops for every kind.
	@Override public void clear(){}
	@Override public void flush(){}

	@Override
	public Object onSettingsFetched(SettingsResult r){
		// A failed result is only logged; null is returned whether the fetch succeeded or not.
		if(!r.isSuccessful()){Log.e("FirebaseCrashlytics","Error fetching settings.",r.getException());}
		return null;
	}

	@Override
	public void onSessionEvent(long timestampMs, String eventName){}

	@Override
	public boolean encode(Object d,File f,EncodeOptions e){
		// The data must be a ByteBuffer; anything else fails with ClassCastException before any
		// write.
		ByteBuffer buffer=(ByteBuffer)d;
		// An IOException becomes a false return and is logged only when debug logging is enabled
		// for the tag, so a failed write can otherwise be silent.
		try{ByteBufferUtils.write(buffer,f);return true;}
		catch(IOException ex){if(Log.isLoggable("ByteBufferEncoder",Log.DEBUG)){Log.d("ByteBufferEncoder","Failed to write data",ex);}return false;}
	}

	// Throws only for kind 0; other kinds ignore the handle.
	@Override
	public void release(ResourceHandle handle){switch(kind){case 0:throw new UnsupportedOperationException();}}

	@Override
	public Object createEvent(){return new Metadata();}
	@Override
	public void logEvent(Bundle b){
		// The bundle is never used; at most a debug line is written.
		if(Log.isLoggable("FirebaseCrashlytics",Log.DEBUG)){
			Log.d("FirebaseCrashlytics","Skipping logging Crashlytics event to Firebase, no Firebase Analytics",null);
		}
	}

	@Override
	public DataSource createDataSource(int type,int id){
		// Both arguments are ignored; kinds other than 0 get a new DefaultDataSource on each call.
		switch(kind){case 0:throw new UnsupportedOperationException();default:return new DefaultDataSource();}
	}

	@Override
	public void onResult(CacheKey key,Result _arg){}

	// Valid indexes run from 0 to s-1. With s = 3, index 2 passes and index 3 throws.
	public static void checkElementIndex(int i,int s){if(i<0||i>=s){throw new IndexOutOfBoundsException("index: "+i+", size: "+s);}}
	// Unlike checkElementIndex, i may equal s. With s = 3, index 3 passes and 4 throws.
	public static void checkPositionIndex(int i,int s){if(i<0||i>s){throw new IndexOutOfBoundsException("index: "+i+", size: "+s);}}
	public static void checkRangeIndexes(int a,int b,int s){
		// Bounds are checked before order, so a=-1, b=-2 gives IndexOutOfBoundsException, while
		// a=5, b=2, s=10 passes this check and then fails the order check with
		// IllegalArgumentException.
		if(a<0||b>s){throw new IndexOutOfBoundsException("fromIndex: "+a+", toIndex: "+b+", size: "+s);}
		if(a>b){throw new IllegalArgumentException("fromIndex: "+a+" > toIndex: "+b);}
	}

	public static TypeUtils buildRequirementTable(RequirementTable p){
		TypeUtils dispatch;
		// An empty list returns the shared TypeUtils.EMPTY; a non-empty one is checked for null
		// with a named message and produces a new TypeUtils(0).
		if(p.requirementList.size()==0){dispatch=TypeUtils.EMPTY;}
		else{Object companion=TypeUtils.COMPANION;EffectUtils.requireNonNullMsg(p.requirementList,"table.requirementList");dispatch=new TypeUtils(0);}
		return dispatch;
	}

	/**
	 * Фабрики MemberSignature
	 */

	public static MemberSignature fromNameAndDesc(String name,String desc){
		// Uses '#' between name and descriptor, the field form that fromSignature uses for
		// FieldSignature. For example, "count" and "I" give "count#I".
		EffectUtils.checkParameterNotNull(name,"name");EffectUtils.checkParameterNotNull(desc,"desc");
		return new MemberSignature(name+"#"+desc);
	}

	public static MemberSignature fromSignature(SignatureSource sig){
		// Methods use the form without a separator, and fields use the '#' form; any other
		// SignatureSource subtype throws NoWhenBranchMatchedException.
		if(sig instanceof MethodSignature){return concatNameDesc(sig.name(),sig.desc());}
		else if(sig instanceof FieldSignature){return fromNameAndDesc(sig.name(),sig.desc());}
		throw new kotlin.NoWhenBranchMatchedException();
	}

	public static MemberSignature fromProtoMember(NameResolver nr,ProtoMember m){
		EffectUtils.checkParameterNotNull(nr,"nameResolver");
		// Both indexes are resolved through the NameResolver and joined in the method form. The
		// member itself is not null-checked here.
		return concatNameDesc(nr.getString(m.nameIndex),nr.getString(m.descIndex));
	}

	public static MemberSignature concatNameDesc(String name,String desc){
		EffectUtils.checkParameterNotNull(name,"name");EffectUtils.checkParameterNotNull(desc,"desc");
		// For example, "get" and "()I" give "get()I".
		return new MemberSignature(name+desc);
	}

	public static MemberSignature withIndex(MemberSignature sig,int idx){
		EffectUtils.checkParameterNotNull(sig,"signature");
		String v=sig.value;
		// Appends '@' and the index to the existing value. For example, "get()I" with 2 gives
		// "get()I@2".
		return new MemberSignature(v+"@"+idx);
	}

	/**
	 * Чтение int‑массива из потока
	 */
	public static IntArrayData readIntArray(InputStream is){
		try{
			// The stream is wrapped but never closed here, so the caller keeps ownership of it.
			DataInputStream dis=new DataInputStream(is);

			// The first int is the count n; the range 1..n runs exactly n times, and the loop
			// reads one int per pass. A count of 0 or less gives an empty range and an empty
			// array.
			IntProgression r=new IntRange(1,dis.readInt());
			List<Integer> list=new ArrayList<>(CollectionUtils.collectionSizeOrDefault(r,10));
			IntIterator it=r.iterator();
			while(it.hasNext()){
				it.nextInt();
				list.add(dis.readInt());
			}
			int[] array=ListUtils.toIntArray(list);
			// IntArrayData receives its own copy of the array.
			return new IntArrayData(Arrays.copyOf(array,array.length));
		}catch(Throwable t){
			// Any failure, such as EOFException from a stream shorter than its count, is rethrown
			// as the original Throwable without wrapping.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Бросает исключение о null в аргументе a (0) или b (1)
	 */
	public static void throwArgumentNotNull(int arg){
		// Only 1 gives 'b'; every other value, not only 0, gives 'a'.
		String dispatch=arg==1?"b":"a";
		throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",dispatch,"kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1","equals"));
	}

	/**
	 * Помощник для вычисления границ tab indicator'а
	 */
	public static RectF tabIndicatorBounds(TabLayout layout,View v){
		// A null view gives an all-zero RectF.
		if(v==null)return new RectF();
		// The content-sized bounds are used only when the layout does not stretch the indicator to
		// full width and the view is a ContentSizedView; every other case uses the view's full
		// bounds.
		if(!layout.tabIndicatorFullWidth&&v instanceof ContentSizedView){
			ContentSizedView csv=(ContentSizedView)v;
			int w=csv.getContentWidth();
			int minW=(int)d_2.C(csv.getContext(),24);
			// The content width is raised to at least the value d_2.C returns for 24 and this
			// view's context.
			if(w<minW){w=minW;}
			int center=(csv.getLeft()+csv.getRight())/2;
			int midY=(csv.getTop()+csv.getBottom())/2;
			// The bounds are centred on the view with integer halves. For example, left 100, right
			// 300 and width 80 give center 200 and an edge range of 160 to 240.
			return new RectF(center-w/2,midY-csv.getContentHeight()/2,center+w/2,midY+csv.getContentHeight()/2);
		}
		return new RectF(v.getLeft(),v.getTop(),v.getRight(),v.getBottom());
	}

	@Override
	public ModelLoader createDelegate(LoaderModel _ign){
		// Kinds 24 and 25 wrap a factory that holds this adapter in a CachingLoader; every other
		// kind gets an EmptyLoader. The model argument is never read.
		switch(kind){
			case 24:return new CachingLoader(0,new LoaderFactory(1,this));
			case 25:return new CachingLoader(0,new ModelLoaderFactory(28,this));
			default:return new EmptyLoader(0);
		}
	}

	@Override
	public Object getValue(Object thisRef,KProperty property){
		// The cast runs before the null check, so a receiver of the wrong type fails with
		// ClassCastException, and a null one reaches the named null check.
		ArrayMapDelegate values=(ArrayMapDelegate)thisRef;
		EffectUtils.checkParameterNotNull(values,"thisRef");
		EffectUtils.checkParameterNotNull(property,"property");
		// Kind is used as the index. For example, kind 3 returns items.get(3).
		return values.items.get(kind);
	}

	// The cast to T is erased, so the original Throwable is thrown unchanged even when it is a
	// checked exception. The method never returns, and the RuntimeException return type only lets
	// callers write throw sneakyThrow(t).
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T{throw (T)t;}
}
