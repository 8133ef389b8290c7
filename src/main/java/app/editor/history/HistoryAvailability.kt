package app.editor.history

/** Whether the edit history can step back ([canUndo]) and forward ([canRedo]) from its index. */
data class HistoryAvailability(@JvmField val canUndo: Boolean, @JvmField val canRedo: Boolean)
