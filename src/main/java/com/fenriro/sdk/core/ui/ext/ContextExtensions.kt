package com.fenriro.sdk.core.ui.ext

import android.content.Context
import android.view.LayoutInflater

/** The LayoutInflater of this context (LayoutInflater.from). */
val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)
