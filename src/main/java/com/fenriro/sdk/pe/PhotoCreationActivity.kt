/*
 * Runs the photo-editing screen and decides whether it may start at all. onCreate inflates the
 * layout, checks each required view by hand and builds the binding, then reads license flags from
 * LicenseSession and finishes when they do not allow the editor. The config, photo URI and editor
 * arguments are read lazily from the launching intent, and openPhotoEditor uses them to show
 * either the gallery or the editor fragment in the one shared container. onResume calls
 * openPhotoEditor once image permissions are granted while a PermissionFragment is showing.
 * onDestroy clears the process-wide license and PhotoPlayer state, and publishToGallery copies an
 * exported image into MediaStore when the config asks for it.
 */
package com.fenriro.sdk.pe

import android.content.ContentValues
import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings

import androidx.activity.result.contract.ActivityResultContracts
import androidx.exifinterface.media.ExifInterface

import com.fenriro.sdk.ve.demo.R

import ui.bindings.DialogTitleBinding as LayoutBinding

import editor.PhotoEditorFragmentFactory

import gallery.GalleryFragment

import kotlinx.coroutines.launch

import app.license.LicenseSession

import app.editor4.p0_2

import app.fragment.PermissionNotGrantedFragment as PermissionFragment

import app.effects.parcel.ImageInfo as PhotoEditorParams

import photocreation.PhotoCreationViewModel
import photocreation.PhotoExportManager

import player.PhotoPlayer

import app.config.PhotoEditorConfig

import animation2.UiHelpersKt as PermissionUtils
import app.garnerex.ActivityResultHandler

class PhotoCreationActivity : AppCompatActivity() {
    /**
     * Read on first access rather than at construction, when the intent is not yet set; a missing
     * extra yields a default PhotoEditorConfig. LazyThreadSafetyMode.NONE does no locking, so two
     * threads reading it first at the same moment could each run the initializer.
     */
    private val config = lazy(LazyThreadSafetyMode.NONE) {
        intent.getParcelableExtra<PhotoEditorConfig>("EXTRA_PHOTO_EDITOR_CONFIG") ?: PhotoEditorConfig()
    }

    fun getConfig(): PhotoEditorConfig = config.value

