/*
 * Shows the audio browser's error page. The BrowserAction passed under "arg_action" is read in
 * onCreate, and it replaces the layout's text only when it is an ErrorState with non-empty text.
 */
package app.garnerex

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenriro.sdk.garnerex.databinding.FragmentGarneRexV2ErrorBinding
import com.fenriro.sdk.ve.demo.R

/**
 * Error screen of the audio browser.
 */
class GarneRexErrorFragment : Fragment(R.layout.fragment_audio_browser_v2_error) {

    private var action: BrowserAction? = null
    private val binding by viewBinding(FragmentGarneRexV2ErrorBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            action = it.getParcelable<BrowserAction>(ARG_ACTION)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing action or one that is not an ErrorState gives null, and null or empty text
        // leaves the layout's own message in place.
        val errorText = (action as? ErrorState)?.text
        if (!errorText.isNullOrEmpty()) {
            binding.text.text = errorText
        }
    }

    companion object {
        private const val ARG_ACTION = "arg_action"
    }
}
