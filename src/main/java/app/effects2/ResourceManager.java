/*
 * Prepares the bnb-resources folder and hands it to the native recognizer. initialize compares a
 * bundled checksum asset with the copy kept in the resources folder. On a mismatch or a read error
 * it rebuilds the folder by unpacking bnb-resources.zip, taken either from the base directory or
 * first copied out of the assets. It then passes the folder, plus any extra paths and the key, to
 * the recognizer. release undoes the native setup, and initialized records which of the two ran
 * last. The native library is loaded when the class is first initialized, before either method
 * runs.
 */
package app.effects2;

import format.StringFormat;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.fenriro.sdk.utils.ContextProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.media.util.AppUtils;

import collections.FileUtils;

import app.editor4.AppLogs;
import app.editor4.EditorUtils;
import app.editor4.EffectUtils;

import player.UtilityManager;

import helpers.MathUtils;

import text.StringOps;

public final class ResourceManager implements UtilityManager {
    public final ResourceConfig resourceConfig;
    public final String resourceKey;
    /**
     * Extra resource folders that are appended after the resources folder in the path list; this
     * must be non-null and may be empty.
     */
    public final List externalResourcePaths;
    /**
     * True after initialize completes and false after release; in this file it is only read for
     * logging.
     */
    public boolean initialized;

    /**
     * Stores the configuration and registers the context with ContextProvider; no files are
     * touched until initialize runs.
     */
    public ResourceManager(Context context, ResourceConfig resourceConfig, String resourceKey, List externalResourcePaths) {
        EffectUtils.checkParameterNotNull(externalResourcePaths, "externalResourcePaths");

        this.resourceConfig = resourceConfig;
        this.resourceKey = resourceKey;
        this.externalResourcePaths = externalResourcePaths;
        ContextProvider.setContext(context);
    }

