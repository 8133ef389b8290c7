/*
 * Opens the system document picker for the media kind named by EXTRA_TYPE and hands the result to
 * PickerResultCallback. Audio allows one file of any audio type; video allows several files whose
 * MIME types are built from the picker params.
 */
package com.fenriro.sdk.ve.demo.external

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.fenriro.sdk.ve.demo.R
import app.audio.mixer.MediaType as MediaKind
import player.MediaType as FileFormat
import params.PickerParamsReader
import player.MediaType
import picker.PickerResultCallback

class SelectExternalContentActivity : AppCompatActivity(R.layout.activity_select_audio) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = intent.extras
        if (bundle != null) {
            val value = bundle.getSerializable("EXTRA_TYPE")

            // A missing or unrecognised type registers nothing, leaving the activity open with no
            // picker.
            when (value as? MediaType) {
                MediaType.AUDIO -> {
                    // Registered on every creation so a result arriving after recreation still has
                    // a callback, but launched only on the first creation so the picker does not
                    // open twice.
                    registerForActivityResult(
                        ActivityResultContracts.OpenDocument(),
                        PickerResultCallback(this, 0)
                    ).apply { if (savedInstanceState == null) launch(arrayOf("audio/*")) }
                }

                MediaType.VIDEO -> {
                    val types = PickerParamsReader.fromBundle(bundle).types
                    val mimeTypes = ArrayList<String>()
                    // FileFormat is the same player.MediaType under another name; each extension
                    // becomes one MIME type, so an extension mp4 would give video/mp4.
                    if (types.contains(MediaKind.Video)) {
                        FileFormat.VIDEO.extensions.forEach { mimeTypes.add("video/$it") }
                    }
                    if (types.contains(MediaKind.Image)) {
                        FileFormat.PICTURE.extensions.forEach { mimeTypes.add("image/$it") }
                    }
                    registerForActivityResult(
                        ActivityResultContracts.OpenMultipleDocuments(),
                        PickerResultCallback(this, 1)
                    ).apply { if (savedInstanceState == null) launch(mimeTypes.toTypedArray()) }
                }
                else -> {
                    // do nothing.
                }
            }
        }
    }
}
