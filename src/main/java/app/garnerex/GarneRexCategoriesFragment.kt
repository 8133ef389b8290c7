/*
 * Shows a two-column grid inside a parent fragment and shares that parent's GarneRexViewModel.
 * With no "category" argument, it asks the view model for the categories of the BrowseSection
 * passed as "type" and uses CategoryGridAdapter. With a category, it asks for that category's tags
 * and uses CategoryAdapter. In both cases a tapped item goes to viewModel.onCategorySelected, and
 * the grid shows whatever loadingState holds.
 */
package app.garnerex

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.media.ImageLoader
import app.audio2.AudioContentCategory
import app.audio2.BrowseSection
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.garnerex.databinding.FragmentGarneRexV2CategoriesBinding
import com.fenriro.sdk.ve.demo.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragment child content
 */
class GarneRexCategoriesFragment : Fragment(R.layout.fragment_audio_browser_v2_categories) {

    private val binding by viewBinding(FragmentGarneRexV2CategoriesBinding::bind)
    /**
     * The model is scoped to the parent fragment, so this page and its parent share one instance;
     * requireParentFragment throws if the fragment is not nested.
     */
    val viewModel: GarneRexViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val imageLoader: ImageLoader by inject { parametersOf(this) }
    /**
     * Null when there are no arguments or no "category" entry, and that null is what picks the
     * category-grid branch in onViewCreated.
     */
    private val category: AudioContentCategory? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelable<AudioContentCategory>("category")
    }
    private val categoriesType: BrowseSection by lazy(LazyThreadSafetyMode.NONE) {
        // Read only on the category-less branch; it throws if the fragment has no arguments, and
        // the cast throws if "type" is absent.
        requireArguments().getSerializable("type") as BrowseSection
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d("ABV2", "Categories: onViewCreated")
        if (category == null) {
            Log.d("ABV2", "Categories: init with type = $categoriesType")
            val adapter = CategoryGridAdapter(
                imageLoader
            ) {
                // The cast expects every clicked item to be an AudioContentCategory; any other
                // type throws ClassCastException.
                viewModel.onCategorySelected(it as AudioContentCategory)
            }

            with(binding.recycler) {
                this.adapter = adapter
                layoutManager = GridLayoutManager(requireContext(), 2)
                val sidePadding = resources.getDimensionPixelSize(R.dimen.zalvaza_playlist_side_margin)
                addItemDecoration(GridSpacingDecoration(sidePadding))
            }

            // The load is requested before observing, so the observer below picks up the value
            // loadingState holds from then on.
            viewModel.loadCategories(categoriesType)

            // The unchecked cast hands the list straight to the adapter, and each new value
            // replaces the whole grid.
            viewModel.loadingState.observe(viewLifecycleOwner) { adapter.submitList(it as List<Any?>?) }
        } else {
            Log.d("ABV2", "Categories: init with category = $category")
            val adapter = CategoryAdapter {
                viewModel.onCategorySelected(it as AudioContentCategory)
            }
            with(binding.recycler) {
                this.adapter = adapter
                layoutManager = GridLayoutManager(requireContext(), 2)
                val sidePadding = resources.getDimensionPixelSize(R.dimen.zalvaza_category_outer_margin)
                val inner = resources.getDimensionPixelSize(R.dimen.zalvaza_category_inner_margin)
                addItemDecoration(AlternatingSpacingDecoration(sidePadding, inner))
            }

            // Delegated properties cannot be smart-cast, so the elvis supplies a non-null value;
            // category was already non-null on this branch.
            viewModel.loadCategoryTags(category ?: return)
            viewModel.loadingState.observe(viewLifecycleOwner) { adapter.submitList(it as List<Any?>?) }
        }
    }

    /** The views of the page (BrowserClickHandler kinds 4 and 6 show its progress). */
    fun getBinding11(): FragmentGarneRexV2CategoriesBinding = binding

    companion object : app.draft.FragmentCompanion()
}
