package utils

import android.content.res.AssetManager
import java.io.File

/** The file work of the effects storage. */
class FileHelper {

    /** Copies the asset folder or file [path], with everything under it, to [target]. */
    fun copyAssets(assets: AssetManager, path: String, target: File) {
        val children = assets.list(path).orEmpty()
        if (children.isEmpty()) {
            target.parentFile?.mkdirs()
            assets.open(path).use { input -> target.outputStream().use { input.copyTo(it) } }
        } else {
            target.mkdirs()
            children.forEach { copyAssets(assets, "$path/$it", File(target, it)) }
        }
    }
}
