/*
 * Lists the subcategories of a category whose titles pass d_2.k0 against a query. The category
 * tree is loaded through CategoriesLoader on the IO dispatcher and kept on the owner, so later
 * calls reuse it. With no category given, the children of every top-level node are gathered, which
 * is the tree's second level.
 */
package app.tallarel

import app.audio2.TrackCategory
import app.cache.TreeNode
import app.cache.TreeSearch
import audio.browser.ContentResult
import audio.browser.Data2
import audio.browser.Failure
import com.bumptech.glide.d_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrackCategoryFilter(
    private val owner: TallarelTrackLoader,
    private val category: TrackCategory?,
    private val query: String
) {

    suspend fun filter(): ContentResult<out Any?> {
        // A failed load is returned as-is and leaves categoriesTree null, so the next call tries
        // again.
        if (owner.categoriesTree == null) {
            val loadResult = withContext(Dispatchers.IO) {
                safeGenerateTracks({ CategoriesLoader(owner).load() }, owner.errorMapper)
            }
            when (loadResult) {
                is Failure -> return loadResult
                is Data2<*> -> owner.categoriesTree = loadResult.data as TreeSearch
            }
        }
        val categoriesTree = owner.categoriesTree
            ?: throw UninitializedPropertyAccessException("lateinit property categoriesTree has not been initialized")
        val list = if (category == null) {
            val arrayList = ArrayList<TreeNode>()
            for (node in categoriesTree.root.children) {
                arrayList.addAll(node.children)
            }
            arrayList
        } else {
            // If find returns null for this category, the mapping below ends as an empty list.
            TreeSearch.find(categoriesTree.root, category)?.children
        }
        val trackCategories = list?.map { it.data as TrackCategory } ?: emptyList()
        val filtered = ArrayList<TrackCategory>()
        for (item in trackCategories) {
            if (d_2.k0(item.title, query)) {
                filtered.add(item)
            }
        }
        return Data2(filtered)
    }
}
