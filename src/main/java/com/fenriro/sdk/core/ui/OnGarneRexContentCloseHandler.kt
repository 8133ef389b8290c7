package com.fenriro.sdk.core.ui

/**
 * A host told when the audio browser closes, whatever was chosen in it.
 */
interface OnGarneRexContentCloseHandler {
    fun handleMusicContentClose()
}
