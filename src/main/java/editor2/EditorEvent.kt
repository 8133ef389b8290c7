package editor2

/** The editor's signals that are no effect kind: a delayed refresh of the screen, the session restored. */
class EditorEvent private constructor(private val name: String) : EffectKindBase() {

    override fun toString(): String = name

    companion object {
        @JvmField
        val DELAYED_UPDATE = EditorEvent("DELAYED_UPDATE")

        @JvmField
        val SESSION_RESTORED = EditorEvent("SESSION_RESTORED")
    }
}
