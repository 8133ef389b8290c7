package features

import app.license.LicenseSession

/** Whether the editor's advanced (AR mask) effects may be offered: [checker] asks the licence. */
class FeatureAvailability(
    val checker: Checker = Checker { LicenseSession.getLicense()?.supportsFaceAR == true }
) {
    fun interface Checker {
        fun isAvailable(): Boolean
    }
}
