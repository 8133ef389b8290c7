package editorsession

/**
 * The parameters an editor screen hands back when an edit is applied.
 */
interface EditParams
