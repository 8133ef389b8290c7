package app.extensions

import androidx.fragment.app.Fragment

/** Whether [fragment] is there to work with: present and added to its activity. */
fun isAvailable(fragment: Fragment?): Boolean = fragment != null && fragment.isAdded