    val exportManager = PhotoExportManager()
    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires; the map of permission to granted flag goes to an
     * ActivityResultHandler built with 2 and this activity.
     */
    val pickerLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        ActivityResultHandler(2, this).onActivityResult(it)
    }

    val viewModel by viewModels<PhotoCreationViewModel> { defaultViewModelProviderFactory }
    /**
     * Can be null or Uri.EMPTY; openPhotoEditor sends both cases to the gallery.
     */
    private val photoUri = lazy(LazyThreadSafetyMode.NONE) {
        intent.getParcelableExtra<Uri>("EXTRA_PHOTO_URI")
    }
    @JvmField
    val editorArgs = lazy(LazyThreadSafetyMode.NONE) {
        intent.getBundleExtra("EXTRA_EDITOR_ARGS")
    }
    /**
     * Stays null until onCreate has found every required view, which is why the !! right after the
     * assignment cannot fail.
     */
    var binding: LayoutBinding? = null

    override fun attachBaseContext(context: Context?) {
        // The extra defaults to true, so the font scale is pinned to 1.0 unless the intent passes
        // false explicitly; for example, a device scale of 1.3 becomes 1.0 here. The override is
        // applied before super.attachBaseContext because it is only accepted before the resources
        // are first created.
        if (intent?.getBooleanExtra("EXTRA_KEEP_SYSTEM_FONTS_SCALE", true) != false) {
            Log.d("PhotoCreationActivity", "Keep system fonts scale")
            val configuration = context?.resources?.configuration
            val updatedConfig = Configuration(configuration)
            updatedConfig.fontScale = 1.0f
            applyOverrideConfiguration(updatedConfig)
        }
        super.attachBaseContext(context)
    }

    override fun onBackPressed() {
        // An open SharingFragment is popped so that back returns to the screen under it; in every
        // other case the default behaviour runs.
        if (supportFragmentManager.findFragmentByTag("SharingFragment") != null) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_photo_creation, null, false)
        // Holds the ID currently being looked up, so the exception at the end can name whichever
        // view was missing; it is advanced before each next lookup.
        var missingId = R.id.fragmentContainerView
        val fragmentContainerView =
            ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentContainerView)
        if (fragmentContainerView != null) {
            val rootLayout = view as FrameLayout
            missingId = R.id.revokedLicenseParentView
            val revokedLicenseParentView =
                ViewBindings.findChildViewById<View>(view, R.id.revokedLicenseParentView)
            if (revokedLicenseParentView != null) {
                // Plays the same role as missingId for the children of the revoked-license view.
                var missingChildId = R.id.revokedLicenseButton
                val revokedLicenseButton = ViewBindings.findChildViewById<AppCompatButton>(
                    revokedLicenseParentView, R.id.revokedLicenseButton
                )
                if (revokedLicenseButton != null) {
                    val revokedLicenseLayout = revokedLicenseParentView as ConstraintLayout
                    missingChildId = R.id.revokedLicenseMessage
                    val revokedLicenseMessage = ViewBindings.findChildViewById<TextView>(
                        revokedLicenseParentView, R.id.revokedLicenseMessage
                    )
                    if (revokedLicenseMessage != null) {
                        // The last argument selects which layout the binding holds
                        val revokedLicenseBinding = LayoutBinding(
                            revokedLicenseLayout as View, revokedLicenseButton as View, revokedLicenseLayout as View, revokedLicenseMessage as Any, 6
                        )
                        // The outer binding wraps the root frame, the fragment container and the
                        // nested revoked-license binding.
                        binding = LayoutBinding(rootLayout, fragmentContainerView, rootLayout, revokedLicenseBinding, 4)
                        setContentView(binding!!.root)
                        Log.d(TAG, "Photo Editor Config ${getConfig()}")

                        val fenriroLicense = LicenseSession.getLicense()
                        if (fenriroLicense.supportsPhotoEditor) {
                            // Face AR must be licensed either in general or for the photo editor
                            // only; without either flag the activity finishes.
                            if (!fenriroLicense.supportsFaceAR && !fenriroLicense.faceARonlyForPhotoEditor) {
                                Log.e(TAG, "!!! PHOTO EDITOR SDK MUST INCLUDE FACE AR SDK !!!")
                                finish() // finish this Activity
                            } else {
                                val value = viewModel
                                Log.d(TAG, "onCreate")
                                // checkLicense runs in the view model's scope, so it outlives a
                                // recreated activity, while observeLicense runs in lifecycleScope
                                // and is cancelled when this activity is destroyed.
                                value.viewModelScope.launch {
                                    value.checkLicense()
                                }
                                lifecycleScope.launch {
                                    viewModel.observeLicense(this@PhotoCreationActivity)
                                }
                                // This only logs, and setup continues without face recognition.
                                if (fenriroLicense.maxFaces == 0) {
                                    Log.e(TAG, "!!! The LICENSE DOES NOT SUPPORT FACE RECOGNITION FEATURE !!!")
                                }
                            }
                        } else {
                            Log.e(TAG, "!!! THE LICENSE DOES NOT SUPPORT PHOTO EDITOR SDK !!!")
                            finish() // finish this Activity
                        }
                        // Each path that found all the views returns here, so reaching the code
                        // below means a lookup came back null.
                        return
                    }
                }
                val resourceName = revokedLicenseParentView.resources.getResourceName(missingChildId)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onResume() {
        super.onResume()
        // The PermissionFragment check keeps this from opening the editor again on every resume;
        // it fires only while the permission screen is in the container and the permissions are
        // now granted.
        if (PermissionUtils.hasPermissions(this, PermissionUtils.IMAGE_PERMISSIONS)) {
            val fragments = supportFragmentManager.fragments
            val hasPermissionFragment = fragments.isNotEmpty() && fragments.any { it is PermissionFragment }

            if (hasPermissionFragment) {
                openPhotoEditor()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val viewModel = viewModel
        Log.d(TAG, "onDestroy")
        // The shared session fields are reset together under the class lock, so code that
        // synchronizes on the same object sees either the old values or the cleared ones, never a
        // mix.
        synchronized(LicenseSession::class.java) {
            Log.d("FenriroLicense", "Release license")
            LicenseSession.manager = null
            LicenseSession.status = null
            LicenseSession.token = ""
            LicenseSession.license = null
        }
        Log.d("FenriroPhotoPlayer", "Destroy")
        // The renderer is closed and the resource manager released, then both are nulled; because
        // of the ?. calls, a later call finds nothing to close.
        PhotoPlayer.playerRenderer?.close()
        PhotoPlayer.playerRenderer = null
        PhotoPlayer.resourceManager?.release()
        PhotoPlayer.resourceManager = null
    }

    fun openGallery() {
        val fragmentManager = supportFragmentManager
        val beginTransaction = fragmentManager.beginTransaction()
        // replace drops whatever the container holds, whether the permission screen or the editor,
        // and the transaction is not added to the back stack.
        beginTransaction.replace(
            R.id.fragmentContainerView, GalleryFragment(), null
        )
        beginTransaction.commit()
    }

    fun openPhotoEditor() {
        photoUri.value.let { uri ->
            when {
                uri == null -> openGallery()
                // Null, empty and URIs accepted by d_2.W all lead to the gallery, and only the
                // empty and d_2.W cases are logged.
                uri == Uri.EMPTY -> {
                    Log.w(TAG, "Empty uri not allowed here, opening gallery")
                    openGallery()
                }
                com.bumptech.glide.d_2.W(uri) -> {
                    Log.w(TAG, "Photo Editor SDK does not support image as URL")
                    openGallery()
                }
                else -> {
                    // The tag check stops a second editor from being added when onResume calls
                    // this again.
                    if (supportFragmentManager
                            .findFragmentByTag("PhotoEditorFragment") == null
                    ) {
                        val size = try {
                            val options: BitmapFactory.Options = BitmapFactory.Options()
                            // Only the bounds are decoded, so no pixels are allocated; if decoding
                            // fails, outWidth and outHeight stay at -1.
                            options.inJustDecodeBounds = true
                            // The stream is opened twice because the first one is consumed by
                            // ExifInterface, and use closes each one. A missing EXIF orientation
                            // falls back to 0.
                            val stream = contentResolver.openInputStream(uri)
                            val exif = stream?.use { ExifInterface(it) }
                            val orientation: Int = exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0) ?: 0
                            contentResolver.openInputStream(uri).use {
                                BitmapFactory.decodeStream(it, null, options)
                            }
                            val x: Int
                            val y: Int
                            if (options.outWidth != -1 && options.outHeight != -1) {
                                // EXIF orientations 6 and 8 are rotated by 90 and 270 degrees
                                if (orientation == 6 || orientation == 8) {
                                    // For example, a 4000x3000 image with orientation 6 is
                                    // measured as 3000 wide and 4000 high.
                                    x = options.outHeight
                                    y = options.outWidth
                                } else {
                                    x = options.outWidth
                                    y = options.outHeight
                                }
                            } else {
                                x = 0
                                y = 0
                            }
                            Size(x, y)
                        } catch (e: Exception) {
                            // Any exception while opening or decoding gives a 0x0 size, and the
                            // editor is still created with it.
                            Size(0, 0)
                        }

                        // The image parameters take height before width; the fragment tag matches
                        // the one checked above.
                        p0_2.d(
                            supportFragmentManager,
                            PhotoEditorFragmentFactory.create(
                                PhotoEditorParams(uri, size.height, size.width),
                                getConfig().exportDir,
                                editorArgs.value ?: Bundle()
                            ),
                            "PhotoEditorFragment",
                            R.id.fragmentContainerView,
                            false
                        )
                    }
                }
            }
        }
    }

    fun publishToGallery(result: Uri): Uri {
        // When saving to the gallery is off, the exported URI is returned unchanged.
        return if (getConfig().saveToGallery) {
            Log.d("PhotoExportManager", "Publish to gallery = $result")
            val values = ContentValues()
            values.put("title", result.encodedPath)
            values.put("mime_type", "image/jpeg")
            // date_added is stored in seconds and datetaken in milliseconds, matching the units of
            // those MediaStore columns.
            values.put("date_added", System.currentTimeMillis() / 1000)
            values.put("datetaken", System.currentTimeMillis())
            // If the insert returns null, nothing is copied and Uri.EMPTY is returned.
            val galleryUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (galleryUri != null) {
                // If either stream fails to open, the new row keeps no image bytes, but its URI is
                // still returned.
                contentResolver.openOutputStream(galleryUri)?.use { output ->
                    contentResolver.openInputStream(result)?.use { input ->
                        input.copyTo(output)
                    }
                }
            }
            galleryUri ?: Uri.EMPTY
        } else {
            result
        }
    }

    companion object {
        private const val TAG = "PhotoCreation"
    }
}
