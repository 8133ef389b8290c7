/*
 * Returns one fragment-derived value per integer type: removing or unhighlighting a clip, reading
 * arguments, building Koin parameters, or resetting the view model and observing cleared
 * recordings.
 */
package app.camera3

import android.os.Bundle
import app.camera.ui.PipConfig
import playback2.PictureInPictureSourceParams
import app.session3.SessionType
import org.koin.core.parameter.parametersOf

class SessionLambda<T>(
    private val provider: CameraFragment,
    private val type: Int
) : () -> T {

    /**
     * The cast is unchecked, so a T that does not match the type's result fails only where the
     * caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = value() as T

    private fun value(): Any? {
        return when (type) {
            3 -> provider.removeLastClip()

            // This throws if the argument is missing, whereas type 0 falls back to an empty
            // Bundle.
            7 -> provider.requireArguments().getSerializable("EXTRA_SESSION_TYPE") as SessionType

            5, 4 -> provider.viewBinding.overlay.cameraOverlayBinding.cameraOverlayTimeLineRecorderView.unhighlightLastEntry()

            1, 2 -> buildViewModelArgs()

            6 -> provider.requireArguments().getParcelable<PipConfig>("EXTRA_PICTURE_IN_PICTURE_CONFIG")

            0 -> provider.requireArguments().getBundle("EXTRA_BUNDLE") ?: Bundle()

            // Type 8 disables the back-press callback and every unlisted type enables it. Both
            // reset state and return Unit.
            8 -> {
                provider.onBackPressedCallback.isEnabled = false
                provider.viewModel.resetState()
                provider.viewModel.recordingsCleared.observe(
                    provider.viewLifecycleOwner,
                    BackPressObserver(provider, true)
                )
            }

            else -> {
                provider.onBackPressedCallback.isEnabled = true
                provider.viewModel.resetState()
                provider.viewModel.recordingsCleared.observe(
                    provider.viewLifecycleOwner,
                    BackPressObserver(provider, false)
                )
            }
        }
    }

    private fun buildViewModelArgs(): org.koin.core.parameter.ParametersHolder {
        return when (type) {
            // Type 1 passes the PiP params, which are EMPTY without a config, plus the extra
            // bundle. Type 2 passes the activity's base context.
            1 -> {
                val media = provider.pipConfig?.let { config ->
                    PictureInPictureSourceParams(config.video)
                } ?: PictureInPictureSourceParams.EMPTY

                parametersOf(
                    media,
                    provider.extraBundle ?: Bundle()
                )
            }

            else -> parametersOf(provider.requireActivity().baseContext)
        }
    }
}
