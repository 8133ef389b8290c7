package app.drafts

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.garnerex.SpacingItemDecoration
import app.draft.DraftResultHandler
import app.editor.binding.FragmentDraftsBinding
import app.effects.ui.BaseDialogFragment
import com.fenriro.sdk.ve.demo.R
import com.bumptech.glide.d_2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import ui.throttleFirstClick
import ui.viewBindingOf

class DraftsFragment : BaseDialogFragment(R.layout.fragment_drafts) {

    private val binding by viewBindingOf(FragmentDraftsBinding::bind)

    private var resultHandler: DraftResultHandler? = null

    private val thumbnailLoader: ThumbnailLoader by inject { parametersOf(this) }

    private val draftsListProvider: DraftsListProvider by inject()

    private val viewModel: DraftsViewModel by viewModel()

    /**
     * Being lazy, the adapter is built on first use in onViewCreated, after durationFormatter and
     * dateFormatter, declared below, are initialised. NONE fits because it is only touched from
     * view callbacks on the main thread.
     */
    private val draftsRepository: Adapter by lazy(LazyThreadSafetyMode.NONE) {
        Adapter(thumbnailLoader, durationFormatter, dateFormatter)
    }

    private val durationFormatter: DraftDurationFormatter by inject(named("draftDurationFormatter"))

    private val dateFormatter: DraftDateFormatter by inject()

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

        with(binding) {
            draftsBackView.throttleFirstClick(3) {
                parentFragmentManager.popBackStack()
            }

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
                adapter = draftsRepository
            }
        }

        // Tying observation to viewLifecycleOwner stops updates when the view is destroyed, before
        // binding becomes unusable.
        d_2.a0(viewModel.drafts).observe(viewLifecycleOwner) { drafts ->
            draftsRepository.submitList(drafts)
        }

        d_2.a0(viewModel.events).observe(viewLifecycleOwner) { event ->
            binding.draftsTitleView.text = event.title
        }
    }

    override val ignoredViews: Sequence<View>
        get() = sequenceOf(binding.draftsTitleView)

    companion object
}
