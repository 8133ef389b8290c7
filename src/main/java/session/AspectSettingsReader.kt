package session

import com.fenriro.sdk.core.AspectRatio
import com.fenriro.sdk.ve.data.EditorAspectSettings
import com.fenriro.sdk.ve.data.aspect.AspectSettings
import org.json.JSONObject

/**
 * Reads the "aspect" section that EditSession.saveAspectSettings writes: the ratio under "aspect"
 * and the settings' class under "class_name". Original and Free keep the saved ratio; the presets
 * are their single instances. An unknown class gives null.
 */
object AspectSettingsReader {

    @JvmStatic
    fun read(json: JSONObject): AspectSettings? {
        val ratio = AspectRatio(json.optDouble("aspect", 9.0 / 16))
        return when (json.optString("class_name")) {
            EditorAspectSettings.Original::class.java.name -> EditorAspectSettings.Original(ratio)
            EditorAspectSettings.Free::class.java.name -> EditorAspectSettings.Free(ratio)
            EditorAspectSettings.Custom::class.java.name -> EditorAspectSettings.Custom
            EditorAspectSettings._16_9::class.java.name -> EditorAspectSettings._16_9
            EditorAspectSettings._3_4::class.java.name -> EditorAspectSettings._3_4
            EditorAspectSettings._9_16::class.java.name -> EditorAspectSettings._9_16
            EditorAspectSettings._1_1::class.java.name -> EditorAspectSettings._1_1
            EditorAspectSettings._4_5::class.java.name -> EditorAspectSettings._4_5
            EditorAspectSettings._4_3::class.java.name -> EditorAspectSettings._4_3
            else -> null
        }
    }
}
