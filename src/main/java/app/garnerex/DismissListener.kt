package app.garnerex

import android.content.DialogInterface

/**
 * A sheet that acts when its dialog is dismissed, whichever way it closed.
 */
interface DismissListener : DialogInterface.OnDismissListener
