package config

import modes.CaptureMode

/** The capture modes the camera offers, the default one first. */
class CaptureOptions(val modes: List<CaptureMode> = listOf(CaptureMode.VIDEO, CaptureMode.PHOTO))
