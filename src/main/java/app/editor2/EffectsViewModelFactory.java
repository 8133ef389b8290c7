/*
 * Creates the photo editor view model from the application and a launch bundle. A process-wide
 * ResourceManager and PlayerRenderer are built lazily and kept in static fields of PhotoPlayer.
 * Each is guarded by double-checked locking on PhotoPlayer.lock. The bundle flag
 * EXTRA_EXTRACT_EXTERNAL_RESOURCES goes into the ResourceConfig only when the manager is first
 * built. Every create call makes a fresh PhotoLicenseSource, editor, history and EffectsProvider
 * around the shared renderer.
 */
package app.editor2;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.beauty.effects.EffectsProvider;
import player.PhotoPlayer;
import format.StringFormat;
import kotlin.collections.EmptyList;
import app.license.LicenseSession;
import photo.license.PhotoEditor;
import photo.license.PhotoLicenseSource;
import app.player.PlayerRenderer;
import app.effects2.ResourceConfig;
import app.effects2.ResourceManager;

import java.io.File;

public final class EffectsViewModelFactory extends ViewModelProvider.AndroidViewModelFactory
{

    public final Application application;
    public final Bundle extras;

    /**
     * Keeps the application and bundle for create. create reads the bundle with no null check, so
     * a null bundle makes create throw.
     */
    public EffectsViewModelFactory(Application application1, Bundle bundle)
    {
        super(application1);
        application = application1;
        extras = bundle;
    }

    @Override
    public final ViewModel create(Class modelClass)
    {
        // Accepts PhotoEditorViewModel or any supertype of it, such as ViewModel itself. Any other
        // class is rejected.
        if (!modelClass.isAssignableFrom(PhotoEditorViewModel.class))
        {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        Context applicationContext = application.getApplicationContext();
        PhotoLicenseSource licensemanager = new PhotoLicenseSource(applicationContext);
        Object lock = PhotoPlayer.lock;
        // The flag defaults to false. Once a manager exists, later calls only log the flag and
        // reuse the existing manager.
        boolean flag = extras.getBoolean("EXTRA_EXTRACT_EXTERNAL_RESOURCES", false);
        StringFormat.logFlag("Provide: extractExternalResources = ", flag, "message", "FenriroPhotoPlayer");
        // the resource manager and the player are shared, created once under the lock
        if (PhotoPlayer.resourceManager == null)
        {
            synchronized (lock)
            {
                // The second null check inside the lock means two threads that both passed the
                // outer check still build only one manager.
                if (PhotoPlayer.resourceManager == null)
                {
                    LicenseSession session = LicenseSession.instance;
                    String s = LicenseSession.getToken();
                    EmptyList list = EmptyList.INSTANCE;
                    AssetManager assetmanager = application.getAssets();
                    File filesDir = application.getFilesDir();
                    ResourceConfig config = new ResourceConfig(assetmanager, filesDir, flag);
                    ResourceManager resourceManager = new ResourceManager(application, config, s, list);
                    Log.d("FenriroPhotoPlayer", "Create new UtilityManager");
                    PhotoPlayer.resourceManager = resourceManager;
                    resourceManager.initialize();
                }
            }
        }
        PlayerRenderer playerRenderer = PhotoPlayer.playerRenderer;
        if (playerRenderer == null)
        {
            synchronized (lock)
            {
                // Re-reading inside the lock picks up a renderer another thread stored meanwhile.
                // Either way the local ends up holding the shared instance.
                playerRenderer = PhotoPlayer.playerRenderer;
                if (playerRenderer == null)
                {
                    playerRenderer = new PlayerRenderer();
                    Log.d("FenriroPhotoPlayer", "Create new Player");
                    PhotoPlayer.playerRenderer = playerRenderer;
                }
            }
        }
        // One license source is passed to both PhotoEditor and EffectsProvider, so they share it
        // within this view model. The renderer is shared by every view model.
        PhotoEditor repository = new PhotoEditor(playerRenderer, licensemanager);
        app.editor.history.PhotoEditorViewModel history = new app.editor.history.PhotoEditorViewModel();
        EffectsProvider effectsProvider = new EffectsProvider(application, licensemanager);
        return new PhotoEditorViewModel(repository, history, effectsProvider, application);
    }
}
