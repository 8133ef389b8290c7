package com.fenriro.sdk.ve.data.aspect

import android.os.Parcelable
import androidx.annotation.Keep
import com.fenriro.sdk.core.AspectRatio

/**
 * Base interface of different aspects.
 */
@Keep
interface AspectSettings : Parcelable {

    /**
     * Get ratio of aspect - width to height ratio, either a preset one or as user defined by
     * "Free" [com.fenriro.sdk.ve.data.EditorAspectSettings] settings.
     */
    fun getAspectRatio(): AspectRatio
}
