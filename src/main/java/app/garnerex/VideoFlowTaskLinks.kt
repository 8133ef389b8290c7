package app.garnerex

import androidx.fragment.app.Fragment
import com.fenriro.sdk.ve.flow.VideoCreationActivity

/*
 * The members of VideoCreationActivity under the short names that the session-restore branch of
 * VideoFlowTask calls.
 */

/** The fragment on top of the flow's back stack (null when the stack is empty). */
internal fun VideoCreationActivity.P(): Fragment? = com.bumptech.glide.d_2.K(this)

/** Pops the flow's back stack to the fragment on top (popToCurrentFragment). */
internal fun VideoCreationActivity.K() = popToCurrentFragment()
