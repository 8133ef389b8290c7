/*
 * Lazily evaluated function object: invoke() switches on the int kind x, casts the single captured
 * object y to the type that kind expects, and either builds a value or runs a side effect.
 * Side-effect kinds return Unit after calling e(). Kinds 23 and 25 build indicator animators
 * through b(), and kinds 5 and 22 compute a Boolean through g(). Kinds with no case, such as 1,
 * fall to the default branch of whichever method handles them. So x and the runtime type of y must
 * agree, or a ClassCastException follows.
 */
package androidx.lifecycle;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import editor.alert.AlertDialogFragment;
import editor.alert.AlertDialogParams;
import app.ui.support.AppContextHolder;
import app.camera.ui.AREffectHandler;
import app.camera.ui.CameraAREffectHandler;
import app.browser.BrowserState;
import audio.browser.Empty;
import app.ui.layout.BlurBinding;
import okhttp3.Interceptor;
import session.EditorSession;
import session.SerializableEditorEffects;
import app.camera3.CameraFragment;
import app.camera3.FragmentHost;
import app.camera.reset.CameraResetDialog;
import app.camera.reset.DialogParams;
import app.camera.timeline.CameraGestureCallback;
import app.camera.timeline.GalleryThumbViewHolder;
import checks.ArgChecks;
import app.json.converter.JsonConverterFactory;
import render.blur.BlurChain;
import app.render.gl.GlVideoFrameDrawer;
import kotlin.Unit;
import app.draft.EffectsListPresenter;
import app.effects.remote.EffectsApi;
import app.effects.remote.EffectsApiFactory;
import app.camera.ExposureIndicator;
import app.autocut2.HttpFetcher;
import app.autocut2.ReleasableGuard;
import app.autocut2.TimeoutConfig;
import focus.FocusIndicator;
import kotlin.jvm.functions.Function0;
import gallery.ConstraintViewHolder;
import helpers.ResultUtils;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import app.garnerex.EmptyState;
import app.garnerex.MusicLibraryViewModel;
import app.music.MusicEffectPlayer;
import photo.license.LicenseSourceType;
import photo.license.PhotoLicenseSource;
import com.fenriro.sdk.core.effects.EffectProvider;
import kotlin.jvm.internal.Lambda;
import runtime.MusicEffectFlows;
import app.editor7.SizeCalculator;
import app.effects2.EffectPlayerWrapper;
import app.effects2.TouchInputAdapter;
import app.effects2.TouchListener;
import app.editor4.EffectUtils;
import app.ui.VideoCreationViewModel;
import app.util.AppUtils;
import com.fenriro.sdk.alvevo.data.source.model.ArEffect;
import com.fenriro.sdk.cameraui.ui.widget.CameraGesturesView;
import com.fenriro.sdk.core.ui.widget.RoundedImageView;
import com.fenriro.sdk.core.ui.widget.ThrobberView;

import java.io.File;
import java.util.concurrent.TimeUnit;

// Shared body of many small lambdas; x selects the branch, y is the captured value.
public final class i_2 extends Lambda implements Function0 {
   public final int x;
   public final Object y;

   /**
    * super(0) sets the lambda arity to zero, matching Function0.
    */
   public i_2(int x, Object y) {
      super(0);
      this.x = x;
      this.y = y;
   }

