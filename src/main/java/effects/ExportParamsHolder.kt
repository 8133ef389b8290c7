package effects

import exporting.ExportParams

/** Holds what the editor last set up for export; the export screen reads it. */
class ExportParamsHolder {
    @Volatile
    var params: ExportParams? = null
}
