/*
 * Holds unrelated static helpers for a video editing app. The areas are URI to file path and
 * display-name lookup through ContentResolver queries, fragment lookup by tag or back-stack name,
 * precondition checks, MPEG audio frame sizes, date-string parsing, font-family mapping read from
 * the system fonts.xml, and sums over recorded clip ranges. Most methods are stateless; the shared
 * state is the three reflection handles cached by initScaleRotateTransformation and the
 * suppressLayoutSupported flag, each set once and then reused. getFilePathFromUri falls back to
 * getDocumentPath, both read and close cursors through getDataColumnString, and parseDate splits
 * its input into tokens with skipToDelimiter. The short-named static methods forward to the
 * descriptive ones, and the instance methods are hooks for subclasses.
 */
package com.bumptech.glide;

import kotlin.coroutines.Continuation;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.URLUtil;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.u1_2;

import androidx.media3.common.util.ParsableByteArray;

import app.camera3.CallbackWrapper;

import checks.ArgChecks;

import com.fenriro.sdk.core.Rotation;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;

import androidx.exifinterface.media.ExifInterface;
import androidx.media3.common.ParserException;
import common.StringFormat;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import dates.DatePatterns;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor;



import androidx.media3.extractor.FlacFrameReader;
import androidx.media3.extractor.FlacStreamMetadata;

import androidx.savedstate.SavedStateRegistryOwner;

import app.text2.TextRenderColor;

import androidx.fragment.app.FragmentActivity;


import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.internal.Symbol;

import text.matches.l_2;

import animation2.ValueSetterLambda;
import animation2.ViewModelResultHolder;

import app.audio.mixer.MediaSource;

import app.captions5.EditMenuType;

import kotlinx.coroutines.channels.BufferOverflow;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;


import com.google.common.primitives.Ints;

import app.camera2.VideoRecordRange;

import kotlin.reflect.KClass;


import app.draft.CheckableData;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import kotlin.collections.CollectionsKt;
import stdlib.FileUtils;
import kotlin.collections.MapsKt;

import app.sticker.api.LoadStickersContinuation;
import app.sticker.api.StickerApi;

import tasks.MathUtils;

import app.trimmer.VideoTrimmerFragment;

import androidx.core.net.UriKt;
import androidx.core.view.ViewCompat;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.MaterialShapeUtils;


import kotlin.jvm.functions.Function0;


import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.TimeZone;
import java.util.regex.Matcher;

public abstract class d_2 {

