package effects

import editorsession.EditParams

/**
 * Receives the outcome of an editor screen: the edit was applied with params, or cancelled.
 */
interface EditParamsListener {
    fun onEditCancelled()

    fun onEditApplied(params: EditParams)
}