   /**
    * Builds a one-shot animator for kind 23 on a FocusIndicator; any other kind treats y as an
    * ExposureIndicator. Both build the same timeline: a 150 ms shrink from scale 1 to 0.25, then a
    * 350 ms overshooting grow to 0.5, then a 250 ms fade from alpha 1 to 0 while scale returns to
    * 1. The fade waits on both the 1000 ms delay and the pulse. Both start at 0, so the pulse runs
    * 0–500 ms and the fade runs 1000–1250 ms.
    */
   public final AnimatorSet b() {
      int x = this.x;
      Object y = this.y;
      switch (x) {
         case 23: {
            FocusIndicator focusIndicator = (FocusIndicator) y;
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator alphaOut = ObjectAnimator.ofFloat(focusIndicator.view, View.ALPHA, new float[]{1.0F, 0.0F});
            ObjectAnimator scaleXOut = ObjectAnimator.ofFloat(focusIndicator.view, View.SCALE_X, new float[]{0.5F, 1.0F});
            ObjectAnimator scaleYOut = ObjectAnimator.ofFloat(focusIndicator.view, View.SCALE_Y, new float[]{0.5F, 1.0F});
            AnimatorSet fadeOutSet = new AnimatorSet();
            fadeOutSet.playTogether(alphaOut, scaleXOut, scaleYOut);
            fadeOutSet.setInterpolator(new AccelerateInterpolator());
            fadeOutSet.setDuration(250L);
            // The builder is kept so the pulse can be added later as a second prerequisite of the
            // same fade.
            AnimatorSet.Builder builder = set.play(fadeOutSet).after(1000L);
            ObjectAnimator firstOneThirdStepScaleXAnimator = ObjectAnimator.ofFloat(focusIndicator.view, View.SCALE_X, new float[]{1.0F, 0.25F});
            ObjectAnimator firstOneThirdStepScaleYAnimator = ObjectAnimator.ofFloat(focusIndicator.view, View.SCALE_Y, new float[]{1.0F, 0.25F});
            ObjectAnimator secondOneThirdStepScaleXAnimator = ObjectAnimator.ofFloat(focusIndicator.view, View.SCALE_X, new float[]{0.25F, 0.5F});
            ObjectAnimator secondOneThirdStepScaleYAnimator = ObjectAnimator.ofFloat(focusIndicator.view, View.SCALE_Y, new float[]{0.25F, 0.5F});
            AnimatorSet shrinkSet = new AnimatorSet();
            shrinkSet.playTogether(firstOneThirdStepScaleXAnimator, firstOneThirdStepScaleYAnimator);
            shrinkSet.setDuration(150L);
            AnimatorSet growSet = new AnimatorSet();
            growSet.playTogether(secondOneThirdStepScaleXAnimator, secondOneThirdStepScaleYAnimator);
            growSet.setInterpolator(new OvershootInterpolator());
            growSet.setDuration(350L);
            AnimatorSet pulseSet = new AnimatorSet();
            pulseSet.playSequentially(shrinkSet, growSet);
            builder.after(pulseSet);
            // Listener kind 4 binds to the focus indicator; the exposure branch uses kind 5 with
            // its own indicator.
            set.addListener(new androidx.appcompat.widget.d_2(4, focusIndicator));
            return set;
         }
         default: {
            ExposureIndicator exposureIndicator = (ExposureIndicator) y;
            ObjectAnimator firstOneThirdStepScaleXAnimator = ObjectAnimator.ofFloat(exposureIndicator.exposureView, View.SCALE_X, new float[]{1.0F, 0.25F});
            ObjectAnimator firstOneThirdStepScaleYAnimator = ObjectAnimator.ofFloat(exposureIndicator.exposureView, View.SCALE_Y, new float[]{1.0F, 0.25F});
            ObjectAnimator secondOneThirdStepScaleXAnimator = ObjectAnimator.ofFloat(exposureIndicator.exposureView, View.SCALE_X, new float[]{0.25F, 0.5F});
            ObjectAnimator secondOneThirdStepScaleYAnimator = ObjectAnimator.ofFloat(exposureIndicator.exposureView, View.SCALE_Y, new float[]{0.25F, 0.5F});
            AnimatorSet shrinkSet = new AnimatorSet();
            shrinkSet.playTogether(firstOneThirdStepScaleXAnimator, firstOneThirdStepScaleYAnimator);
            shrinkSet.setDuration(150L);
            AnimatorSet growSet = new AnimatorSet();
            growSet.playTogether(secondOneThirdStepScaleXAnimator, secondOneThirdStepScaleYAnimator);
            growSet.setInterpolator(new OvershootInterpolator());
            growSet.setDuration(350L);
            AnimatorSet pulseSet = new AnimatorSet();
            pulseSet.playSequentially(shrinkSet, growSet);
            ObjectAnimator alphaOut = ObjectAnimator.ofFloat(exposureIndicator.exposureView, View.ALPHA, new float[]{1.0F, 0.0F});
            ObjectAnimator scaleXOut = ObjectAnimator.ofFloat(exposureIndicator.exposureView, View.SCALE_X, new float[]{0.5F, 1.0F});
            ObjectAnimator scaleYOut = ObjectAnimator.ofFloat(exposureIndicator.exposureView, View.SCALE_Y, new float[]{0.5F, 1.0F});
            AnimatorSet fadeOutSet = new AnimatorSet();
            fadeOutSet.playTogether(alphaOut, scaleXOut, scaleYOut);
            fadeOutSet.setInterpolator(new AccelerateInterpolator());
            fadeOutSet.setDuration(250L);
            AnimatorSet set = new AnimatorSet();
            // Chaining both after() calls on one builder gives the same dependencies as the focus
            // branch.
            set.play(fadeOutSet).after(1000L).after(pulseSet);
            set.addListener(new androidx.appcompat.widget.d_2(5, exposureIndicator));
            return set;
         }
      }
   }