    @Override
    public final void initialize() {
        boolean extractExternalResources = this.resourceConfig.extractExternal;

        String message;
        message = "Initialize: extractExternalResources = " + extractExternalResources;
        EffectUtils.checkParameterNotNull(message, "message");
        Log.d("FARResourceManager", message);

        long t = System.currentTimeMillis();

        AssetManager assets = this.resourceConfig.assets;
        File shaders = this.resourceConfig.resourcesDir;

        // Resources are copied again unless the stored checksum matches the bundled one
        boolean copyResources = true;
        // Any IOException here, such as a failure to read either checksum, leaves copyResources
        // true, so a failed check always leads to a fresh copy.
        try {
            byte[] storedChecksum = AppLogs.readBytes(new File(shaders, "zip_checksum"));
            InputStream checksumStream = assets.open("zip_checksum");
            EffectUtils.requireNonNullMsg(checksumStream, "assetManager.open(CHECKSUM_FILE)");
            // The buffer starts at 8192 bytes, or at the stream's available() estimate if that is
            // larger, and the output stream grows as needed.
            ByteArrayOutputStream zipFileMd5 = new ByteArrayOutputStream(Math.max(8192, checksumStream.available()));
            EditorUtils.copyStream(checksumStream, zipFileMd5, 8192);
            checksumStream.close();
            byte[] assetChecksum = zipFileMd5.toByteArray();
            EffectUtils.requireNonNullMsg(assetChecksum, "buffer.toByteArray()");
            // Arrays.equals compares byte by byte, so only an identical checksum skips the copy.
            copyResources = !Arrays.equals(storedChecksum, assetChecksum);
        } catch (IOException e) {
        }

        StringFormat.logFlag("prepareResources: copy = ", copyResources, "message", "FARResourceManager");

        if(copyResources) {
            // Deleting and recreating the folder before unpacking keeps files from an older
            // resource set from sitting beside the new ones.
            FileUtils.deleteRecursively(shaders);

            shaders.mkdir();

            File sourceZip;
            // External mode reads the archive from baseDir and never writes a checksum into the
            // resources folder. Asset mode first copies both the checksum and the archive into the
            // resources folder.
            if(extractExternalResources){
                sourceZip = new File(this.resourceConfig.baseDir, "bnb-resources.zip");
            } else {
                String[] positionFile = new String[]{"zip_checksum","bnb-resources.zip"};
                // The checksum is copied before the archive. If either copy throws an IOException,
                // the stored checksum is deleted so it is not left beside incomplete resources;
                // other exceptions propagate.
                for (String fileName : (List<String>) MathUtils.listOf(positionFile)) {
                    File target = new File(shaders, fileName);
                    try {
                        AppUtils.copyAssetToFile(assets, fileName, target);
                    } catch (Exception e) {
                        // only I/O failures are ignored
                        if (!(e instanceof IOException)) {
                            throw e;
                        }
                        new File(shaders, "zip_checksum").delete();
                    }
                }
                sourceZip = new File(shaders, "bnb-resources.zip");
            }

            // Only archives from baseDir are treated as having a bnb-resources root folder, and
            // that name is removed from each entry path.
            String root = extractExternalResources ? "bnb-resources" : null;

            try {

                message = "unzip source = " + sourceZip + ", dest = " + shaders;
                EffectUtils.checkParameterNotNull(message, "message");
                Log.d("FARResourceManager", message);

                ZipFile zipFile = new ZipFile(sourceZip);
                Throwable throwable1 = (Throwable)null;


                try {
                    Enumeration enumeration = zipFile.entries();
                    // Canonical paths resolve .. and symbolic links, so the containment test below
                    // compares real locations.
                    String basePath = shaders.getCanonicalPath();

                    while (enumeration.hasMoreElements()) {

                        ZipEntry zipEntity = (ZipEntry) enumeration.nextElement();

                        String pathName;
                        if (root == null) {
                            String entryName = zipEntity.getName();
                            EffectUtils.requireNonNullMsg(entryName, "entry.name");
                            String separator = File.separator;
                            EffectUtils.requireNonNullMsg(separator, "separator");
                            pathName = StringOps.joinWith(separator, entryName);

                           } else {
                            String entryName = zipEntity.getName();

                            EffectUtils.requireNonNullMsg(entryName, "entry.name");
                            String relativeName = StringOps.replaceOnce(entryName, root, "");
                            String separator = File.separator;

                            EffectUtils.requireNonNullMsg(separator, "separator");
                            pathName = StringOps.joinWith(separator, relativeName);
                        }

                        File unzipFile = new File(shaders, pathName);
                        String unzipPath = unzipFile.getCanonicalPath();
                        // Entries that resolve outside the resources folder, for example a name
                        // containing ../, are skipped rather than written.
                        if (!unzipPath.equals(basePath) && !unzipPath.startsWith(basePath + File.separator)) {
                            continue;
                        }

                        // mkdir does not create parents, so a file entry whose folder was not
                        // created earlier fails to open and ends in the IOException handler.
                        if (zipEntity.isDirectory()) {
                            unzipFile.mkdir();
                        } else {

                            InputStream zipEntityInputStream = zipFile.getInputStream(zipEntity);
                            EffectUtils.requireNonNullMsg(zipEntityInputStream, "zip.getInputStream(entry)");

                            FileOutputStream unzipOutput = new FileOutputStream(unzipFile);
                            try {
                                EditorUtils.copyStream(zipEntityInputStream, unzipOutput, 8192);
                            } finally {
                                // Closing the output in finally keeps the file handle from staying
                                // open when copyStream throws.
                                unzipOutput.close();
                            }
                        }
                    }
                } catch (Throwable e) {
                    // The first failure is kept so that closeFinally receives it when closing the
                    // archive; it is then rethrown to the outer handler.
                    throwable1 = e;
                    throw e;
                } finally {
                    MathUtils.closeFinally(zipFile, throwable1);
                }
            } catch (IOException e) {
                // A failed unzip deletes the stored checksum, so no matching checksum is left next
                // to partial resources.
                new File(shaders, "zip_checksum").delete();
            }

            if (!extractExternalResources) {
                message = "Delete resources zip = " + sourceZip;
                EffectUtils.checkParameterNotNull(message, "message");
                Log.d("FARResourceManager", message);

                // In asset mode the archive was only a temporary copy inside the resources folder;
                // the checksum copied beside it is kept for the next comparison.
                sourceZip.delete();
            }
        }

        message = "Time to copy all resources = " + (System.currentTimeMillis() - t);
        EffectUtils.checkParameterNotNull(message, "message");
        Log.d("FARResourceManager", message);


        // The resources folder always comes first in the path list, followed by the external paths
        // in their given order.
        ArrayList paths = MathUtils.arrayListOf(new String[]{shaders.getAbsolutePath()});

        Collection extracted = this.externalResourcePaths;
        if (!extracted.isEmpty()) {
            paths.addAll(extracted);
        }

        message = "Initialize - path paths = " + paths + ", current = " + this.initialized;
        EffectUtils.checkParameterNotNull(message, "message");
        Log.d("FenriroUtilityManager", message);

        // The recognizer receives the path list and the resource key; initialized is set only if
        // this call returns normally.
        com.fenriro.sdk.recognizer.b_2.n(paths, resourceKey);
        this.initialized = true;
    }

    @Override
    public final void release() {
        String message = "Release Fenriro UtilityManager. current = " + this.initialized;
        EffectUtils.checkParameterNotNull(message, "message");
        Log.d("FenriroUtilityManager", message);

        // Calls the native teardown and clears initialized; neither initialize nor release checks
        // the flag before acting.
        com.fenriro.sdk.recognizer.b_2.p();
        this.initialized = false;
    }

    static {
        // Runs once when the class is initialized, so the native library is loaded before the
        // constructor or any method can run.
        System.loadLibrary("fenriro");
    }
}
