/*
 * Shared UI helpers: runtime permission sets chosen by API level, permission checks, theme
 * attribute and drawable lookups, snackbars tinted with the surfaceDark color, and a top-of-screen
 * toast. The permission arrays are built once in the static block from Build.VERSION.SDK_INT, and
 * the alias fields near the end copy them after it runs. showTopToast keeps the last toast in a
 * weak reference, so a new toast cancels the previous one if it has not been collected. Several
 * methods are aliases that pass straight to the helper they wrap.
 */
package animation2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.fenriro.sdk.ve.demo.R;


import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

import app.editor4.EffectUtils;

import kotlin.collections.CollectionsKt;

import com.google.android.material.snackbar.Snackbar;

import kotlin.collections.builders.ListBuilder;

import androidx.core.content.ContextCompat;


public abstract class UiHelpersKt {

    public static final String[] MEDIA_PERMISSIONS;
    /**
     * Same rules as MEDIA_PERMISSIONS but for images only, so on API 33 it holds READ_MEDIA_IMAGES
     * and ACCESS_MEDIA_LOCATION.
     */
    public static final String[] IMAGE_PERMISSIONS;
    public static final String[] CAMERA_PERMISSIONS;
    /**
     * Weak, so a shown toast can still be garbage collected; showTopToast reads and replaces it.
     */
    public static WeakReference lastToast;

