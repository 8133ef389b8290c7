/*
 * Shows a screen for a missing permission, with one button that opens this app's system settings
 * page and one that finishes the host activity. The view binding exists only between onCreateView
 * and onDestroyView.
 */
package app.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import ui.bindings.FragmentPermissionNotGrantedBinding

class PermissionNotGrantedFragment : Fragment() {

    private var _binding: FragmentPermissionNotGrantedBinding? = null
    /**
     * Reading binding before onCreateView or after onDestroyView throws, so use it only while the
     * view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPermissionNotGrantedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view be collected while the fragment itself lives
        // on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.openSettingsButton
            .setOnClickListener {
                // The package URI selects this app's own details page, where the user can grant
                // the permission.
                requireContext().startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:${requireContext().packageName}")
                    )
                )
            }

        binding.closeButton
            .setOnClickListener {
                requireActivity().finish()
            }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
