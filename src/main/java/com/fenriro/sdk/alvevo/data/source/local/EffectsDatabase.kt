/*
 * Abstract Room database whose only member hands out the effect DAO.
 */
package com.fenriro.sdk.alvevo.data.source.local

import dao.ArEffectDao

import androidx.room.RoomDatabase

abstract class EffectsDatabase : RoomDatabase() {
    abstract fun effectDao(): ArEffectDao
}
