package callbacks

/**
 * The editor's back popup buttons: kind 6 discards the draft's changes, kind 7 updates the draft;
 * both hand the choice to [target], the exit callback.
 */
class CallbackAction(private val kind: Int, private val target: Any) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val exit = target as (Boolean) -> Unit
        when (kind) {
            6 -> exit(false)
            7 -> exit(true)
            else -> throw IllegalStateException("No popup action of kind $kind")
        }
    }
}
