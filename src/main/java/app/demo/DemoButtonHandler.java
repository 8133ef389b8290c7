/*
 * Click handler for the demo screen's two editor buttons, chosen by kind. Kind 0 opens the video
 * editor bottom sheet; any other kind sets up the SDK and starts PhotoCreationActivity with a
 * PhotoEditorConfig that exports into an export folder under the app's external files directory.
 * invoke only casts its argument to a View and forwards it to onClick.
 */
package app.demo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import app.config.PhotoEditorConfig;
import app.sdk.LoadErrorHandler;

import com.fenriro.sdk.pe.PhotoCreationActivity;
import com.fenriro.sdk.ve.demo.DemoActivity;
import com.fenriro.sdk.ve.demo.DemoApp;
import com.fenriro.sdk.ve.demo.R;

import com.fenriro.sdk.ve.demo.databinding.ActivityDemoBinding;

import java.io.File;

import kotlin.Unit;

import app.editor4.p0_2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class DemoButtonHandler extends Lambda implements Function1 {

	public final int kind;
	public final ActivityDemoBinding binding;
	public final DemoActivity activity;

	public DemoButtonHandler(ActivityDemoBinding binding, DemoActivity activity, int kind) {
		super(1);
		this.binding = binding;
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object p1) {
		Unit unit = Unit.INSTANCE;
		// Both arms forward the same way; the kind is told apart in onClick.
		switch (kind) {
			case 0:
				onClick((View) p1);
				return unit;
			default:
				onClick((View) p1);
				return unit;
		}
	}

	public final void onClick(View it) {
		int kind = this.kind;
		DemoActivity activity = this.activity;
		ActivityDemoBinding binding = this.binding;
		switch (kind) {
			case 0:
				p0_2.x(it, "it");
				// The sheet opens only while the button is not in its pressed state.
				if (!((AppCompatButton) binding.videoEditorButton).isPressed()) {
					new VideoEditorControlsFragment().show(activity.getSupportFragmentManager(), "VideoEditorBottomSheet");
				}
				return;
			default:
				p0_2.x(it, "it");
				if (!((AppCompatButton) binding.photoEditorButton).isPressed()) {
					Application app = activity.getApplication();
					// The Koin release runs only when the application is a DemoApp; any other
					// Application type skips it and goes straight to SDK setup.
					DemoApp demoApp = app instanceof DemoApp ? (DemoApp) app : null;
					if (demoApp != null) {
						demoApp.releaseKoin();
					}
					// The photo editor releases the licence session when it closes
					// (PhotoCreationActivity.onDestroy), so it is set up again for each open, as
					// DemoActivity.launch does for the video flow.
					LoadErrorHandler.initializeSdk(activity.getString(R.string.myname));
					Context context = activity.getApplicationContext();
					p0_2.w(context, "applicationContext");
					Context applicationContext = activity.getApplicationContext();
					p0_2.w(applicationContext, "applicationContext");
					// getExternalFilesDir returns null when shared storage is unavailable, which
					// leads to the Uri.EMPTY branch below.
					File filesDir = applicationContext.getExternalFilesDir("");
					// falls back to an empty Uri when the export folder cannot be resolved
					Uri exportDir;
					if (filesDir != null) {
						Uri fileUri = Uri.fromFile(filesDir);
						p0_2.w(fileUri, "fromFile(this)");
						Uri.Builder builder = fileUri.buildUpon();
						if (builder != null) {
							Uri.Builder appendPath = builder.appendPath("export");
							if (appendPath != null) {
								Uri build = appendPath.build();
								if (build == null) {
									build = Uri.EMPTY;
								}
								exportDir = build;
							} else {
								exportDir = Uri.EMPTY;
							}
						} else {
							exportDir = Uri.EMPTY;
						}
					} else {
						exportDir = Uri.EMPTY;
					}
					p0_2.w(exportDir, "context.getExternalFiles\u2026   ?.build() ?: Uri.EMPTY");
					// Gallery saving, the share screen and the share buttons are all on; only the
					// export directory differs from the no-argument defaults.
					PhotoEditorConfig config = new PhotoEditorConfig(true, true, true, exportDir);
					Bundle bundle = new Bundle();
					Intent intent = new Intent(context, PhotoCreationActivity.class);
					// EXTRA_PHOTO_URI is sent explicitly as null and EXTRA_EDITOR_ARGS is sent empty,
					// so no image or extra arguments go along.
					intent.putExtra("EXTRA_PHOTO_EDITOR_CONFIG", config);
					intent.putExtra("EXTRA_PHOTO_URI", (Parcelable) null);
					intent.putExtra("EXTRA_EDITOR_ARGS", bundle);
					// Started from the activity rather than the application context, so no
					// new-task flag is needed.
					activity.startActivity(intent);
				}
				return;
		}
	}
}
