package com.fenriro.sdk.alvevo.data.source.local

import dao.EffectDao

import storage.BaseDatabase

/**
 * A concrete subclass must supply effectDao; this class only declares the access.
 */
abstract class EffectsDatabase : BaseDatabase() {
    abstract fun effectDao(): EffectDao
}
