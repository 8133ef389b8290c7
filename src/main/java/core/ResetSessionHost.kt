package core

/** A screen whose controls go back to their default state when its session is reset. */
interface ResetSessionHost {
    fun hideControls()
}
