/*
 * Checks that a SyncMode handed to EffectPlayerWrapper reaches the engine's player as the
 * ConsistencyMode of the same name, read back from the player's consistencyMode field by
 * reflection.
 */
package app.effects2

import app.effects3.SyncMode
import com.fenriro.sdk.effect_player.ConsistencyMode
import com.fenriro.sdk.effect_player.EffectPlayer
import com.fenriro.sdk.effect_player.EffectPlayerConfigs
import com.fenriro.sdk.effect_player.b_2
import effectconfig.CameraCompanion
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wrapper that the app's effect player calls go through to the AR engine's player. */
@RunWith(RobolectricTestRunner::class)
class EffectPlayerWrapperTest {

    @Test
    fun passesTheRequestedRenderConsistencyModeToTheEngine() {
        val engine = b_2.a(EffectPlayerConfigs.create(100, 60))
        val wrapper = EffectPlayerWrapper(engine, CameraCompanion())

        wrapper.setRenderConsistencyMode(SyncMode.ASYNCHRONOUS_CONSISTENT)

        // getDeclaredField finds only fields declared on EffectPlayer itself, and isAccessible
        // lets the test read the field even when it is not public.
        val mode = EffectPlayer::class.java.getDeclaredField("consistencyMode").apply { isAccessible = true }.get(engine)
        assertEquals(ConsistencyMode.ASYNCHRONOUS_CONSISTENT, mode)
    }
}
