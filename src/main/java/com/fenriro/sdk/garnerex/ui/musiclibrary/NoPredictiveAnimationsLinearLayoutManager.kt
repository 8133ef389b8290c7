package com.fenriro.sdk.garnerex.ui.musiclibrary

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Disables predictive animations in [LinearLayoutManager] for the contents of Music Library.
 */
class NoPredictiveAnimationsLinearLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    /**
     * Returning false turns off predictive item animations, so RecyclerView runs simple change
     * animations without a pre-layout pass.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
