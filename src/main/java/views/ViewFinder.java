package views;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.core.net.UriKt;
import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.media.ImageLoader;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;

/**
 * Static helpers that the bindings, adapters and view models call under this name; each hands on
 * to the library function it stands for.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** ViewBindings.findChildViewById: the view with this id under root, or null. */
    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** Same as findChildViewById. */
    public static <T extends View> T find(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** Same as findChildViewById. */
    public static <T extends View> T findView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /**
     * kotlin.lazy(mode, initializer); mode is the thread-safety mode counted from 1
     * (1 SYNCHRONIZED, 2 PUBLICATION, 3 NONE).
     */
    public static <T> Lazy<T> createLazy(int mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.values()[mode - 1], initializer);
    }

    /** Same as createLazy. */
    public static <T> Lazy<T> lazy(int mode, Function0<? extends T> initializer) {
        return createLazy(mode, initializer);
    }

    /** ViewModel.viewModelScope. */
    public static CoroutineScope getViewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** Same as getViewModelScope. */
    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** The scope of the view model's work (its viewModelScope). */
    public static CoroutineScope lifecycleScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** Uri.toFile: the file of a file:// uri (throws for any other scheme). */
    public static File toFile(Uri uri) {
        return UriKt.toFile(uri);
    }

    /** Same as findChildViewById. */
    public static <T extends View> T findViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /**
     * Loads the picture at uri into view through the loader's Glide requests: placeholder and error
     * drawables when given, onFailed with the load's exception when it fails, onReady once the
     * picture is shown. mask is the Kotlin default-argument mask of the callers and is not read.
     */
    public static void loadImage(ImageLoader imageLoader, ImageView view, Uri uri, Integer placeholder,
            Integer error, Function1 onFailed, Function0 onReady, int mask) {
        load(imageLoader, view, uri, placeholder, error, 0, false, 0, onFailed, onReady);
    }

    /**
     * Loads the picture at uri into view, center-cropped with cornerRadius corners (or cut to a
     * circle), cross-faded over crossFadeMs when that is above 0; placeholder and error as above.
     */
    public static void loadImage(ImageLoader imageLoader, ImageView view, Uri uri, Integer placeholder,
            Integer error, int cornerRadius, boolean circle, int crossFadeMs, int mask) {
        load(imageLoader, view, uri, placeholder, error, cornerRadius, circle, crossFadeMs, null, null);
    }

    /** The same as loadImage with the corner radius, circle and cross-fade (its Kotlin $default name). */
    public static void loadImage$default(ImageLoader imageLoader, ImageView view, Uri uri, Integer placeholder,
            Integer error, int cornerRadius, boolean circle, int crossFadeMs, int mask) {
        load(imageLoader, view, uri, placeholder, error, cornerRadius, circle, crossFadeMs, null, null);
    }

    private static void load(ImageLoader imageLoader, ImageView view, Uri uri, Integer placeholder, Integer error,
            int cornerRadius, boolean circle, int crossFadeMs, Function1 onFailed, Function0 onReady) {
        if (!(imageLoader instanceof app.editor.model.ImageLoader)) {
            // Another loader has no Glide request to shape: it loads the picture at its own size.
            if (placeholder != null) {
                view.setImageResource(placeholder);
            }
            imageLoader.loadInto(view, uri, false, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            return;
        }
        RequestBuilder<Drawable> request = ((app.editor.model.ImageLoader) imageLoader).requestManager.load(uri);
        if (placeholder != null) {
            request = request.placeholder(placeholder);
        }
        if (error != null) {
            request = request.error(error);
        }
        if (circle) {
            request = request.transform(new CenterCrop(), new CircleCrop());
        } else if (cornerRadius > 0) {
            request = request.transform(new CenterCrop(), new RoundedCorners(cornerRadius));
        } else {
            request = request.centerCrop();
        }
        if (crossFadeMs > 0) {
            request = request.transition(DrawableTransitionOptions.withCrossFade(crossFadeMs));
        }
        if (onFailed != null || onReady != null) {
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (onFailed != null) {
                        onFailed.invoke(e);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                        DataSource dataSource, boolean isFirstResource) {
                    if (onReady != null) {
                        onReady.invoke();
                    }
                    return false;
                }
            });
        }
        request.into(view);
    }
}
