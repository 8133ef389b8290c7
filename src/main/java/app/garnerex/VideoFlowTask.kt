/*
 * Runs one of several unrelated operations, picked by the integer branch and fed by three untyped
 * constructor values (payload, context, state) that invoke casts to the types that branch expects.
 * The branches cover a loading-state UI update, building a k_2 from tracks and an export thread,
 * putting a saved fragment stack back into the activity, building serializable music effects,
 * resolving a Java generic supertype, reading a length-delimited protobuf message, cleaning
 * certificate chains and choosing proxies. Every branch number other than 0 through 8 falls
 * through to the dependency lookup. If a value does not fit its branch, invoke throws
 * ClassCastException before any work is done.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.garnerex

import android.content.Context
import android.util.Log
import androidx.core.view.isVisible
import app.audio.mixer.MediaSource
import audio.browser.InProgress
import app.effects.ui.BaseDialogFragment as BaseFragment
import app.camera3.CameraFragment
import app.draft.TrackData
import app.editor3.VideoEditorFragment
import app.extensions.isAvailable
import navigation.replaceFragment
import app.editor4.EffectUtils.Companion.toSerializableMusicEffects
import app.session2.RestoreSessionArgs
import app.trimmer.VideoTrimmerFragment
import app.util.AppUtils
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.ve.flow.VideoCreationActivity
import com.fenriro.sdk.ve.media.AudioMixer as k_2
import com.bumptech.glide.c_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import editor2.EditorFragment
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext as ParserHolder
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError as f_2
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList
import kotlin.reflect.jvm.internal.impl.protobuf.Parser as StreamParser
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassDescriptorRef
import kotlin.jvm.internal.ClassBasedDeclarationContainer as JavaClassHolder
import kotlin.reflect.jvm.internal.KTypeImpl as TypeRef
import kotlin.reflect.jvm.internal.toJavaClass
import kotlin.reflect.jvm.internal.impl.types.KotlinType as KotlinTypeRef
import session.EditSession
import ui.bindings.GarneRexBinding
import video.export.ExportAudioThread
import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import java.net.Proxy
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.Stack

class VideoFlowTask(
    private val payload: Any?,
    private val context: Any?,
    private val state: Any?,
    private val branch: Int,
) : Function0<Any?> {

    /* ── Branch 0: loading UI update ─────────────────────────── */
    @JvmName("execute0")
    private fun execute(
        binding: GarneRexBinding,
        fragment: GarneRexFragment2,
        event: InProgress,
    ) {
        // A retry keeps the connection-error view on screen and only swaps its button for the
        // progress bar, while a fresh load hides both error views and resets the list area.
        if (event.isRetry) {
            binding.garneRexConnectionErrorProgressBar.isVisible = true
            binding.garneRexConnectionErrorBtn.isVisible = false
        } else {
            AppUtils.animateFadeVisibility(binding.errorView, false)
            AppUtils.animateFadeVisibility(binding.garneRexConnectionErrorView, false)
            // While loading, the footer adapter holds the shared placeholder item in place of its
            // earlier content.
            fragment.trackFooterAdapter.setItem(PlaceholderItem.instance)
            binding.garneRexTrackSearch.isVisible = true
            binding.garneRexTrackSearch.isActivated = false
            // Removing at index 0 until the count reaches zero drops every decoration added
            // earlier, because each removal shifts the rest down one place.
            while (binding.garneRexTrackList.itemDecorationCount > 0) binding.garneRexTrackList.removeItemDecorationAt(0)
        }
    }

    /* ── Branch 1: audio mixer factory ───────────────────────── */
    @JvmName("execute1")
    private fun execute(
        ctx: Context,
        tracks: List<TrackData>,
        exportThread: ExportAudioThread,
    ): k_2 = k_2(
        ctx,
        tracks,
        { chunk: Any? -> exportThread.onMixedSamples(chunk as app.audio.mixer.SampleChunk) },
        exportThread.sourceMap,
    )

    /* ── Branch 2: session restore ───────────────────────────── */
    @JvmName("execute2")
    private fun execute(
        args: RestoreSessionArgs,
        activity: VideoCreationActivity,
        stack: Stack<BaseFragment>,
    ) {
        // The two activity calls happen only when the saved session is non-empty and isAvailable
        // returns true for activity.P().
        if (args.session.isNotEmpty()) {
            if (isAvailable(activity.P())) {
                activity.K()
            }
        }
        // Set once a trimmer or editor fragment has been put back
        var hasEditingFragment = false
        // Popping empties the caller's stack, and fragments are handled in last-pushed-first
        // order: if Camera was pushed before Editor, the Editor is replaced in first and the
        // Camera second.
        while (stack.isNotEmpty()) {
            val fragment = stack.pop()
            Log.d("VideoCreationActivity", "Restore session fragment = $fragment")
            // Each restored type gets its own tag, and VideoEditorFragment is tagged
            // "VEV2EditorFragment". A fragment of any other type is popped and logged but not put
            // back.
            when (fragment) {
                is CameraFragment -> replaceFragment(
                    activity.supportFragmentManager,
                    fragment,
                    "CameraFragment",
                    R.id.videoCreationFragmentContainer,
                    true,
                )
                is VideoTrimmerFragment -> {
                    replaceFragment(
                        activity.supportFragmentManager,
                        fragment,
                        "VideoTrimmerFragment",
                        R.id.videoCreationFragmentContainer,
                        true,
                    )
                    // Trimmer and editor fragments set the flag, and camera fragments do not.
                    hasEditingFragment = true
                }
                is EditorFragment -> {
                    replaceFragment(
                        activity.supportFragmentManager,
                        fragment,
                        "EditorFragment",
                        R.id.videoCreationFragmentContainer,
                        true,
                    )
                    hasEditingFragment = true
                }
                is VideoEditorFragment -> {
                    replaceFragment(
                        activity.supportFragmentManager,
                        fragment,
                        "VEV2EditorFragment",
                        R.id.videoCreationFragmentContainer,
                        true,
                    )
                    hasEditingFragment = true
                }
            }
        }
        // Runs the queued replacements now, so they are committed before the container is shown.
        activity.supportFragmentManager.executePendingTransactions()
        // The container is shown only if a trimmer or editor fragment was restored, never for a camera-only
        // stack.
        if (hasEditingFragment) {
            activity.showContainer()
        }
        // This is logged once the loop has run, even when the stack started out empty.
        Log.d("VideoCreationActivity", "Session restored successfully!")
    }

    /* ── Branch 3: createMusicEffect ─────────────────────────── */
    @JvmName("execute3")
    private fun execute(
        session: EditSession,
        trackData: TrackData,
        mediaSources: List<MediaSource>,
    ): List<*> {
        // The effect starts at the track's fromMs value and lasts for the summed durations of all
        // sources. For example, sources of 2_000_000 and 3_000_000 give 5_000_000, and an empty
        // list gives 0.
        val timingUs = trackData.fromMs
        val durationUs = mediaSources.sumOf { it.durationUs }
        // Exactly one effect is created, with 0L passed in the second and fifth argument places,
        // and the one-item list is turned into its serializable form.
        return listOf(
            session.createMusicEffect(trackData, 0L, timingUs, durationUs, 0L),
        ).toSerializableMusicEffects()
    }

    /* ── Branch 4: superclass resolution ─────────────────────── */
    private fun execute(
        selfType: KotlinTypeRef,   // from payload
        currentType: TypeRef,       // from context
        genericReflection: JavaClassHolder,  // from state
    ): Type {
        // The type's constructor must point at a class descriptor. Any other descriptor, such as a
        // type parameter's, throws f_2.
        val selfDescription = selfType.constructor.declarationDescriptor
        if (selfDescription !is ClassDescriptorRef) {
            throw f_2("Supertype not a class: $selfDescription")
        }
        // A descriptor that toJavaClass cannot map to a Java class also throws f_2.
        val superReflection = selfDescription.toJavaClass()
            ?: throw f_2("Unsupported superclass of $currentType: $selfDescription")

        // The direct superclass is checked first. On a match, genericSuperclass is returned, so
        // type arguments are kept instead of returning the raw class.
        val isSuperclass = genericReflection.jClass.superclass == superReflection
        return when {
            isSuperclass -> genericReflection.jClass.genericSuperclass
            else -> {
                val interfaces = genericReflection.jClass.interfaces
                // Java reflection lists genericInterfaces in the same order as interfaces, so the
                // index found here picks out the matching generic interface. An index of -1 means
                // the class does not implement it at all.
                val interfaceIndex = interfaces.indexOf(superReflection)
                if (interfaceIndex < 0) {
                    throw f_2("No superclass of $currentType in Java reflection for $selfDescription")
                }
                genericReflection.jClass.genericInterfaces[interfaceIndex]
            }
        }
    }

    /* ── Branch 5: stream parse ──────────────────────────────── */
    private fun execute(
        source: StreamParser<*>,
        okioSource: ByteArrayInputStream,
        parser: ParserHolder,
    ): Any? {
        // parseDelimitedFrom reads a varint length prefix and then that many bytes, resolving
        // extensions through the registry held by the parser's components.
        return source.parseDelimitedFrom(okioSource, parser.components.extensionRegistryLite)
    }

    /* ── Branches 6-7: certificate matching ──────────────────── */
    private fun execute6(
        pinning: CertificatePinner,
        certs: List<Certificate?>,
        hostname: String,
    ): List<X509Certificate> {
        // When the pinner has no chain cleaner, the certificates pass through unchanged. Either
        // way, each element is then cast to X509Certificate.
        return (pinning.certificateChainCleaner?.clean(certs as List<Certificate>, hostname) ?: certs).map { it as X509Certificate }
    }

    private fun execute7(
        pinning: CertificatePinner,
        prev: Handshake,
        hostname: Address,
    ): List<Certificate> {
        // The previous handshake's peer certificates are cleaned against the host of the address
        // URL. The !! throws NullPointerException when the pinner has no cleaner.
        return pinning.certificateChainCleaner!!.clean(prev.peerCertificates, hostname.url.host)
    }

    /* ── Branch 8: proxies.select → List<Proxy> ──────────────── */
    private fun execute(
        client: Address,
        proxyOverride: Proxy?,
        uriSource: HttpUrl,
    ): List<Proxy> {
        // An explicit proxy wins and is returned as a one-item list, and the address's proxy
        // selector is never asked.
        return if (proxyOverride != null) {
            listOf(proxyOverride)
        } else {
            val uri = uriSource.toUri()
            when {
                // A URI without a host skips the selector and gets a direct connection.
                uri.host == null -> immutableListOf(Proxy.NO_PROXY)
                else -> {
                    val proxiesOrNull = client.proxySelector.select(uri)
                    // A null or empty answer from the selector also falls back to a single
                    // NO_PROXY entry, so callers always get at least one proxy.
                    if (proxiesOrNull.isNullOrEmpty()) {
                        immutableListOf(Proxy.NO_PROXY)
                    } else {
                        proxiesOrNull.toImmutableList()
                    }
                }
            }
        }
    }

    /**
     * The casts run on each call, so the values given to the constructor must match the branch
     * chosen. Branch 0, for example, needs context to be a GarneRexBinding and payload to be an
     * InProgress.
     */
    override fun invoke(): Any? {
        return when (branch) {
            0 -> { execute(context as GarneRexBinding, state as GarneRexFragment2, payload as InProgress) }
            1 -> { execute(payload as Context, context as List<TrackData>, state as ExportAudioThread) }
            2 -> { execute(payload as RestoreSessionArgs, context as VideoCreationActivity, state as Stack<BaseFragment>) }
            3 -> { execute(payload as EditSession, context as TrackData, state as List<MediaSource>) }
            4 -> { execute(payload as KotlinTypeRef, context as TypeRef, state as JavaClassHolder) }
            5 -> { execute(payload as StreamParser<*>, context as ByteArrayInputStream, state as ParserHolder) }
            // In branch 6, state carries the hostname string, whereas branch 7 takes the host from
            // the Address URL.
            6 -> { execute6(payload as CertificatePinner, context as List<Certificate?>, state as String) }
            7 -> { execute7(payload as CertificatePinner, context as Handshake, state as Address) }
            8 -> { execute(payload as Address, context as Proxy?, state as HttpUrl) }
            // Dependency lookup by class, qualifier and parameters
            else -> { c_2.s(payload as Class<*>, context as Qualifier?, state as Function0<ParametersHolder>?) }
        }
    }
}

/** Branch 2's form of the navigation helper: the manager first, then the fragment and its place. */
private fun replaceFragment(
    fragmentManager: androidx.fragment.app.FragmentManager,
    fragment: androidx.fragment.app.Fragment,
    tag: String,
    containerId: Int,
    addToBackStack: Boolean,
) = fragmentManager.replaceFragment(fragment, tag, containerId, addToBackStack)
