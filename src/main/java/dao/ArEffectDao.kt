package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenriro.sdk.alvevo.data.source.model.ArEffect

/**
 * The AR effects of table ArEffect (database "Effects"). No annotation processor runs here, so
 * [ArEffectDao_Impl] is written by hand the way Room writes it.
 */
@Dao
interface ArEffectDao {

    @Query("SELECT * FROM areffect")
    suspend fun getEffects(): List<ArEffect>

    /** An effect with the id of a stored one replaces it. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEffects(effects: List<ArEffect>)

    @Delete
    suspend fun deleteEffect(effect: ArEffect)

    @Query("DELETE FROM areffect")
    suspend fun clearEffects()
}
