/*
 * Works out a folder layout under a storage root. The layout has a session folder, movies, camera
 * and slideshow folders inside it, and an audio folder beside it directly under the root. Only the
 * session folder is made in the constructor, and getAudioDir creates the audio folder on first
 * use. The movies, camera and slideshow folders are not created here.
 */
package app.draft;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;

import app.io.ViewFinder;

import app.editor4.p0_2;

public final class SessionStorage implements TransitionParams {

    @NonNull
    public final File rootDir;
    @NonNull
    public final File sessionDir;
    @NonNull
    public final File moviesDir;
    @NonNull
    public final File audioDir;
    @NonNull
    public final File cameraDir;
    @NonNull
    public final File slideshowDir;

    public SessionStorage(@NonNull FileUris uriHelper, @NonNull File storageDir) {
        p0_2.x(uriHelper, "uriHelper");
        p0_2.x(storageDir, "storageDir");
        this.rootDir = storageDir;
        // Paths are built as file uris and turned back into Files; for example, root /data/x gives
        // /data/x/session.
        Uri rootSessionUri = FileUris.toUri(storageDir).buildUpon().appendPath("session").build();
        p0_2.w(rootSessionUri, "uri\n            .buildUp\u2026ame)\n            .build()");
        File rootSessionFile = ViewFinder.toFile(rootSessionUri);
        if (!rootSessionFile.exists()) {
            // The boolean result of mkdirs is ignored, so the constructor carries on whether or
            // not the folder was made.
            rootSessionFile.mkdirs();
        }
        Uri moviesDirUri = FileUris.toUri(rootSessionFile).buildUpon().appendPath("movies").build();
        p0_2.w(moviesDirUri, "uriHelper.toUri(rootSess\u2026IES)\n            .build()");
        this.moviesDir = ViewFinder.toFile(moviesDirUri);
        // Audio is built from storageDir rather than from the session folder, so it sits at
        // root/audio.
        Uri audioDirUri = FileUris.toUri(storageDir).buildUpon().appendPath("audio").build();
        p0_2.w(audioDirUri, "uriHelper.toUri(rootStor\u2026DIO)\n            .build()");
        this.audioDir = ViewFinder.toFile(audioDirUri);
        Uri cameraDirUri = FileUris.toUri(rootSessionFile).buildUpon().appendPath("camera").build();
        p0_2.w(cameraDirUri, "uriHelper.toUri(rootSess\u2026ERA)\n            .build()");
        this.cameraDir = ViewFinder.toFile(cameraDirUri);
        Uri slideshowDirUri = FileUris.toUri(rootSessionFile).buildUpon().appendPath("slideshow").build();
        p0_2.w(slideshowDirUri, "uriHelper.toUri(rootSess\u2026HOW)\n            .build()");
        this.slideshowDir = ViewFinder.toFile(slideshowDirUri);
        this.sessionDir = rootSessionFile;
    }

    @NonNull
    public final File getAudioDir() {
        // Creates the folder on any call where it is missing, so a caller gets an existing
        // directory unless mkdirs fails.
        File dir = this.audioDir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