   @Override
   public final Object invoke() {
      // Every kind that goes through e() returns this Unit; the other kinds return the object they
      // build.
      Unit unit = Unit.INSTANCE;
      int x = this.x;
      Object y = this.y;
      switch (x) {
         case 0:
            e();
            return unit;
         case 2:
            return ((EffectProvider) y).provide();
         case 3:
            // androidx.sqlite's framework open helper made its delegate here; the library runs its
            // own, and nothing of the app asks for this kind.
            throw new IllegalStateException("No lambda of kind " + x);
         case 4: {
            // Builds an OkHttp client from default settings with the config's interceptor and
            // second-based timeouts, then a Retrofit service that uses a JSON converter. A new
            // client and service are made on each call.
            EffectsApiFactory config = (EffectsApiFactory) y;
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
            clientBuilder.addInterceptor(config.scope);
            TimeUnit unitSeconds = TimeUnit.SECONDS;
            clientBuilder.connectTimeout(config.connectTimeout, unitSeconds);
            clientBuilder.readTimeout(config.readTimeout, unitSeconds);
            clientBuilder.writeTimeout(config.writeTimeout, unitSeconds);
            // The debug interceptor is only created, via getValue, when debug is true; otherwise
            // that lazy value is never touched.
            if (config.debug) {
               clientBuilder.addInterceptor((Interceptor) config.cacheLazy.getValue());
            }
            retrofitBuilder.client(clientBuilder.build());
            // Retrofit's build() rejects a builder that has no base URL, so a fixed one is always
            // set.
            retrofitBuilder.baseUrl("http://localhost/");
            retrofitBuilder.addConverterFactory(JsonConverterFactory.create());
            return (EffectsApi) retrofitBuilder.build().create(EffectsApi.class);
         }
         case 5:
            return g();
         case 6:
            return new AREffectHandler((CameraAREffectHandler) y);
         case 7: {
            // requireArguments() throws IllegalStateException when the dialog has no arguments
            // bundle. A bundle without this key yields null, which becomes the
            // IllegalArgumentException below.
            Parcelable parcelable = ((CameraResetDialog) y).requireArguments().getParcelable("EXTRA_ALERT_PARAMS");
            if (parcelable == null) {
               throw new IllegalArgumentException("'parcelable' data must be set!");
            }
            // A Parcelable of another type stored under the key fails here with
            // ClassCastException.
            return (DialogParams) parcelable;
         }
         case 8:
            e();
            return unit;
         case 9:
            e();
            return unit;
         case 10: {
            Object companion = ArEffect.Companion;
            int effectTypeId = ((EffectsListPresenter) y).effectTypeId;
            // The effect has id 0, empty strings, null references and a false flag; the only value
            // taken from the presenter is its effect type id.
            return new ArEffect(0, "", "", null, null, false, effectTypeId, "");
         }
         case 11: {
            Parcelable parcelable = ((AlertDialogFragment) y).requireArguments().getParcelable("EXTRA_ALERT_PARAMS");
            if (parcelable == null) {
               throw new IllegalArgumentException("'parcelable' data must be set!");
            }
            return (AlertDialogParams) parcelable;
         }
         case 12: {
            // Each call wraps the wrapper's current input adapter in a new TouchListener.
            TouchInputAdapter inputAdapter = ((EffectPlayerWrapper) y).inputAdapter;
            return new TouchListener(inputAdapter);
         }
         case 13:
            e();
            return unit;
         case 14:
            e();
            return unit;
         case 15: {
            // The null check fails with the name "viewModelStore" if the activity returns none.
            ViewModelStore viewModelStore = ((androidx.activity.ComponentActivity) y).getViewModelStore();
            EffectUtils.requireNonNullMsg(viewModelStore, "viewModelStore");
            return viewModelStore;
         }
         case 16: {
            // Resolves where the photo editor effect lives, in a fixed order: the asset folder
            // first, then the cache dir, then the files dir. If none of these is found, it falls
            // back to INLINE_CONTENT. For example, if the asset folder and cache dir are absent
            // but the files dir exists, the result is EXTERNAL_FILES.
            PhotoLicenseSource search = (PhotoLicenseSource) y;
            String effectsDirPath = search.getCacheDir().getAbsolutePath();
            File bnbResourcesDir = search.getFilesDir();
            Log.d("FenriroPhotoPlayer", ResultUtils.trimIndent("\n                Looking for PhotoEditor effect in \n                - [bnb-resources/photo_editor/Beauty/] in Android Assets\n                - [" + effectsDirPath + "] on disk\n                - [" + bnbResourcesDir.getAbsolutePath() + "] on disk\n            "));
            AssetManager assets = search.getContext().getAssets();
            EffectUtils.requireNonNullMsg(assets, "context.assets");
            LicenseSourceType location;
            if (MusicEffectFlows.exists(assets, "bnb-resources/photo_editor/Beauty/")) {
               Log.d("FenriroPhotoPlayer", "PE effect is in assets!");
               location = LicenseSourceType.ASSETS;
            } else {
               File effectsDir = search.getCacheDir();
               // Both exists() and isDirectory() must hold, so a plain file at that path does not
               // count.
               if (effectsDir.exists() && effectsDir.isDirectory()) {
                  String message = "PE effect is on disk = " + effectsDir.getAbsolutePath();
                  EffectUtils.checkParameterNotNull(message, "message");
                  Log.d("FenriroPhotoPlayer", message);
                  location = LicenseSourceType.EXTERNAL_CACHE;
               } else if (bnbResourcesDir.exists() && bnbResourcesDir.isDirectory()) {
                  String message = "PE effect is on disk = " + bnbResourcesDir.getAbsolutePath();
                  EffectUtils.checkParameterNotNull(message, "message");
                  Log.d("FenriroPhotoPlayer", message);
                  location = LicenseSourceType.EXTERNAL_FILES;
               } else {
                  // A missing effect is only logged as an error; a location is still returned and
                  // nothing is thrown.
                  Log.e("FenriroPhotoPlayer", "!!! PE EFFECT NOT FOUND !!!", null);
                  location = LicenseSourceType.INLINE_CONTENT;
               }
            }
            return location;
         }
         case 17:
            return new AppContextHolder((Application) y);
         case 18:
            e();
            return unit;
         case 19:
            e();
            return unit;
         case 20:
            // stringPlus appends the tag with String.valueOf semantics, so a null tag yields the
            // prefix followed by "null".
            return kotlin.jvm.internal.Intrinsics.stringPlus("ExoPlayerImpl", (String) ((MusicEffectPlayer) y).tag);
         case 21: {
            // Same construction as kind 4, but with this config's data-source interceptor and its
            // enabled flag gating the lazy scheduler interceptor; it returns an HttpFetcher.
            TimeoutConfig config = (TimeoutConfig) y;
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
            clientBuilder.addInterceptor(config.dataSource);
            TimeUnit unitSeconds = TimeUnit.SECONDS;
            clientBuilder.connectTimeout(config.connectTimeout, unitSeconds);
            clientBuilder.readTimeout(config.readTimeout, unitSeconds);
            clientBuilder.writeTimeout(config.writeTimeout, unitSeconds);
            if (config.enabled) {
               clientBuilder.addInterceptor((Interceptor) config.scheduler.getValue());
            }
            retrofitBuilder.client(clientBuilder.build());
            retrofitBuilder.baseUrl("http://localhost/");
            retrofitBuilder.addConverterFactory(JsonConverterFactory.create());
            return (HttpFetcher) retrofitBuilder.build().create(HttpFetcher.class);
         }
         case 22:
            return g();
         // Both kinds share b(), which picks the focus branch for 23 and the exposure branch for
         // 25.
         case 23:
         case 25:
            return b();
         case 24:
            e();
            return unit;
         case 26: {
            // The blur chain takes the drawer's width, height and alpha flag at the moment of the
            // call.
            GlVideoFrameDrawer source = (GlVideoFrameDrawer) y;
            boolean enabled = source.hasAlpha;
            int x1 = source.width;
            int y1 = source.height;
            return new BlurChain(x1, y1, enabled);
         }
         case 27:
            // Returns the captured object itself, only cast; a mismatched type throws here.
            return (SerializableEditorEffects) y;
         case 28:
            return (EditorSession) y;
         default:
            // Reached by every kind not listed above, including 1, so y must then be a
            // SizeCalculator.
            return ((SizeCalculator) y).config.getTypefaces();
      }
   }

