package com.fenriro.sdk.garnerex.databinding

/** The views of fragment_audio_browser (the old audio browser, GarneRexFragment2). */
typealias FragmentGarneRexBinding = ui.bindings.GarneRexBinding
