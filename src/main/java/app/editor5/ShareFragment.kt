/*
 * Shows a sharing screen for a photo. onCreateView inflates the layout and builds a
 * PlayerOverlayBinding from its child views, throwing if any is missing. onViewCreated then sets
 * two views' visibility from lazily computed flags, starts an IO coroutine to load the photo
 * preview and attaches click listeners. The photo Uri, both flags and bitmapCache are each
 * computed once, on first access, from a ShareStateLambda with its own index. createShareIntent
 * and startChooser build and launch an ACTION_SEND for that Uri.
 */
package app.editor5

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.fenriro.sdk.ve.demo.R
import ui.bindings.PlayerOverlayBinding
import app.ui.support.GlideBitmapLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareFragment : Fragment() {

    /**
     * Set by onCreateView only when every view is found; onViewCreated asserts it is non-null, so
     * it must run after a successful onCreateView.
     */
    private var binding: PlayerOverlayBinding? = null

    @JvmField
    val photoUri = lazy(LazyThreadSafetyMode.NONE) {
        ShareStateLambda(this, 3).invoke() as Uri?
    }

    private val showSavedLayout by lazy(LazyThreadSafetyMode.NONE) {
        ShareStateLambda(this, 2).invoke() as Boolean
    }

    private val showSharingButtons by lazy(LazyThreadSafetyMode.NONE) {
        ShareStateLambda(this, 0).invoke() as Boolean
    }

    internal val bitmapCache by lazy(LazyThreadSafetyMode.NONE) {
        ShareStateLambda(this, 1).invoke() as GlideBitmapLoader
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_sharing, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.backButton
        // Each lookup stores its id in missingId before searching, so a null result leaves the
        // block with the id of the first missing view. For example, if facebookBtn is absent,
        // missingId is R.id.facebookBtn and the exception names that resource.
        run bind@{
            val backButton = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.backButton)
                ?: return@bind
            missingId = R.id.closeButton
            val closeButton = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.closeButton)
                ?: return@bind
            missingId = R.id.facebookBtn
            val facebookBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.facebookBtn)
                ?: return@bind
            missingId = R.id.imageView
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
                ?: return@bind
            missingId = R.id.instagramBtn
            val instagramBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.instagramBtn)
                ?: return@bind
            missingId = R.id.otherBtn
            val otherBtn = ViewBindings.findChildViewById<ImageView>(view, R.id.otherBtn)
                ?: return@bind
            missingId = R.id.savedLayout
            val savedLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.savedLayout)
                ?: return@bind
            missingId = R.id.sharingButtons
            val sharingButtons = ViewBindings.findChildViewById<Group>(view, R.id.sharingButtons)
                ?: return@bind
            missingId = R.id.textView
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textView)
                ?: return@bind
            missingId = R.id.textView4
            val textView4 = ViewBindings.findChildViewById<TextView>(view, R.id.textView4)
                ?: return@bind
            missingId = R.id.textView5
            val textView5 = ViewBindings.findChildViewById<TextView>(view, R.id.textView5)
                ?: return@bind
            // The cast requires the layout root to be a ConstraintLayout, or it throws
            // ClassCastException.
            val root = view as ConstraintLayout
            binding = PlayerOverlayBinding(
                root, backButton, closeButton, facebookBtn, imageView, instagramBtn,
                otherBtn, savedLayout, sharingButtons, textView, textView4, textView5
            )
            // Returning here skips the throw below, which is reached only when one of the eleven
            // lookups fails.
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding: PlayerOverlayBinding = this.binding!!

        // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
        binding.controlsRow.visibility = if (showSavedLayout) View.VISIBLE else View.INVISIBLE
        binding.seekBar.visibility = if (showSharingButtons) View.VISIBLE else View.INVISIBLE
        // Without a Uri no preview is loaded; the coroutine belongs to lifecycleScope and is
        // cancelled with the fragment's lifecycle.
        photoUri.value?.let { uri ->
            lifecycleScope.launch(Dispatchers.IO) {
                loadSharingImage(uri, binding)
            }
        }

        // The five listeners each get this fragment and a distinct index from 0 to 4.
        binding.barrier.setOnClickListener(ShareClickListener(this, 0))
        binding.iconExtra.setOnClickListener(
            ShareClickListener(
                this,
                1
            )
        )
        binding.iconStart.setOnClickListener(
            ShareClickListener(
                this,
                2
            )
        )
        binding.panel.setOnClickListener(
            ShareClickListener(
                this,
                3
            )
        )
        binding.progress.setOnClickListener(
            ShareClickListener(
                this,
                4
            )
        )
    }


    /**
     * The argument is used as a package name, not as an action. A blank value leaves the intent
     * open to any app, and anything else limits it to that package.
     */
    fun createShareIntent(action: String) = Intent().apply {
        this.action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_STREAM, photoUri.value)
        type = "image/*"
        if (action.isNotBlank()) {
            setPackage(action)
        }
    }


    /**
     * Wraps the intent in a chooser with no title; if no activity can handle it, the
     * ActivityNotFoundException is logged as a warning instead of propagating.
     */
    fun startChooser(intent: Intent) {
        try {
            startActivity(Intent.createChooser(intent, null))
        } catch (e: ActivityNotFoundException) {
            Log.w(
                "SharingFragment",
                e.message ?: "",
                null
            )
        }
    }

    companion object {
        const val FLAGS = 0
    }
}