    static {
        ListBuilder mediaPermissions = new ListBuilder();
        int sdkInt = Build.VERSION.SDK_INT;
        // API 33 and up asks for READ_MEDIA_IMAGES and READ_MEDIA_VIDEO, older levels for
        // READ_EXTERNAL_STORAGE. Above 28, ACCESS_MEDIA_LOCATION is added, so on API 30 the array
        // is READ_EXTERNAL_STORAGE, ACCESS_MEDIA_LOCATION.
        if (sdkInt >= 33) {
            mediaPermissions.add("android.permission.READ_MEDIA_IMAGES");
            mediaPermissions.add("android.permission.READ_MEDIA_VIDEO");
        } else {
            mediaPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (sdkInt > 28) {
            mediaPermissions.add("android.permission.ACCESS_MEDIA_LOCATION");
        }
        // build() makes the builder a read-only list; toArray with a zero-length argument then
        // copies it into a new String array.
        CollectionsKt.build(mediaPermissions);
        MEDIA_PERMISSIONS = (String[]) mediaPermissions.toArray(new String[0]);
        ListBuilder imagePermissions = new ListBuilder();
        if (sdkInt >= 33) {
            imagePermissions.add("android.permission.READ_MEDIA_IMAGES");
        } else {
            imagePermissions.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (sdkInt > 28) {
            imagePermissions.add("android.permission.ACCESS_MEDIA_LOCATION");
        }
        CollectionsKt.build(imagePermissions);
        IMAGE_PERMISSIONS = (String[]) imagePermissions.toArray(new String[0]);
        // The same on every API level: camera plus microphone.
        CAMERA_PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    }

    public static final LayoutInflater layoutInflater(Context context) {
        EffectUtils.checkNotNullParameter(context, "<this>");
        LayoutInflater from = LayoutInflater.from(context);
        EffectUtils.checkNotNullExpressionValue(from, "from(this)");
        return from;
    }

    /**
     * Follows references because resolveRefs is true. When the theme lacks attr, typedValue is
     * left at its defaults and the result is 0.
     */
    public static final int resolveResourceId(Context context, int attr) {
        EffectUtils.checkNotNullParameter(context, "<this>");
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.resourceId;
    }

    /** The resource id that the theme attribute attr points at (0 when the theme lacks it), as resolveResourceId. */
    public static final int resolveAttributeResourceId(Context context, int attr) {
        return resolveResourceId(context, attr);
    }

    /**
     * Returns null when the drawable is missing or is not a VectorDrawable, so callers must check
     * the result.
     */
    public static final VectorDrawable linkSmallDrawable(Context context) {
        EffectUtils.checkNotNullParameter(context, "<this>");
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_link_small);
        if (drawable instanceof VectorDrawable) {
            return (VectorDrawable) drawable;
        }
        return null;
    }

    /**
     * Returns true only when every check returns 0 (PERMISSION_GRANTED). An empty array gives true
     * because no FALSE is ever added.
     */
    public static final boolean hasPermissions(Context context, String[] permissions) {
        EffectUtils.checkNotNullParameter(context, "<this>");
        EffectUtils.checkNotNullParameter(permissions, "permissions");
        ArrayList results = new ArrayList(permissions.length);
        for (String permission : permissions) {
            results.add(Boolean.valueOf(ContextCompat.checkSelfPermission(context, permission) == 0));
        }
        return !results.contains(Boolean.FALSE);
    }

    /**
     * Returns true when the activity would show a rationale for at least one permission. An empty
     * array gives false.
     */
    public static final boolean shouldShowPermissionRationale(Activity activity, String[] permissions) {
        EffectUtils.checkNotNullParameter(activity, "<this>");
        EffectUtils.checkNotNullParameter(permissions, "permissions");
        ArrayList results = new ArrayList(permissions.length);
        for (String permission : permissions) {
            results.add(Boolean.valueOf(activity.shouldShowRequestPermissionRationale(permission)));
        }
        return results.contains(Boolean.TRUE);
    }

    public static final void showDialogSnackbar(Dialog dialog, View anchorView, String text) {
        Window window;
        View decorView;
        // Silently does nothing when the dialog, its window or its decor view is null.
        if (dialog == null || (window = dialog.getWindow()) == null || (decorView = window.getDecorView()) == null) {
            return;
        }
        showAnchoredSnackbar(decorView, anchorView, text);
    }

    public static void showSnackbar(View view, int textRes) {
        // Duration -1 is Snackbar.LENGTH_SHORT. The tint color is read through the snackbar's own
        // context, so it follows that context's theme.
        Snackbar snackbar = Snackbar.make(view, view.getResources().getText(textRes), -1);
        Context context = snackbar.getContext();
        EffectUtils.checkNotNullExpressionValue(context, "context");
        ColorStateList tint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.surfaceDark));
        snackbar.getView().setBackgroundTintList(tint);
        snackbar.show();
    }

    public static void showAnchoredSnackbar(View view, View anchorView, CharSequence text) {
        Snackbar snackbar = Snackbar.make(view, text, -1);
        Context context = snackbar.getContext();
        EffectUtils.checkNotNullExpressionValue(context, "context");
        ColorStateList tint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.surfaceDark));
        snackbar.getView().setBackgroundTintList(tint);
        // Any anchor already on this snackbar is detached first; the new one follows the anchor
        // view's layout while it is attached.
        snackbar.setAnchorView(anchorView);
        snackbar.show();
    }

    public static void showGroupSnackbar(ViewGroup group, CharSequence text) {
        Snackbar snackbar = Snackbar.make(group, text, -1);
        Context context = snackbar.getContext();
        EffectUtils.checkNotNullExpressionValue(context, "context");
        ColorStateList tint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.surfaceDark));
        snackbar.getView().setBackgroundTintList(tint);
        snackbar.show();
    }

    /**
     * Gravity 48 is Gravity.TOP and length 0 is Toast.LENGTH_SHORT. The y offset adds topOffset to
     * the top_toast_margin dimension: a margin of 24 px and a topOffset of 100 give 124.
     */
    public static final void showTopToast(int topOffset, Context context, String text) {
        EffectUtils.checkNotNullParameter(context, "<this>");
        EffectUtils.checkNotNullParameter(text, "text");
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.top_toast_margin) + topOffset;
        Toast toast = Toast.makeText(context, text, 0);
        toast.setGravity(48, 0, dimensionPixelSize);
        // Toasts otherwise queue one after another; cancelling the still-reachable previous toast
        // makes quick calls replace each other.
        Reference previousReference = lastToast;
        Toast previousToast = previousReference != null ? (Toast) previousReference.get() : null;
        if (previousToast != null) {
            previousToast.cancel();
        }
        lastToast = new WeakReference(toast);
        toast.show();
    }

    // The same helpers under the names other callers use (declared after the static block that fills the arrays).
    public static final String[] mediaPermissions = MEDIA_PERMISSIONS;
    /**
     * Static initializers run in text order, so this field holds the same array object as
     * CAMERA_PERMISSIONS rather than null, and a write to one shows in both.
     */
    public static final String[] cameraAudioPermissions = CAMERA_PERMISSIONS;

    public static final LayoutInflater inflaterOf(Context context) {
        return layoutInflater(context);
    }

    public static final boolean hasAllPermissions(Context context, String[] permissions) {
        return hasPermissions(context, permissions);
    }

    public static void showSnackbarInGroup(ViewGroup group, CharSequence text) {
        showGroupSnackbar(group, text);
    }

    /**
     * Another name for showGroupSnackbar, identical to showSnackbarInGroup.
     */
    public static void showMessage(ViewGroup group, CharSequence text) {
        showGroupSnackbar(group, text);
    }

    public static void showSnackbarWithResource(View view, int textRes) {
        showSnackbar(view, textRes);
    }

    public static void showSnackbarAnchored(View view, View anchorView, CharSequence text) {
        showAnchoredSnackbar(view, anchorView, text);
    }
}