   /**
    * Runs the side-effect kinds. A kind without a case here returns silently. The try block
    * rethrows any Throwable unchanged, including checked ones, through sneakyThrow.
    */
   public final void e() {
      try {
         int x = this.x;
         Object y = this.y;
         switch (x) {
            case 0:
               // Lifecycle's coroutine LiveData cleared its block runner here; the library runs its
               // own.
               throw new IllegalStateException("No lambda of kind " + x);
            case 8: {
               // A null callback means no gesture handler is attached, and the double tap does
               // nothing.
               CameraGestureCallback cameraGestureCallback = ((CameraGesturesView) y).getCameraGestureCallback();
               if (cameraGestureCallback != null) {
                  // The callback is assumed to be a FragmentHost; any other implementation throws
                  // ClassCastException.
                  FragmentHost fragmentHost = (FragmentHost) cameraGestureCallback;
                  CameraFragment.Companion companion = CameraFragment.Companion;
                  CameraFragment host = fragmentHost.fragment;
                  // The switch click is simulated only when the config switches facing on double tap.
                  if (host.getViewModel().getConfig().switchFacingOnDoubleTap) {
                     host.getViewBinding().overlay.getCameraOverlayBinding().cameraOverlaySwitchBtn.performClick();
                  }
               }
               return;
            }
            case 9: {
               // The throbber is taken from the holder's image binding and hidden with visibility
               // 8, which is View.GONE.
               View throbber = (ThrobberView) ((GalleryThumbViewHolder) y).binding.image;
               EffectUtils.requireNonNullMsg(throbber, "binding.checkableThumbTrobber");
               throbber.setVisibility(8);
               return;
            }
            // popBackStackImmediate runs the pop synchronously; its boolean result, whether
            // anything was popped, is ignored.
            case 13:
               ((androidx.fragment.app.FragmentManager) y).popBackStackImmediate();
               return;
            case 14: {
               ImageView icon = ((BlurBinding) y).icon;
               EffectUtils.requireNonNullMsg(icon, "previewImageView");
               // Passes false to the fade helper so the preview icon is faded toward hidden.
               AppUtils.animateFadeVisibility(icon, false);
               return;
            }
            // Stops the holder's content view from taking clicks.
            case 18:
               ((RoundedImageView) ((ConstraintViewHolder) y).binding.content).setClickable(false);
               return;
            // Enqueues the shared empty event on the controller's dispatcher queue.
            case 19:
               ((com.fenriro.sdk.playback.internal.avplayer.audio.AudioController) y).dispatcher.messages
                     .put(com.fenriro.sdk.playback.internal.avplayer.audio.EmptyEvent.INSTANCE);
               return;
         }
      } catch (Throwable thrown) {
         // sneakyThrow never returns; the throw keyword only satisfies the compiler's flow
         // analysis.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * For kind 5, reads the current error state and, only when its content is Empty, emits
    * EmptyState to trackEvents. It returns TRUE in both cases. Any other kind returns the guard's
    * released flag.
    */
   public final Boolean g() {
      switch (x) {
         case 5: {
            MusicLibraryViewModel viewModel = (MusicLibraryViewModel) this.y;
            BrowserState state = (BrowserState) viewModel.errorState.getValue();
            // A null state counts as not Empty, so nothing is emitted.
            if ((state != null ? state.content : null) instanceof Empty) {
               viewModel.trackEvents.tryEmit(EmptyState.instance);
            }
            return Boolean.TRUE;
         }
         default:
            return ((ReleasableGuard) this.y).released;
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is erased, so this cast does not check anything and the original throwable propagates
      // without wrapping.
      throw (T) thrown;
   }
}
