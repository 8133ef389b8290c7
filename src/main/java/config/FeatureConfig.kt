package config

import app.license.LicenseSession

/** The editor's features that the licence allows, read from the licence in force. */
class FeatureConfig(val isMusicAvailable: Boolean) {
    companion object {
        /** The licence's current word on the features; without a licence none is available. */
        @JvmStatic
        fun current(): FeatureConfig = FeatureConfig(LicenseSession.getLicense()?.supportsMusicLibrary == true)
    }
}
