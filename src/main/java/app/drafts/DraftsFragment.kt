package app.drafts

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.draft.DraftResultHandler
import app.draft.TimestampFormatter
import app.editor.binding.FragmentDraftsBinding
import app.editor7.DateFormatter
import app.effects.ui.BaseDialogFragment
import app.garnerex.SpacingItemDecoration
import app.media.ImageLoader
import app.ui.setThrottledClickListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.ve.demo.R
import editor.alert.EditorAlertDialogKt
import gallery2.ResultDispatcher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The drafts screen: a grid of the saved drafts (DraftsAdapter); a click opens a draft, the options
 * button offers edit and delete. Its Java helpers (DraftsListProvider, DraftsScreenCallback,
 * DraftOptionsCallback, DraftOptionsClickReference, ResultDispatcher kind 4) read the fields below.
 */
class DraftsFragment : BaseDialogFragment(R.layout.fragment_drafts) {

    /** Where a chosen draft goes: the parent fragment or the host, when it implements it. */
    @JvmField var resultHandler: DraftResultHandler? = null

    private val viewBinding by viewBinding(FragmentDraftsBinding::bind)

    private val draftsViewModelLazy = koinViewModel<DraftsViewModel>()

    /** The thumbnail loader of the draft items. */
    @JvmField val viewModel: Lazy<ImageLoader> = inject { parametersOf(this) }

    @JvmField val durationFormatter: Lazy<TimestampFormatter> = inject(named("draftDurationFormatter"))

    /** Formats a draft's date, which names it. */
    @JvmField val thumbnailLoader: Lazy<DateFormatter> = lazy(LazyThreadSafetyMode.NONE) { DateFormatter() }

    /** Built on first use, after the values above. */
    @JvmField val adapter: Lazy<DraftsAdapter> = lazy(LazyThreadSafetyMode.NONE) { DraftsListProvider(this, 0).invoke() as DraftsAdapter }

    /** Asks before a draft is removed. */
    @JvmField val draftsViewModel: Lazy<EditorAlertDialogKt> = inject()

    fun getViewModel(): DraftsViewModel = draftsViewModelLazy.value

    fun getBinding(): FragmentDraftsBinding = viewBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val rootParent = parentFragment
        val hostContext = this.context
        // A handler in the parent fragment takes precedence over the host context. With neither,
        // the handler stays null and the error is logged.
        resultHandler = when {
            rootParent is DraftResultHandler -> {
                rootParent
            }
            hostContext is DraftResultHandler -> {
                hostContext
            }
            hostContext == null -> {
                Log.e(this::class.java.simpleName, "Fragment not attached to host")
                null
            }
            else -> {
                val DraftResultHandler = DraftResultHandler::class.java.simpleName
                val name = this::class.java.simpleName
                Log.e(name, "Can not get ${DraftResultHandler} callback")
                null
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared along with the view; only onAttach assigns it again.
        resultHandler = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {
            val backCallback = DraftsScreenCallback(this@DraftsFragment, 0)
            draftsBackView.setThrottledClickListener { backCallback.invoke(it) }

            draftsRecyclerView.apply {
                // Column count comes from the theme attribute, otherwise one column per 120dp of screen width
                val attributes = context.obtainStyledAttributes(intArrayOf(R.attr.draftColumnsNumber))
                // -1 means the theme does not set the attribute. For example, a 360dp-wide screen
                // with no theme value gives 3 columns.
                val themeColumns = attributes.getInt(0, -1)
                // The TypedArray has to be recycled once read, because it comes from a shared
                // pool.
                attributes.recycle()
                val columns = if (themeColumns == -1) {
                    context.resources.configuration.screenWidthDp / 120
                } else {
                    themeColumns
                }
                layoutManager = GridLayoutManager(context, columns)
                val spacing = resources.getDimensionPixelSize(R.dimen.grid_spacing)
                addItemDecoration(SpacingItemDecoration(spacing, 1))
                setAdapter(this@DraftsFragment.adapter.value)
            }
        }

        // Tying observation to viewLifecycleOwner stops updates when the view is destroyed, before
        // the binding becomes unusable. The list also decides whether the empty message shows.
        val draftsCallback = DraftsScreenCallback(this, 1)
        @Suppress("UNCHECKED_CAST")
        (getViewModel().drafts as LiveData<Any?>).observe(viewLifecycleOwner, Observer<Any?> { drafts -> draftsCallback.invoke(drafts) })
        @Suppress("UNCHECKED_CAST")
        (getViewModel().events as LiveData<Any?>).observe(viewLifecycleOwner, ResultDispatcher(4, this) as Observer<Any?>)
    }

    override val ignoredViews: Sequence<View>
        get() = sequenceOf(viewBinding.draftsTitleView)

    /** The activity the screen is in, or null before it is attached. */
    fun F(): FragmentActivity? = activity

    companion object
}
