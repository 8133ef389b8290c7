package app.camera3

import app.camera.ui.CameraConfig
import recording.PreviewSizeMode

/*
 * The names under which the camera screen and its view model read app.camera.ui.CameraConfig.
 * Each one reads the config field that holds the setting.
 */

val CameraConfig.multiRecords: Boolean get() = supportsMultiRecords

val CameraConfig.isClipsEnabled: Boolean get() = supportsMultiRecords

val CameraConfig.flash: Boolean get() = supportsFlashlight

val CameraConfig.isFlashEnabled: Boolean get() = supportsFlashlight

val CameraConfig.muteMic: Boolean get() = supportsMuteMic

val CameraConfig.isMuteMicEnabled: Boolean get() = supportsMuteMic

val CameraConfig.speed: Boolean get() = supportsSpeedRecording

val CameraConfig.switchFacing: Boolean get() = supportsSwitchFacing

val CameraConfig.isSwitchCameraEnabled: Boolean get() = supportsSwitchFacing

val CameraConfig.externalMusic: Boolean get() = supportsExternalMusic

val CameraConfig.audioForPhoto: Boolean get() = supportsAudioForPhoto

val CameraConfig.gallery: Boolean get() = supportsGallery

val CameraConfig.isGalleryEnabled: Boolean get() = supportsGallery

/** A picked gallery image gives the green-screen background colour, so it follows the gallery. */
val CameraConfig.isColorPickerEnabled: Boolean get() = supportsGallery

/** The maximum duration switcher. */
val CameraConfig.maxDuration: Boolean get() = supportsVideoDurationSwitcher

/** The hands-free timer sets the countdown and the recording length, the duration switcher's job. */
val CameraConfig.isTimerEnabled: Boolean get() = supportsVideoDurationSwitcher

/** The config has no zoom switch: the preview always zooms (CameraSdkManager.setZoom). */
val CameraConfig.isZoomEnabled: Boolean get() = true

/** The maximum durations the switcher offers, longest first. */
@Suppress("UNCHECKED_CAST")
val CameraConfig.maxDurations: List<Long> get() = (videoDurations as List<Long>?).orEmpty()

val CameraConfig.minVideoDuration: Long get() = minRecordedChunkVideoDurationMs

var CameraConfig.currentMaxDuration: Long
    get() = maxRecordedTotalVideoDurationMs
    set(value) {
        maxRecordedTotalVideoDurationMs = value
    }

/** The camera's frame-rate mode, sent to the camera thread as message 15. */
val CameraConfig.cameraConfig: PreviewSizeMode get() = cameraFpsMode

val CameraConfig.useVerticalAspectRatio: Boolean get() = supportsPreviewAspectFit

/** The masks folder; the background (green screen) effect is one of its masks. */
val CameraConfig.backgroundEffectName: String? get() = fenriroMasksAssetsPath

/** The colour effects (LUT) folder. */
val CameraConfig.colorEffectName: String? get() = fenriroColorEffectsAssetsPath

/** Beauty is one of the masks, so it is offered when the masks are. */
val CameraConfig.isBeautyEnabled: Boolean get() = fenriroMasksAssetsPath != null