    /**
     * Filled lazily by initScaleRotateTransformation together with the next two fields, all three
     * from the same reflected Builder class; the lookup is repeated whenever any one of the three
     * is still null.
     */
    public static Constructor scaleRotateBuilderConstructor;
    public static Method setRotationDegreesMethod;
    public static Method buildMethod;
    /**
     * Starts true and is switched off for good by setSuppressLayout the first time a pre-29 device
     * throws NoSuchMethodError, so later calls skip the attempt.
     */
    public static boolean suppressLayoutSupported = true;
    public static final Symbol NO_VALUE = new Symbol("NO_VALUE");
    /**
     * Each colour is red, green, blue and alpha as floats from 0 to 1; the suffixed variants reuse
     * a base colour with a lower alpha, for example BLACK_60 is black at 0.6 opacity.
     */
    public static final TextRenderColor WHITE = new TextRenderColor(1.0F, 1.0F, 1.0F, 1.0F);
    public static final TextRenderColor BLACK = new TextRenderColor(0.0F, 0.0F, 0.0F, 1.0F);
    public static final TextRenderColor BLACK_60 = new TextRenderColor(0.0F, 0.0F, 0.0F, 0.6F);
    public static final TextRenderColor BLACK_30 = new TextRenderColor(0.0F, 0.0F, 0.0F, 0.3F);
    public static final TextRenderColor RED = new TextRenderColor(0.9882353F, 0.13333334F, 0.23137255F, 1.0F);
    public static final TextRenderColor PURPLE = new TextRenderColor(0.59607846F, 0.34509805F, 0.91764706F, 1.0F);
    public static final TextRenderColor DARK_GRAY = new TextRenderColor(0.2F, 0.2F, 0.2F, 1.0F);
    public static final TextRenderColor YELLOW = new TextRenderColor(1.0F, 0.8235294F, 0.15686275F, 1.0F);
    public static final TextRenderColor DARK_GRAY_50 = new TextRenderColor(0.2F, 0.2F, 0.2F, 0.5F);
    public static final TextRenderColor DARK_GREEN = new TextRenderColor(0.09411765F, 0.24313726F, 0.1254902F, 1.0F);
    public static final TextRenderColor LIME = new TextRenderColor(0.88235295F, 0.9372549F, 0.3372549F, 1.0F);
    public static final TextRenderColor BLACK_27 = new TextRenderColor(0.0F, 0.0F, 0.0F, 0.27F);
    public static final TextRenderColor PINK = new TextRenderColor(0.99607843F, 0.7921569F, 1.0F, 1.0F);
    public static final TextRenderColor VIOLET = new TextRenderColor(0.8039216F, 0.3882353F, 1.0F, 1.0F);
    public static final TextRenderColor LIGHT_YELLOW = new TextRenderColor(1.0F, 0.9019608F, 0.30980393F, 1.0F);
    public static final TextRenderColor CORAL = new TextRenderColor(1.0F, 0.35686275F, 0.35686275F, 1.0F);
    public static final TextRenderColor BRIGHT_YELLOW = new TextRenderColor(1.0F, 0.8980392F, 0.0F, 1.0F);
    public static final TextRenderColor CYAN = new TextRenderColor(0.40392157F, 0.9254902F, 0.95686275F, 1.0F);
    public static final TextRenderColor NEAR_BLACK = new TextRenderColor(0.101960786F, 0.101960786F, 0.101960786F, 1.0F);
    public static final TextRenderColor NEAR_BLACK_35 = new TextRenderColor(0.101960786F, 0.101960786F, 0.101960786F, 0.35F);
    public static final TextRenderColor LIGHT_GRAY = new TextRenderColor(0.7137255F, 0.7137255F, 0.7137255F, 1.0F);
    public static final TextRenderColor SAND = new TextRenderColor(0.972549F, 0.85490197F, 0.50980395F, 1.0F);
    public static final TextRenderColor NEON_YELLOW = new TextRenderColor(0.90588236F, 0.99607843F, 0.32156864F, 1.0F);
    public static final TextRenderColor CRIMSON = new TextRenderColor(0.91764706F, 0.2509804F, 0.2509804F, 1.0F);
    /**
     * Indexed elsewhere by MPEG layer; the three entries are kept in this order.
     */
    public static final String[] MPEG_MIME_TYPES = {"audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"};
    /**
     * Indexed by the two-bit sampling-rate field of an MPEG header (0 to 2, since 3 is rejected);
     * getMpegFrameSize halves these for MPEG-2 and quarters them for MPEG-2.5.
     */
    public static final int[] SAMPLING_RATES_V1 = {44100, 48000, 32000};
    /**
     * The bitrate tables hold 14 entries for header bitrate indices 1 to 14, so lookups subtract
     * 1; index 0 and 15 never reach them because getMpegFrameSize returns -1 first.
     */
    public static final int[] BITRATES_V1_L1 = {32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000, 288000,
            320000, 352000, 384000, 416000, 448000};
    public static final int[] BITRATES_V2_L1 = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000,
            160000, 176000, 192000, 224000, 256000};
    public static final int[] BITRATES_V1_L2 = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000,
            192000, 224000, 256000, 320000, 384000};
    public static final int[] BITRATES_V1_L3 = {32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000,
            160000, 192000, 224000, 256000, 320000};
    public static final int[] BITRATES_V2_L2_L3 = {8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000, 80000, 96000,
            112000, 128000, 144000, 160000};

    /**
     * Decode byte array with bitmap factory and apply the EXIF rotation to the bitmap if there is one.
     */
    public static Bitmap decodeRotatedBitmap(byte[] imageData, int length) throws IOException {
        // Only the first length bytes are decoded, while the EXIF reader below is given the whole
        // array, so a caller passing a shorter length should still pass the full image bytes.
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, length, null);

        if (bitmap == null) {
            // A null decode result means the bytes are not an image BitmapFactory understands; it
            // is reported as a malformed container so media parsing callers can treat it like
            // other corrupt input.
            throw ParserException.createForMalformedContainer("Could not decode image data", new IllegalStateException());
        }

        ExifInterface exif;
        // The EXIF stream is opened and closed here only to read metadata; the decoded bitmap is
        // independent of it.
        try (InputStream in = new ByteArrayInputStream(imageData)) {
            exif = new ExifInterface(in);
        }
        int rotation = exif.getRotationDegrees();
        // Zero means no rotation tag or an upright image, so the original bitmap is returned
        // without a copy; for 90 or 270 the new bitmap has width and height swapped.
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // filter is false, so pixels are mapped without smoothing; right-angle rotations lose
            // nothing this way.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }
        return bitmap;
    }

    public static boolean deleteRecursively(File root) {
        // Children are deleted before their directory because File.delete fails on a non-empty
        // directory.
        if (root.isDirectory()) {
            File[] files = root.listFiles();
            // listFiles returns null on an I/O error or missing permission; the directory is then
            // left untouched and the call reports failure.
            if (files == null) {
                return false;
            }
            boolean success = true;
            for (File f : files) {
                // The recursive call comes first in the expression so every child is still
                // attempted after an earlier failure; success only records whether all of them
                // worked.
                success = deleteRecursively(f) && success;
            }
            return root.delete() && success;
        } else {
            // Covers plain files and paths that do not exist; for a missing path delete returns
            // false.
            return root.delete();
        }
    }

    public static float dpToPx(Context context, int dp) {
        // Converts using the display density of the given context, for example 16 dp on a density
        // 2.0 screen gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean objectsEqual(Object a, Object b) {
        // Two nulls compare equal; a null and a non-null never do, and equals is only called on a
        // non-null a.
        return (a == b) || (a != null && a.equals(b));
    }

    public static final Object awaitCancellableCall(RoomDatabase roomDatabaseImpl, CancellationSignal cancellationSignal, Callable report, Continuation continuation) {
        // Runs the callable through Room's coroutine executor outside a transaction, with the
        // signal allowing the query to be cancelled; like any suspend-style call it returns either
        // the result or the coroutine-suspended marker.
        return CoroutinesRoom.Companion.execute(roomDatabaseImpl, false, cancellationSignal, report, continuation);
    }

    public static final Object executeCallableSuspending(RoomDatabase roomDatabaseImpl, Callable callable, Continuation continuation) {
        // Same as awaitCancellableCall without a cancellation signal; inTransaction is again
        // false.
        return CoroutinesRoom.Companion.execute(roomDatabaseImpl, false, callable, continuation);
    }

    public static final String getDataColumnString(Cursor cursor) {
        // A null cursor, an empty cursor, a missing _data column and a null value all end in null;
        // only the missing column is logged.
        if (cursor != null) {
            String string = null;
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("_data");
                    // getColumnIndex returns -1 when the query did not produce a _data column, for
                    // example when a provider ignores the projection.
                    if (columnIndex >= 0) {
                        if (!cursor.isNull(columnIndex)) {
                            string = cursor.getString(columnIndex);
                        }
                    } else {
                        String message = "Invalid column index = " + columnIndex;
                        EffectUtils.checkParameterNotNull(message, "message");
                        Log.w("CoreUriEx", message, null);
                    }

                }
            } catch (Throwable error) {
                // The error is rethrown unchanged, but the finally block first closes the cursor
                // with the error attached so a close failure does not hide it.
                try {
                    throw error;
                } finally {
                    MathUtils.closeFinally(cursor, error);
                }
            }
            // The normal path also closes the cursor, so callers must not reuse a cursor passed in
            // here.
            MathUtils.closeFinally(cursor, null);
            return string;
        }
        return null;
    }

    public static final Fragment findFragmentByTag(FragmentActivity fragmentHost, String str, Class clazz) {
        EffectUtils.checkParameterNotNull(fragmentHost, "<this>");
        // A fragment under the tag that is not of clazz makes clazz.cast throw ClassCastException
        // rather than return null.
        Fragment findFragmentByTag = fragmentHost.getSupportFragmentManager().findFragmentByTag(str);
        if (findFragmentByTag != null) {
            return (Fragment) clazz.cast(findFragmentByTag);
        }
        return null;
    }

    public static int readIntBigEndian(byte[] array) {
        a0_2.m(array.length, 4, "array too small: %s < %s", array.length >= 4);
        // Reads the first four bytes as a big-endian int, masking each with 255 so sign extension
        // of negative bytes does not spill into higher bits; for bytes 1, 2, 3, 4 the result is
        // 0x01020304, that is 16909060. Bytes after index 3 are ignored.
        return array[3] & 255 | ((array[0] & 255) << 24) | ((array[1] & 255) << 16) | ((array[2] & 255) << 8);
    }

    public static final String getDocumentPath(Context context, Uri uri) {
        // Only document URIs from the storage access framework are handled; other URIs give null
        // here and are resolved, if at all, by getFilePathFromUri.
        if (!DocumentsContract.isDocumentUri(context, uri)) {
            return null;
        }
        EffectUtils.checkParameterNotNull(uri, "<this>");
        String authority = uri.getAuthority();
        // External-storage documents carry a document id whose first piece is treated as the
        // volume type and the second as the path inside that volume.
        if (EffectUtils.areEqual("com.android.externalstorage.documents", authority)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            EffectUtils.requireNonNullMsg(documentId, "docId");
            String[] split = (String[]) l_2.C0(documentId, new String[]{":"}).toArray(new String[0]);
            // An id without a second piece has no path part, so nothing can be built from it.
            if (split.length < 2) {
                return null;
            }
            String type = split[0];
            if (l_2.g0("primary", type, true)) {
                // The primary volume maps straight onto the external storage directory; the
                // comparison ignores case.
                return Environment.getExternalStorageDirectory().toString() + "/" + split[1];
            }
            // Secondary volumes are found by scanning the app's external media dirs for one
            // matching the volume type; the path is cut before its Android segment, which gives
            // that volume's root, and the document path is joined onto it.
            File[] externalMediaDirs = context.getExternalMediaDirs();
            EffectUtils.requireNonNullMsg(externalMediaDirs, "external");
            int length = externalMediaDirs.length;
            int index = 0;
            String absolutePath = null;
            while (index < length) {
                File file = externalMediaDirs[index];
                index++;
                String dirPath = file.getAbsolutePath();
                EffectUtils.requireNonNullMsg(dirPath, "f.absolutePath");
                if (l_2.a0(dirPath, type, false)) {
                    absolutePath = dirPath.substring(0, l_2.l0(dirPath, "Android", 0, false, 6));
                    EffectUtils.requireNonNullMsg(absolutePath, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    absolutePath = StringFormat.joinPath(absolutePath, split[1]);
                    break;
                }
            }
            // Stays null when no media dir matched the volume type.
            return absolutePath;
        } else if (EffectUtils.areEqual("com.android.providers.downloads.documents", authority)) {
            String documentId2 = DocumentsContract.getDocumentId(uri);
            for (String contentUri : (List<String>) MathUtils.listOf(new String[]{"content://downloads/public_downloads", "content://downloads/my_downloads", "content://downloads/all_downloads"})) {
                try {
                    Uri parse = Uri.parse(contentUri);
                    EffectUtils.requireNonNullMsg(documentId2, "id");
                    // A non-numeric document id makes parseLong throw; that is caught below,
                    // logged, and the next base URI is tried.
                    Uri withAppendedId = ContentUris.withAppendedId(parse, Long.parseLong(documentId2));
                    EffectUtils.requireNonNullMsg(withAppendedId, "withAppendedId(\n        \u2026oLong()\n                )");
                    return getDataColumnString(context.getContentResolver().query(withAppendedId, new String[]{"_data"}, null, null, null));
                } catch (Throwable error) {
                    String message = "getContentUriFilePath  = " + contentUri;
                    EffectUtils.checkParameterNotNull(message, "message");
                    Log.w("CoreUriEx", message, error);
                }
            }
            return null;
        } else if (EffectUtils.areEqual("com.android.providers.media.documents", authority)) {
            String documentId3 = DocumentsContract.getDocumentId(uri);
            EffectUtils.requireNonNullMsg(documentId3, "docId");
            String[] split2 = (String[]) l_2.C0(documentId3, new String[]{":"}).toArray(new String[0]);
            if (split2.length < 2) {
                return null;
            }
            String type2 = split2[0];
            Uri uri2 = EffectUtils.areEqual("image", type2) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : EffectUtils.areEqual("video", type2) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : EffectUtils.areEqual("audio", type2) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null;
            // Any other media type has no matching table, so no query is made.
            if (uri2 == null) {
                return null;
            }
            return getDataColumnString(context.getContentResolver().query(uri2, new String[]{"_data"}, "_id=?", new String[]{split2[1]}, null));
        } else {
            return null;
        }
    }

    public static final Fragment getTopFragment(FragmentActivity fragmentHost) {
        FragmentManager supportFragmentManager;
        if (fragmentHost != null && (supportFragmentManager = fragmentHost.getSupportFragmentManager()) != null && supportFragmentManager.getBackStackEntryCount() > 0) {
            // Looks up the fragment whose tag equals the newest back-stack entry's name, so this
            // only finds it when fragments are added to the back stack under their own tag.
            return supportFragmentManager.findFragmentByTag(supportFragmentManager.getBackStackEntryAt(supportFragmentManager.getBackStackEntryCount() - 1).getName());
        }
        return null;
    }

    public static final String getFilePathFromUri(Context context, Uri uri) {
        EffectUtils.checkParameterNotNull(uri, "<this>");
        EffectUtils.checkParameterNotNull(context, "context");
        // Uri.EMPTY has no scheme or path to resolve.
        if (EffectUtils.areEqual(uri, Uri.EMPTY)) {
            return null;
        }
        try {
            String scheme = uri.getScheme();
            if (scheme != null) {
                int hashCode = scheme.hashCode();
                // The string hash is only a fast first test; each branch still checks equals on
                // the scheme, and the numbers are the hashes of the scheme strings they are
                // checked against.
                if (hashCode != 3143036) {
                    if (hashCode == 951530617 && scheme.equals("content")) {
                        String dataColumnString = getDataColumnString(context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null));
                        // Providers that do not expose _data give null here, and only then is the
                        // document-provider path in getDocumentPath tried.
                        return dataColumnString == null ? getDocumentPath(context, uri) : dataColumnString;
                    }
                } else if (scheme.equals("file")) {
                    // A file URI converts directly to a File, no provider query needed.
                    return UriKt.toFile(uri).getAbsolutePath();
                }
            }
            return null;
        } catch (SecurityException securityException) {
            String str = "Permissions error: cannot get file path from uri = " + uri;
            EffectUtils.checkParameterNotNull(str, "message");
            Log.w("CoreUriEx", str, securityException);
            return null;
        }
    }

    /**
     * Returns the frame size in bytes for an MPEG audio frame header, or -1 if the header is invalid.
     */
    public static int getMpegFrameSize(int header) {
        boolean synced = true;
        // -2097152 has its top 11 bits set, so this checks that all sync bits are 1.
        if ((header & (-2097152)) != -2097152) {
            synced = false;
        }
        if (!synced) {
            return -1;
        }
        // Version field: 3 is MPEG-1, 2 is MPEG-2, 0 is MPEG-2.5 and 1 is reserved.
        int version = (header >>> 19) & 3;
        if (version == 1) {
            return -1;
        }
        // Layer field: 3 is Layer I, 2 is Layer II, 1 is Layer III and 0 is reserved.
        int layer = (header >>> 17) & 3;
        if (layer == 0) {
            return -1;
        }
        int bitrateIndex = (header >>> 12) & 15;
        // Index 0 (free format) and 15 (invalid) have no fixed size, so both fall through to -1.
        if (bitrateIndex != 0 && bitrateIndex != 15) {
            int samplingRateIndex = (header >>> 10) & 3;
            if (samplingRateIndex == 3) {
                return -1;
            }
            int samplingRate = SAMPLING_RATES_V1[samplingRateIndex];
            if (version == 2) {
                samplingRate /= 2;
            } else if (version == 0) {
                samplingRate /= 4;
            }
            int padding = (header >>> 9) & 1;
            if (layer == 3) {
                int bitrate = version == 3 ? BITRATES_V1_L1[bitrateIndex - 1] : BITRATES_V2_L1[bitrateIndex - 1];
                return ((bitrate * 12) / samplingRate + padding) * 4;
            }
            int bitrate;
            if (version == 3) {
                if (layer == 2) {
                    bitrate = BITRATES_V1_L2[bitrateIndex - 1];
                } else {
                    bitrate = BITRATES_V1_L3[bitrateIndex - 1];
                }
            } else {
                bitrate = BITRATES_V2_L2_L3[bitrateIndex - 1];
            }
            if (version == 3) {
                // For MPEG-1 Layer II and III the factor is 144; index 9 of Layer III is 128000,
                // so at 44100 Hz without padding the size is 18432000 / 44100 = 417 bytes after
                // integer division.
                return (bitrate * 144) / samplingRate + padding;
            }
            // For MPEG-2 and 2.5, Layer III (layer field 1) uses 72 and Layer II uses 144.
            int samplesPerFrameFactor = layer == 1 ? 72 : 144;
            return (samplesPerFrameFactor * bitrate) / samplingRate + padding;
        }
        return -1;
    }

    public static ArrayList copyArrayList(ArrayList arrayList) {
        if (arrayList == null) {
            return null;
        }
        // The copy is sized to the input, and an empty input gives an empty new list.
        ArrayList copy = new ArrayList(arrayList.size());
        Iterator iterator = arrayList.iterator();
        if (iterator.hasNext()) {
            StringFormat.requireNonNullItem(iterator.next());
            throw null;
        }
        return copy;
    }

    public static final Fragment getSecondTopFragment(FragmentActivity fragmentHost) {
        FragmentManager supportFragmentManager;
        if (fragmentHost != null && (supportFragmentManager = fragmentHost.getSupportFragmentManager()) != null && supportFragmentManager.getBackStackEntryCount() > 1) {
            // Same tag-equals-entry-name rule as getTopFragment, but for the entry one below the
            // top; a back stack of fewer than two entries gives null.
            return supportFragmentManager.findFragmentByTag(supportFragmentManager.getBackStackEntryAt(supportFragmentManager.getBackStackEntryCount() - 2).getName());
        }
        return null;
    }

    public static String prefixTag(String str) {
        // For example "Uploader" becomes "TransportRuntime.Uploader".
        return "TransportRuntime.".concat(str);
    }

    public static final String getDisplayName(Context context, Uri uri) {
        EffectUtils.checkParameterNotNull(uri, "<this>");
        EffectUtils.checkParameterNotNull(context, "context");

        String title = null;
        try {
            String scheme = uri.getScheme();
            if (scheme == null) {
                return null;
            }
            int hashCode = scheme.hashCode();
            // The scheme hash is a fast test before equals, as in getFilePathFromUri; a file URI's
            // name comes from the file itself without any query.
            if (hashCode == 3143036) {
                if (!scheme.equals("file")) {
                    return null;
                }
                File file = UriKt.toFile(uri);
                return FileUtils.getFileName(file);
            }
            if (hashCode != 951530617 || !scheme.equals("content")) {
                return null;
            }
            // Only the title column is requested, so column 0 in the result is always that title.
            Cursor query = context.getContentResolver().query(uri, new String[]{"title"}, null, null, null);
            if (query == null) {
                return null;
            }
            try {
                if (query.moveToFirst() && !query.isNull(0)) {
                    title = query.getString(0);
                }
            } catch (Throwable error) {
                // The cursor is closed with the error attached before rethrowing; the rethrow
                // lands in the outer catch, which logs and returns null.
                MathUtils.closeFinally(query, error);
                throw error;
            }
            MathUtils.closeFinally(query, null);
            return title;
        } catch (Throwable error) {
            String str = "Cannot extract 'title' from " + uri;
            EffectUtils.checkParameterNotNull(str, "message");
            Log.w("CoreUriEx", str, null);
            return null;
        }
    }

    public static Object fetchTrending(StickerApi stickerApi, int offset, String str, LoadStickersContinuation loadStickersContinuation) {
        // Requests a fixed page of 50 stickers starting at offset; the continuation makes this a
        // suspend-style call whose return may be the coroutine-suspended marker.
        return stickerApi.getTrendingStickers(offset, str, 50, loadStickersContinuation);
    }

    public static final VideoTrimmerFragment getTrimmerFragment(VideoCreationActivity videoCreationActivity) {
        if (videoCreationActivity != null) {
            // Looks up the trimmer by its tag; a fragment of another type under that tag makes the
            // cast throw.
            return (VideoTrimmerFragment) findFragmentByTag(videoCreationActivity, "VideoTrimmerFragment", VideoTrimmerFragment.class);
        }
        return null;
    }

    public static final boolean isDeviceMatching(String str) {
        boolean manufacturerMatches;
        boolean matches = true;
        String manufacturer = Build.MANUFACTURER;
        boolean brandMatches = false;
        // A null manufacturer or brand simply counts as not matching; both are lowercased with the
        // English locale so the test does not depend on the device language.
        if (manufacturer != null) {
            Locale locale = Locale.ENGLISH;
            EffectUtils.requireNonNullMsg(locale, "ENGLISH");
            String lowerCase = manufacturer.toLowerCase(locale);
            EffectUtils.requireNonNullMsg(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            manufacturerMatches = l_2.a0(lowerCase, str, false);
        } else {
            manufacturerMatches = false;
        }
        String brand = Build.BRAND;
        if (brand != null) {
            Locale locale2 = Locale.ENGLISH;
            EffectUtils.requireNonNullMsg(locale2, "ENGLISH");
            String lowerCase2 = brand.toLowerCase(locale2);
            EffectUtils.requireNonNullMsg(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
            brandMatches = l_2.a0(lowerCase2, str, false);
        }
        // True when either the manufacturer or the brand passes the test against str.
        if (!manufacturerMatches && !brandMatches) {
            matches = false;
        }
        return matches;
    }

    public static final boolean isFileUri(Uri uri) {
        EffectUtils.checkParameterNotNull(uri, "<this>");
        // Tests the string form of the URI, so the result depends on the scheme text, not on
        // whether the file exists.
        return URLUtil.isFileUrl(uri.toString());
    }

    public static boolean isRtl(View view) {
        // Returns false for LTR and for any direction other than RTL.
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public static final boolean isNetworkUri(Uri uri) {
        EffectUtils.checkParameterNotNull(uri, "<this>");
        // True for URLs URLUtil treats as network ones, such as http and https.
        return URLUtil.isNetworkUrl(uri.toString());
    }

    public static final boolean isNonEmptyUri(Uri uri) {
        // Exact complement of isEmptyUri: null and Uri.EMPTY are the only empty values.
        return (uri == null || EffectUtils.areEqual(uri, Uri.EMPTY)) ? false : true;
    }

    public static final boolean isEmptyUri(Uri uri) {
        return uri == null || EffectUtils.areEqual(uri, Uri.EMPTY);
    }

    public static final boolean containsSelected(List list) {
        EffectUtils.checkParameterNotNull(list, "<this>");
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                // Returns on the first range whose pipApplied flag is set; an empty list returns
                // false. Every element must be a VideoRecordRange or the cast throws.
                if (((VideoRecordRange) iterator.next()).pipApplied) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final ViewModelResultHolder scaleRotateBuilderConstructorHolder(LiveData source) {
        EffectUtils.checkParameterNotNull(source, "<this>");
        // Each call builds a fresh holder and links source to it through addSource; the callback
        // wraps a ValueSetterLambda bound to that same holder.
        ViewModelResultHolder holder = new ViewModelResultHolder();
        ValueSetterLambda setter = new ValueSetterLambda(holder, 0);
        holder.addSource(source, new CallbackWrapper(2, setter));
        return holder;
    }

    public static SharedFlowImpl createSharedFlow(int replay, int extraBufferCapacity, BufferOverflow bufferOverflow, int mask) {
        int bufferCapacity;
        // The mask bits act like default-argument flags: bit 1 resets replay to 0, bit 2 resets
        // extraBufferCapacity to 0 and bit 4 resets bufferOverflow to SUSPEND, whatever was
        // passed.
        if ((mask & 1) != 0) {
            replay = 0;
        }
        if ((mask & 2) != 0) {
            extraBufferCapacity = 0;
        }
        if ((mask & 4) != 0) {
            bufferOverflow = BufferOverflow.SUSPEND;
        }
        boolean capacityValid = true;
        boolean replayValid = replay >= 0;
        if (!replayValid) {
            throw new IllegalArgumentException(StringFormat.concatWithInt("replay cannot be negative, but was ", replay).toString());
        }
        if (extraBufferCapacity < 0) {
            capacityValid = false;
        }
        if (!capacityValid) {
            throw new IllegalArgumentException(StringFormat.concatWithInt("extraBufferCapacity cannot be negative, but was ", extraBufferCapacity).toString());
        } else if (replay > 0 || extraBufferCapacity > 0 || bufferOverflow == BufferOverflow.SUSPEND) {
            // For example replay 1 and extra 64 give a capacity of 65; if the int sum overflows to
            // a negative value the capacity is clamped to Integer.MAX_VALUE.
            bufferCapacity = replay + extraBufferCapacity;
            if (bufferCapacity < 0) {
                bufferCapacity = Integer.MAX_VALUE;
            }
            return new SharedFlowImpl(replay, bufferCapacity, bufferOverflow);
        } else {
            throw new IllegalArgumentException(("replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy " + bufferOverflow).toString());
        }
    }

    /**
     * Parses a date from the first {@code end} characters of {@code str} and returns it as UTC milliseconds.
     */
    public static long parseDate(String str, int end) {
        // Finds the first date character before end, which starts the first token.
        int skipToDelimiter = skipToDelimiter(0, end, str, false);
        Matcher matcher = DatePatterns.TIME_PATTERN.matcher(str);
        int year = -1;
        int hour = -1;
        int day = -1;
        int month = -1;
        int minute = -1;
        int second = -1;
        // Each pass takes one token from start to the next delimiter, tries time, day, month and
        // year in that order, and keeps only the first match for each field; later tokens that
        // match a field already set are ignored.
        while (skipToDelimiter < end) {
            int skipToDelimiter2 = skipToDelimiter(skipToDelimiter + 1, end, str, true);
            // Restricting the region makes matches test only this token, not the whole string.
            matcher.region(skipToDelimiter, skipToDelimiter2);
            if (hour == -1 && matcher.usePattern(DatePatterns.TIME_PATTERN).matches()) {
                String group = matcher.group(1);
                EffectUtils.requireNonNullMsg(group, "matcher.group(1)");
                hour = Integer.parseInt(group);
                String group2 = matcher.group(2);
                EffectUtils.requireNonNullMsg(group2, "matcher.group(2)");
                minute = Integer.parseInt(group2);
                String group3 = matcher.group(3);
                EffectUtils.requireNonNullMsg(group3, "matcher.group(3)");
                second = Integer.parseInt(group3);
            } else if (day == -1 && matcher.usePattern(DatePatterns.DAY_PATTERN).matches()) {
                String group4 = matcher.group(1);
                EffectUtils.requireNonNullMsg(group4, "matcher.group(1)");
                day = Integer.parseInt(group4);
            } else if (month == -1 && matcher.usePattern(DatePatterns.MONTH_PATTERN).matches()) {
                String group5 = matcher.group(1);
                EffectUtils.requireNonNullMsg(group5, "matcher.group(1)");
                Locale locale = Locale.US;
                EffectUtils.requireNonNullMsg(locale, "Locale.US");
                String monthName = group5.toLowerCase(locale);
                EffectUtils.requireNonNullMsg(monthName, "(this as java.lang.String).toLowerCase(locale)");
                String pattern2 = DatePatterns.MONTH_PATTERN.pattern();
                EffectUtils.requireNonNullMsg(pattern2, "MONTH_PATTERN.pattern()");
                // The month number comes from where the lowercased name sits inside the month
                // pattern's own text, divided by 4, so the pattern's layout decides the numbering
                // and its order must not change.
                month = l_2.l0(pattern2, monthName, 0, false, 6) / 4;
            } else if (year == -1 && matcher.usePattern(DatePatterns.YEAR_PATTERN).matches()) {
                String group6 = matcher.group(1);
                EffectUtils.requireNonNullMsg(group6, "matcher.group(1)");
                year = Integer.parseInt(group6);
            }
            skipToDelimiter = skipToDelimiter(skipToDelimiter2 + 1, end, str, false);
        }
        // Two-digit years are widened: 70 to 99 get 1900 added and 0 to 69 get 2000 added, so 69
        // becomes 2069 and 70 becomes 1970; a missing year stays -1.
        if (70 <= year && 99 >= year) {
            year += 1900;
        }
        if (year >= 0 && 69 >= year) {
            year += 2000;
        }
        // Each field is checked in turn and any missing or out-of-range one throws
        // IllegalArgumentException; the year must be at least 1601 after widening.
        boolean yearValid = year >= 1601;
        if (yearValid) {
            boolean monthValid = month != -1;
            if (monthValid) {
                boolean dayValid = 1 <= day && 31 >= day;
                if (dayValid) {
                    boolean hourValid = hour >= 0 && 23 >= hour;
                    if (hourValid) {
                        boolean minuteValid = minute >= 0 && 59 >= minute;
                        if (minuteValid) {
                            boolean secondValid = second >= 0 && 59 >= second;
                            if (secondValid) {
                                // The calendar is in GMT and non-lenient, so an impossible
                                // combination such as day 31 in a 30-day month throws when the
                                // time is computed instead of rolling into the next month.
                                GregorianCalendar gregorianCalendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
                                gregorianCalendar.setLenient(false);
                                gregorianCalendar.set(1, year);
                                // Calendar months are zero-based, so the one-based parsed month is
                                // shifted down by one; the fields set are year, month, day of
                                // month, hour of day, minute, second and millisecond.
                                gregorianCalendar.set(2, month - 1);
                                gregorianCalendar.set(5, day);
                                gregorianCalendar.set(11, hour);
                                gregorianCalendar.set(12, minute);
                                gregorianCalendar.set(13, second);
                                gregorianCalendar.set(14, 0);
                                return gregorianCalendar.getTimeInMillis();
                            }
                            String obj = "Failed requirement.".toString();
                            throw new IllegalArgumentException(obj);
                        }
                        String obj2 = "Failed requirement.".toString();
                        throw new IllegalArgumentException(obj2);
                    }
                    String obj3 = "Failed requirement.".toString();
                    throw new IllegalArgumentException(obj3);
                }
                String obj4 = "Failed requirement.".toString();
                throw new IllegalArgumentException(obj4);
            }
            String obj5 = "Failed requirement.".toString();
            throw new IllegalArgumentException(obj5);
        }
        String obj6 = "Failed requirement.".toString();
        throw new IllegalArgumentException(obj6);
    }

    public static final Map readFontFamilies() throws FileNotFoundException {
        String weight;
        String str;
        // Reads the device's font configuration and returns a map from family or alias name to the
        // font file text; a missing file gives an empty map.
        File file = new File("/system/etc/fonts.xml");
        if (file.exists()) {
            // The first map is family name to weight to font file, in document order; the second
            // is the result, name to a single font file.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            LinkedHashMap linkedHashMap2 = new LinkedHashMap();
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                XmlPullParser newPullParser = XmlPullParserFactory.newInstance().newPullParser();
                EffectUtils.requireNonNullMsg(newPullParser, "factory.newPullParser()");
                newPullParser.setInput(fileInputStream, null);
                int eventType = newPullParser.getEventType();
                String str2 = "";
                // Walks pull-parser events until END_DOCUMENT (1), acting only on START_TAG (2).
                while (eventType != 1) {
                    if (eventType == 2) {
                        String name = newPullParser.getName();
                        if (EffectUtils.areEqual(name, "family")) {
                            // The current family name carries over to the font tags that follow; a
                            // family tag without a name resets it to empty, and fonts under an
                            // empty name are skipped.
                            str2 = newPullParser.getAttributeValue(null, "name");
                            if (str2 == null) {
                                str2 = "";
                            }
                        }
                        String attributeValue = newPullParser.getAttributeValue(null, "weight");
                        String attributeValue2 = newPullParser.getAttributeValue(null, "style");
                        if (EffectUtils.areEqual(name, "font") && str2.length() > 0) {
                            EffectUtils.requireNonNullMsg(attributeValue, "fontWeight");
                            if (attributeValue.length() > 0) {
                                newPullParser.next();
                                // The file name is the TEXT event (4) right after the font start
                                // tag; a font tag without text adds nothing.
                                if (newPullParser.getEventType() == 4) {
                                    String text = newPullParser.getText();
                                    EffectUtils.requireNonNullMsg(text, "parser.text");
                                    String obj = l_2.O0(text).toString();
                                    if (!linkedHashMap.containsKey(str2)) {
                                        linkedHashMap.put(str2, new LinkedHashMap());
                                    }
                                    LinkedHashMap linkedHashMap3 = (LinkedHashMap) linkedHashMap.get(str2);
                                    // The first font seen for a weight wins, unless a later font
                                    // for that weight has style normal, which replaces it.
                                    if (!(linkedHashMap3 != null && linkedHashMap3.containsKey(attributeValue)) || EffectUtils.areEqual(attributeValue2, "normal")) {
                                        LinkedHashMap linkedHashMap4 = (LinkedHashMap) linkedHashMap.get(str2);
                                        if (linkedHashMap4 != null) {
                                            String str3 = (String) linkedHashMap4.put(attributeValue, obj);
                                        }
                                    }
                                }
                            }
                        }
                        if (EffectUtils.areEqual(name, "alias")) {
                            String attributeValue3 = newPullParser.getAttributeValue(null, "name");
                            String attributeValue4 = newPullParser.getAttributeValue(null, "to");
                            String attributeValue5 = newPullParser.getAttributeValue(null, "weight");
                            // An alias without its own weight takes the first weight listed for
                            // its target family, so it is resolved against fonts already read; an
                            // alias that names a family appearing later in the file finds nothing.
                            if (attributeValue5 == null) {
                                LinkedHashMap linkedHashMap5 = (LinkedHashMap) linkedHashMap.get(attributeValue4);
                                if (linkedHashMap5 == null) {
                                    str = null;
                                } else {
                                    Set<String> keySet = linkedHashMap5.keySet();
                                    str = keySet == null ? null : (String) CollectionsKt.first(keySet);
                                }
                                weight = str;
                            } else {
                                weight = attributeValue5;
                            }
                            EffectUtils.requireNonNullMsg(attributeValue3, "alias");
                            LinkedHashMap linkedHashMap6 = (LinkedHashMap) linkedHashMap.get(attributeValue4);
                            String str4 = linkedHashMap6 == null ? null : (String) linkedHashMap6.get(weight);
                            if (str4 == null) {
                                // An unresolved alias is still recorded, with an empty file name.
                                str4 = "";
                            }
                            linkedHashMap2.put(attributeValue3, str4);
                        }
                    }
                    eventType = newPullParser.next();
                }
                // Each family is mapped to the file of its first weight; this runs after the
                // aliases, so a family whose name equals an alias overwrites that alias's entry.
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    String str5 = (String) CollectionsKt.first(((LinkedHashMap) entry.getValue()).keySet());
                    Object key = entry.getKey();
                    String str6 = (String) ((LinkedHashMap) entry.getValue()).get(str5);
                    if (str6 == null) {
                        str6 = "";
                    }
                    linkedHashMap2.put(key, str6);
                }
                return linkedHashMap2;
            } catch (Exception ignored) {
            } finally {
                try {
                    // The stream is closed on every path, including the early return of the filled
                    // map.
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return MapsKt.emptyMap();
    }

    public static List asIntList(int... iArr) {

        // An empty call returns the shared immutable empty list; otherwise Guava's list is
        // fixed-size and backed by the array, so writes through it change the array.
        if (iArr.length == 0) {
            return Collections.emptyList();
        }
        return Ints.asList(iArr);

    }

    public static PorterDuff.Mode blendModeFromInt(int value, PorterDuff.Mode fallback) {
        // Only these six codes are mapped, for example 14 to MULTIPLY; any other code returns the
        // fallback, which may be null.
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                break;
        }

        return fallback;
    }

    public static final long totalDuration(List list) {
        EffectUtils.checkParameterNotNull(list, "<this>");
        Iterator iterator = list.iterator();
        long total = 0;
        while (iterator.hasNext()) {
            VideoRecordRange videoRecordRange = (VideoRecordRange) iterator.next();
            // Sums play end minus play start of each range, for example ranges 0 to 1000 and 500
            // to 2000 give 1000 + 1500 = 2500 ms; an empty list gives 0 and nothing checks for
            // overflow.
            total += videoRecordRange.playToMs - videoRecordRange.playFromMs;
        }
        return total;
    }

    public static void initScaleRotateTransformation() {
        try {
            // All three handles come from the same Builder class; once set they are reused on
            // every later call.
            if (scaleRotateBuilderConstructor == null || setRotationDegreesMethod == null || buildMethod == null) {
                Class<?> cls = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation$Builder");
                scaleRotateBuilderConstructor = cls.getConstructor(new Class[0]);
                setRotationDegreesMethod = cls.getMethod("setRotationDegrees", Float.TYPE);
                buildMethod = cls.getMethod("build", new Class[0]);
            }
        } catch (Throwable throwable) {
            // Reflection failures such as ClassNotFoundException are rethrown unchanged without
            // being declared.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Checks whether a frame header starts at the reader's position and matches the stream format,
     * storing the frame's sample number in {@code frameTimeout} on the way.
     */
    public static boolean isValidFrame(ParsableByteArray byteReader, FlacStreamMetadata frameState, int expectedSyncCode, FlacFrameReader.SampleNumberHolder frameTimeout) {
        return FlacFrameReader.checkAndReadFrameHeader(byteReader, frameState, expectedSyncCode, frameTimeout);
    }

    public static int getFrameSize(int bitrateIndex, ParsableByteArray byteBuffer) {
        // The int is passed as the FLAC block-size key and the buffer supplies any extra bytes
        // that key needs; the result counts samples, not bytes.
        return FlacFrameReader.readFrameBlockSizeSamplesFromKey(byteBuffer, bitrateIndex);
    }

    public static void checkArgumentWithMessage(String str, boolean expression) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null".
            throw new IllegalArgumentException(String.valueOf(str));
        }
    }

    public static int toIntSaturated(long value) {
        // Values outside the int range are clamped, for example 3000000000L gives
        // Integer.MAX_VALUE and -3000000000L gives Integer.MIN_VALUE.
        if (value > (long) Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < (long) Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static Object invokeWithTag(StickerApi stickerApi, String str, int offset, String str2, LoadStickersContinuation loadStickersContinuation) {
        // Searches with the same fixed page size of 50 as fetchTrending; str is the search text
        // and str2 is passed on as the next argument.
        return stickerApi.searchStickers(str, offset, str2, 50, loadStickersContinuation);
    }

    public static void checkArgumentMessage(String str, boolean expression) {
        if (!expression) {
            // Unlike checkArgumentWithMessage the message is passed as is, so a null message stays
            // null.
            throw new IllegalArgumentException(str);
        }
    }

    public static boolean startsWithIgnoreCase(String str, String query) {
        EffectUtils.checkParameterNotNull(str, "<this>");
        EffectUtils.checkParameterNotNull(query, "query");
        // The final true argument makes the comparison ignore case.
        return l_2.a0(str, query, true);
    }

    public static void checkIndex(int index, int size) {
        // Valid indices run from 0 to size - 1; a size of 0 rejects every index.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
    }

    public static final void setViewTreeLifecycleOwner(View view, LifecycleOwner lifecycleOwner) {
        EffectUtils.checkParameterNotNull(view, "<this>");
        // Stores the owner under the view tag reserved for the lifecycle owner; passing null
        // clears it.
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }

    public static final void setViewTreeSavedStateOwner(View view, SavedStateRegistryOwner savedStateRegistryOwner) {
        EffectUtils.checkParameterNotNull(view, "<this>");
        // Same tag mechanism as setViewTreeLifecycleOwner, under the saved-state registry owner
        // id.
        view.setTag(R.id.view_tree_saved_state_registry_owner, savedStateRegistryOwner);
    }

    public static void checkStateWithMessage(String str, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(str));
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void updateScrollOffset(View view, MaterialShapeDrawable holder) {
        // Material's parent absolute elevation: the summed elevation of the view's ancestors, set
        // only while the drawable's elevation overlay is on and only when it changes.
        MaterialShapeUtils.setParentAbsoluteElevation(view, holder);
    }

    public static void checkStateNotNull(Object obj) {
        if (obj == null) {
            // Same check as checkNotNull but signals a bad state rather than a bad argument.
            throw new IllegalStateException();
        }
    }

    // Scrambles the bits of the value (multiply, rotate, multiply) to spread hash codes
    public static int hashInt(int value) {
        return 461845907 * Integer.rotateLeft(-862048943 * value, 15);
    }

    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj == null) {
            throw new IllegalStateException(str);
        }
    }

    public static int hashCodeOf(Object obj) {
        // A null object hashes as 0, and hashInt(0) is 0 because the multiply and rotate keep zero
        // at zero.
        return hashInt(obj == null ? 0 : obj.hashCode());
    }

    public static int longToInt(long value) {
        // The cast keeps only the low 32 bits; comparing it back to value detects loss, for
        // example 4294967301L casts to 5 and the check is false.
        int result = (int) value;
        a0_2.n(value, "Out of range: %s", ((long) result) == value);
        return result;
    }

    public static void setSuppressLayout(ViewGroup viewGroup, boolean suppress) {
        // suppressLayout is public from API 29; older versions are tried once and the flag stops
        // retries after the first NoSuchMethodError.
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.suppressLayout(suppress);
        } else if (suppressLayoutSupported) {
            try {
                viewGroup.suppressLayout(suppress);
            } catch (NoSuchMethodError ignored) {
                suppressLayoutSupported = false;
            }
        }
    }

    public static List concatLists(ArrayList lhs, ArrayList rhs) {
        // When one side is null the other list itself is returned, not a copy, so callers may get
        // back the very list they passed; both null gives null.
        if (lhs == null) {
            return rhs;
        }
        if (rhs == null) {
            return lhs;
        }
        // Both lists are copied into a sized list, then copied again into the returned list.
        ArrayList merged = new ArrayList(lhs.size() + rhs.size());
        merged.addAll(lhs);
        merged.addAll(rhs);
        return new ArrayList(merged);
    }

    public static int[] toIntArray(Collection collection) {
        // Guava's Ints.toArray: elements must be non-null Numbers, a null element throws
        // NullPointerException.
        return Ints.toArray(collection);
    }

    public static final ArrayList mapSelections(List list, EditMenuType editMenuType) {
        EffectUtils.checkParameterNotNull(list, "<this>");
        // The result has one entry per input item, in the same order.
        ArrayList<CheckableData> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (true) {
            boolean selected = false;
            if (!iterator.hasNext()) {
                return arrayList;
            }
            EditMenuType editMenuType2 = (EditMenuType) iterator.next();
            // Compared by identity, so exactly the items equal to editMenuType are marked
            // selected; a null editMenuType marks only null items.
            if (editMenuType2 == editMenuType) {
                selected = true;
            }
            arrayList.add(new CheckableData(editMenuType2, selected));
        }
    }




    public static final ArrayList durationsOf(List list) {
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            VideoRecordRange videoRecordRange = (VideoRecordRange) iterator.next();
            // Each range's length is play end minus play start, boxed as a Long, in list order.
            arrayList.add(Long.valueOf(videoRecordRange.playToMs - videoRecordRange.playFromMs));
        }
        return arrayList;
    }


    public static final VideoRecordRange toTrimmedClip(MediaSource source) {
        EffectUtils.checkParameterNotNull(source, "<this>");
        long durationUs = source.getDurationUs();
        float speed = source.getSpeed();
        Uri sourceUri = source.getSourceUri();
        long startTimeUs = source.getStartTimeUs();
        long timestampUs = source.getTimestampUs();
        String mimeType = source.getMimeType();
        Rotation rotation = source.getRotation();
        int trackIndex = source.getTrackIndex();
        boolean hasAudio = source.hasAudio();
        Uri thumbnailUri = source.getThumbnailUri();
        float volume = source.getVolume();
        boolean isMuted = source.isMuted();
        // Copies the source's timing, media and audio fields into a new range in the constructor's
        // argument order; the two null slots and the final flag value are passed unchanged from
        // here.
        return new VideoRecordRange(null, durationUs, speed, sourceUri, mimeType, startTimeUs, timestampUs, rotation, trackIndex, null, hasAudio, thumbnailUri, volume, isMuted, 1281);
    }

    public static final ViewModelLazy viewModelOf(Fragment fragment, KClass kClassRef, Function0 storeProvider, Function0 stateProvider, Function0 factoryProvider) {
        EffectUtils.checkParameterNotNull(fragment, "<this>");
        EffectUtils.checkParameterNotNull(kClassRef, "viewModelClass");
        // The fragment is only null-checked; the state provider and factory provider are passed to
        // ViewModelLazy in swapped order relative to this method's parameters.
        return new ViewModelLazy(kClassRef, storeProvider, factoryProvider, stateProvider);
    }

    public static Integer parseIntOrNull(String str) {
        // Guava's Ints.tryParse: NullPointerException for a null string; null for an empty string,
        // a lone "-", a non-digit or a value out of int range.
        return Ints.tryParse(str);
    }

    public static void logFormatted(String str, String str2, Object obj) {
        // The message is built with String.format using obj as the single format argument, and the
        // tag gets the TransportRuntime prefix.
        Log.d(prefixTag(str), String.format(str2, new Object[]{obj}));
    }

    /**
     * Returns the index of the first character in {@code [pos, limit)} that is a date character
     * (or, when {@code invert} is set, a delimiter), or {@code limit} if there is none.
     */
    public static int skipToDelimiter(int pos, int limit, String input, boolean invert) {
        while (pos < limit) {
            char charAt = input.charAt(pos);
            // Date characters are control characters other than tab, characters from 0x7f up,
            // digits, ASCII letters and colon; everything else, such as spaces, commas and
            // hyphens, is a delimiter.
            if ((charAt < ' ' && charAt != '\t' || charAt >= '\u007f' || '0' <= charAt && '9' >= charAt
                    || 'a' <= charAt && 'z' >= charAt || 'A' <= charAt && 'Z' >= charAt || charAt == ':') == (!invert)) {
                return pos;
            }
            pos++;
        }
        return limit;
    }

    public static final String describeSegment(VideoRecordRange videoRecordRange) {
        EffectUtils.checkParameterNotNull(videoRecordRange, "<this>");
        // For a range from 0 to 1500 with a 1500 ms duration this gives "[0 - 1500] ms/ 1500 ms/ "
        // followed by the source URI.
        return "[" + videoRecordRange.playFromMs + " - " + videoRecordRange.playToMs + "] ms/ " + videoRecordRange.durationMs + " ms/ " + videoRecordRange.sourceUri;
    }

    /**
     * The four event methods do nothing by default, so subclasses override only the ones they
     * need.
     */
    public void onViewEvent(View view) {
    }

    public void onFragmentEvent(FragmentManager fragmentManager, Fragment fragment) {
    }

    public void onEvent() {
    }

    public void onFragmentViewEvent(FragmentManager fragmentManager, Fragment fragment, View view) {
    }

    public void setOverriddenMembers(CallableMemberDescriptor member, Collection collection) {
        EffectUtils.checkParameterNotNull(member, "member");
        // The collection is handed straight to the member as its overridden descriptors.
        member.setOverriddenDescriptors(collection);
    }

    public abstract void handleMember(MemberDescriptor member);

    public abstract void handleMemberPair(MemberDescriptor first, MemberDescriptor second);

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so any Throwable passes through; the
        // declared return type lets callers write throw sneakyThrow(...) to end a branch.
        throw (T) thrown;
    }

    // The short names below are the ones the callers use; each hands on to the member above that
    // does the work.

    public static <T> T H(FragmentActivity fragmentHost, String tag, Class<T> clazz) {
        // findFragmentByTag already casts with clazz, so this second cast only narrows the static
        // type.
        return clazz.cast(findFragmentByTag(fragmentHost, tag, clazz));
    }

    public static Fragment K(FragmentActivity fragmentHost) {
        // Depends on the same tag-equals-back-stack-name rule as getTopFragment.
        return getTopFragment(fragmentHost);
    }

    public static String L(Context context, Uri uri) {
        return getFilePathFromUri(context, uri);
    }

    public static Fragment O(FragmentActivity fragmentHost) {
        return getSecondTopFragment(fragmentHost);
    }

    public static String Q(Context context, Uri uri) {
        return getDisplayName(context, uri);
    }

    public static VideoTrimmerFragment S(VideoCreationActivity videoCreationActivity) {
        return getTrimmerFragment(videoCreationActivity);
    }

    public static boolean T(String str) {
        return isDeviceMatching(str);
    }

    public static boolean U(Uri uri) {
        return isFileUri(uri);
    }

    public static boolean W(Uri uri) {
        return isNetworkUri(uri);
    }

    public static boolean X(Uri uri) {
        return isNonEmptyUri(uri);
    }

    public static boolean Y(Uri uri) {
        return isEmptyUri(uri);
    }

    public static boolean Z(List list) {
        return containsSelected(list);
    }

    public static ViewModelResultHolder a0(LiveData source) {
        // Returns a new holder on each call, like the method it forwards to.
        return scaleRotateBuilderConstructorHolder(source);
    }

    public static SharedFlowImpl d(int replay, int extraBufferCapacity, BufferOverflow bufferOverflow, int mask) {
        // The mask bits are applied before validation, as in createSharedFlow.
        return createSharedFlow(replay, extraBufferCapacity, bufferOverflow, mask);
    }

    public static long g(List list) {
        return totalDuration(list);
    }

    public static boolean h(ParsableByteArray byteReader, FlacStreamMetadata frameState, int expectedSyncCode, FlacFrameReader.SampleNumberHolder frameTimeout) {
        return isValidFrame(byteReader, frameState, expectedSyncCode, frameTimeout);
    }

    public static void j(boolean expression) {
        checkArgument(expression);
    }

    public static void m(Object obj) {
        checkNotNull(obj);
    }

    public static void o(boolean expression) {
        checkState(expression);
    }

    public static ArrayList u0(List list) {
        return durationsOf(list);
    }

    public static VideoRecordRange v0(MediaSource source) {
        return toTrimmedClip(source);
    }


    /** Whether text holds query, case ignored (an empty query matches everything). */
    public static boolean k0(String text, String query) {
        return kotlin.text.StringsKt.contains(text, query, true);
    }


    /** The log tag of the event store's transport runtime: its name after the "TransportRuntime." prefix. */
    public static String P(String tag) {
        return prefixTag(tag);
    }

    /** A flag as a table index: 1 for true, 0 for false. */
    public static int M(boolean value) {
        // For example a true flag picks index 1 and a false flag picks index 0.
        return value ? 1 : 0;
    }
}
