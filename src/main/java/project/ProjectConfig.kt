package project

import com.fenriro.sdk.ve.data.aspect.AspectSettings

/** The project's settings: its aspect and the scale its sources are drawn with (1 = as they are). */
data class ProjectConfig(val aspectSettings: AspectSettings?, val videoScaleMode: Float = 1f)
