/*
 * Holds the asset manager, base directory and extraction mode that resource setup reads, and makes
 * sure a bnb-resources folder exists under the base directory at construction.
 */
package app.effects2;

import android.content.res.AssetManager;

import java.io.File;

import app.editor4.EffectUtils;

public final class ResourceConfig {
    public final File baseDir;
    public final boolean extractExternal;
    public final File resourcesDir;
    public final AssetManager assets;

    public ResourceConfig(AssetManager assets, File baseDir, boolean extractExternal) {

        this.assets = assets;
        this.baseDir = baseDir;
        this.extractExternal = extractExternal;

        // The resources folder is always baseDir/bnb-resources; mkdirs also creates missing parent
        // folders, and its result is not checked.
        File resourcesDir = new File(baseDir.getPath() + File.separator + "bnb-resources");
        if (!resourcesDir.exists()) {
            resourcesDir.mkdirs();
        }
        this.resourcesDir = resourcesDir;

        File shadersDirPath = new File(this.resourcesDir, "android_nn");
        String shadersDirPathAbs = shadersDirPath.getPath();
        EffectUtils.requireNonNullMsg(shadersDirPathAbs, "File(bnbResourcesDir, FILE_UTILS_PATH).path");

    }
}
