/*
 * Checks by reflection that the program's view bindings build without errors and leave no public
 * View field null. The first test scans the class path for concrete ViewBinding classes with a
 * static inflate or bind. It builds each one either through inflate, with arguments made from the
 * parameter types, or through bind on the layout listed in boundLayouts. The second test
 * constructs widgets that make their own binding and reads that binding's field. The third
 * attaches a plain Fragment with a given layout to an activity and hands it to a
 * ViewBindingFactory. Each test collects one message per failing class and then fails once with
 * the whole list.
 */
package androidx.viewbinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriro.sdk.ve.demo.R
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertTrue
import org.xmlpull.v1.XmlPullParser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every binding class of the program inflates its layout through its own inflate/bind and finds the views it binds. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /**
     * The class path root is three directories above androidx/viewbinding/ViewBinding.class, and
     * File(toURI) needs a file: URL, so only classes in that same directory tree are found. Nested
     * classes, whose file names contain '$', are skipped.
     */
    private fun bindingClasses(): List<Class<*>> {
        val here = javaClass.classLoader!!.getResource("androidx/viewbinding/ViewBinding.class")!!
        val root = File(here.toURI()).parentFile.parentFile.parentFile
        return root.walkTopDown().filter { it.name.endsWith("Binding.class") && '$' !in it.name }
            .map { Class.forName(it.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.')) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) && !it.isInterface && !Modifier.isAbstract(it.modifiers) }
            .filter { c -> c.methods.any { (it.name == "inflate" || it.name == "bind") && Modifier.isStatic(it.modifiers) } }
            .toList()
    }

    /** Inflates through the binding's own static inflate, into a parent of the type that it asks for. */
    private fun inflate(type: Class<*>, inflater: LayoutInflater): ViewBinding {
        // Of several inflate overloads, the one with the most parameters is used, so a binding
        // offering both inflate(inflater) and inflate(inflater, parent, attach) also gets a
        // parent.
        val method = type.methods.filter { it.name == "inflate" && Modifier.isStatic(it.modifiers) }.maxBy { it.parameterCount }
        // Each parameter is filled by its type: the inflater itself, false for any boolean, and
        // otherwise a new instance made through a (Context) constructor. A plain ViewGroup is
        // abstract, so a FrameLayout is made in its place, and a RecyclerView parent gets a
        // LinearLayoutManager. A type without a public (Context) constructor throws, and the
        // caller records that as the class's failure.
        val args = method.parameterTypes.map { param ->
            when {
                param == LayoutInflater::class.java -> inflater
                param == Boolean::class.javaPrimitiveType -> false
                else -> (if (param == ViewGroup::class.java) FrameLayout::class.java else param)
                    .getConstructor(Context::class.java).newInstance(inflater.context)
                    .also { (it as? RecyclerView)?.layoutManager = LinearLayoutManager(inflater.context) }
            }
        }
        // The method is static, so the receiver is null. An exception thrown inside inflate comes
        // back wrapped in InvocationTargetException.
        return method.invoke(null, *args.toTypedArray()) as ViewBinding
    }

    /** The layouts of the bindings that have only bind(View): each as the screen or view that binds it inflates it. */
    private val boundLayouts = mapOf(
        "ui.bindings.TrackCutBinding" to R.layout.fragment_track_cut_bottom_sheet,
        "ui.bindings.GarneRexBinding" to R.layout.fragment_audio_browser,
        "ui.bindings.DialogTitleBinding" to R.layout.dialog_title,
        "app.editor.binding.FragmentDraftsBinding" to R.layout.fragment_drafts,
        "app.editor.binding.PlaybackEditorBinding" to R.layout.fragment_timeline_editor,
        "app.editor.binding.CaptionsPanelBinding" to R.layout.captions_bottom_sheet,
        "app.editor.binding.InteractionCancelBinding" to R.layout.fragment_editor_interaction_on_video,
        "app.editor.binding.TimelineContainerV2Binding" to R.layout.new_view_media_timeline_container,
        "app.editor.binding.TimelineContainerBinding" to R.layout.view_timeline_container,
        "app.editor.binding.CaptionsEditingBinding" to R.layout.captions_editing_bottom_sheet,
        "app.ui.binding.TwoRecyclerBinding" to R.layout.fragment_pip_settings,
        "app.ui.binding.EditorBinding" to R.layout.fragment_hands_free,
        "app.ui.binding.TwoTextBinding" to R.layout.camera_reset_gallery_dialog,
        "app.ui.binding.RecyclerTextBinding" to R.layout.fragment_green_screen,
        "app.ui.binding.FiveTextBinding" to R.layout.camera_reset_dialog,
        "app.ui.binding.CameraBinding" to R.layout.fragment_camera,
        "app.video.sharing.FragmentVideoSharingBinding" to R.layout.fragment_video_sharing,
        "app.databinding.EffectsSheetBinding" to R.layout.effects_v2_bottom_sheet,
        "bindings.MergeBinding" to R.layout.fragment_video_preview_v2,
        "com.fenriro.sdk.veui.databinding.FragmentLoadingBinding" to R.layout.fragment_loading,
        "com.fenriro.sdk.veui.databinding.CaptionsDeleteDialogFragmentBinding" to R.layout.captions_delete_dialog_fragment,
        "com.fenriro.sdk.veui.databinding.DialogEditTrackBinding" to R.layout.dialog_edit_track,
        "com.fenriro.sdk.veui.databinding.FragmentAutocutBinding" to R.layout.fragment_autocut,
        "com.fenriro.sdk.veui.databinding.FragmentAutocutProgressDialogBinding" to R.layout.fragment_autocut_progress_dialog,
        "com.fenriro.sdk.garnerex.databinding.FragmentGarneRexV2SearchBinding" to R.layout.fragment_audio_browser_v2_search,
        "ui.bindings.MusicSearchBinding" to R.layout.fragment_audio_browser_v2_search,
    )

    /** Inflates a layout as its screen does (a merge layout into its parent) and binds it through the binding's bind. */
    private fun bind(type: Class<*>, inflater: LayoutInflater, layout: Int): ViewBinding {
        val parser = inflater.context.resources.getLayout(layout)
        // Parsing only advances to the first START_TAG, so parser.name below is the layout's root
        // element, for example merge.
        while (parser.next() != XmlPullParser.START_TAG) Unit
        // Only classes kept for having a static inflate or bind and lacking inflate reach here, so
        // a static bind exists.
        val method = type.methods.first { it.name == "bind" && Modifier.isStatic(it.modifiers) }
        // When bind asks for a concrete ViewGroup subclass, that class is made as the parent,
        // since a merge layout's children belong in it. For View or plain ViewGroup, a FrameLayout
        // is used.
        val host = method.parameterTypes[0].takeIf { ViewGroup::class.java.isAssignableFrom(it) && it != ViewGroup::class.java }
        val parent = (host?.getConstructor(Context::class.java)?.newInstance(inflater.context) ?: FrameLayout(inflater.context)) as ViewGroup
        // A normal root is inflated with the parent's layout params but left unattached, and is
        // itself bound. A merge layout goes into an empty parent, which is then bound. A parent
        // whose constructor already filled it is bound as it stands.
        val view = when {
            parser.name != "merge" -> inflater.inflate(layout, parent, false)
            parent.childCount == 0 -> parent.also { inflater.inflate(layout, it, true) }
            else -> parent // a view that inflates its merge layout into itself
        }
        return method.invoke(null, view) as ViewBinding
    }

    @Test
    fun eachBindingInflatesItsLayoutAndFindsItsViews() {
        // An AppCompat theme lets layouts that use AppCompat widgets or theme attributes inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar)
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        val types = bindingClasses()
        // The lower bound on the count stops the test from passing when the scan finds few or no
        // classes; with none, the loop would record no failures.
        assertTrue("binding classes found: ${types.size}", types.size > 55)
        for (type in types) {
            try {
                // Bindings without inflate need an entry in boundLayouts. For a missing entry
                // getValue throws NoSuchElementException, which is recorded as that class's
                // failure.
                val binding = if (type.methods.any { it.name == "inflate" && Modifier.isStatic(it.modifiers) }) inflate(type, inflater)
                    else bind(type, inflater, boundLayouts.getValue(type.name))
                val unbound = unbound(binding)
                if (binding.root == null || unbound.isNotEmpty()) failures += "${type.name}: unbound $unbound"
            } catch (e: Throwable) {
                // The last cause in the chain is reported, because reflective calls wrap the real
                // error. It is cut to 300 characters so each failure stays one short entry.
                failures += "${type.name}: ${generateSequence(e) { it.cause }.last().toString().take(300)}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    /**
     * Only public instance fields (Class.fields) typed as a View are checked. Fields of other
     * types, such as nested bindings, are not counted.
     */
    private fun unbound(binding: ViewBinding) = binding.javaClass.fields
        .filter { !Modifier.isStatic(it.modifiers) && View::class.java.isAssignableFrom(it.type) && it.get(binding) == null }
        .map { it.name }

    /** The widgets that inflate their own layout and build their binding in the constructor find all its views. */
    @Test
    fun widgetsBuildTheirBindingsFromTheirLayouts() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar)
        val widgets = listOf(
            "com.fenriro.sdk.veui.ui.widget.TimeLineEditorView", "com.fenriro.sdk.veui.ui.widget.music.VoiceRecordingButton",
            "com.fenriro.sdk.veui.ui.widget.music.MediaTrimmerContainerView", "com.fenriro.sdk.veui.ui.PlaybackControllerView",
            "com.fenriro.sdk.veui.ui.widget.EditorOverlayView", "com.fenriro.sdk.veui.ui.widget.BoardView",
            "com.fenriro.sdk.cameraui.ui.widget.CheckableThumbView", "com.fenriro.sdk.veui.ui.widget.ActionableEffectView",
            "com.fenriro.sdk.veui.ui.captions.CaptionsStyleActionView", "com.fenriro.sdk.veui.ui.editor.v2.VideoEditorV2TextActionsView",
        )
        val failures = mutableListOf<String>()
        for (name in widgets) {
            try {
                // Each widget gets an empty attribute set through its (Context, AttributeSet)
                // constructor, so no XML attributes reach the binding built there.
                val view = Class.forName(name).getConstructor(Context::class.java, AttributeSet::class.java).newInstance(context, Robolectric.buildAttributeSet().build())
                // The first declared field whose type is a ViewBinding is taken, and made
                // accessible since it may be private. A widget without such a field throws, and
                // the throw is recorded.
                val field = view.javaClass.declaredFields.first { ViewBinding::class.java.isAssignableFrom(it.type) }.apply { isAccessible = true }
                val binding = field.get(view) as ViewBinding
                val unbound = unbound(binding)
                if (unbound.isNotEmpty()) failures += "$name: unbound $unbound"
            } catch (e: Throwable) {
                failures += "$name: ${generateSequence(e) { it.cause }.last().toString().take(300)}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    /** The screens that bind their views through a binding factory kind find them in the layout that they inflate. */
    @Test
    fun factoryKindsBindTheirScreensLayouts() {
        // Each entry pairs a factory, built with its kind number, with the layout its screen
        // inflates and a screen name used only in failure messages.
        val screens = listOf(
            Triple(app.editor7.ViewBindingFactory(23), R.layout.edit_volume_v2_bottom_sheet, "EditVolumeBottomSheet"),
            Triple(app.editor3.ViewBindingFactory(14), R.layout.text_style_bottom_sheet, "TextStyleBottomSheetFragment"),
            Triple(app.editor3.ViewBindingFactory(15), R.layout.fragment_video_trimmer, "VideoTrimmerFragment"),
            Triple(app.editor7.ViewBindingFactory(19), R.layout.fragment_adjust_audio_v2, "AdjustAudioFragment"),
            Triple(app.editor7.ViewBindingFactory(26), R.layout.speed_v2_bottom_sheet, "SpeedBottomSheet"),
        )
        // One started activity hosts every screen in turn.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val failures = mutableListOf<String>()
        for ((factory, layout, screen) in screens) {
            try {
                // Fragment(layoutId) inflates that layout as its view, and commitNow adds it
                // synchronously, so the view exists before the factory runs.
                val fragment = Fragment(layout)
                activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
                // A result that is not a ViewBinding fails the cast and is recorded.
                val binding = factory.invoke(fragment) as ViewBinding
                val unbound = unbound(binding)
                if (unbound.isNotEmpty()) failures += "$screen: unbound $unbound"
                // The fragment is removed before the next screen is added, but only when every
                // step above succeeded.
                activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            } catch (e: Throwable) {
                failures += "$screen: ${generateSequence(e) { it.cause }.last().toString().take(300)}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
