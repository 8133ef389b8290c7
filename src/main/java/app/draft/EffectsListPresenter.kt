package app.draft

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import com.fenriro.sdk.core.effects.CheckableArEffect
import settings.EffectsSettings
import reporting.MaskEvent
import reporting.MaskListener
import app.editor4.EditorUtils
import com.fenriro.sdk.ve.demo.R
import java.util.Locale

abstract class EffectsListPresenter(
    context: Context,
    val settings: EffectsResourceProvider,
    val listener: MaskListener) {



    private val  typeId: Int = 1000
    /** The effect type of this presenter's effects, as the none effect's factory (androidx.lifecycle.i_2 kind 10) reads it. */
    @JvmField val effectTypeId: Int = typeId
    private val effects = ArrayList<ArEffect>()
    private val effectsData = MutableLiveData<Any?>()
    private val changedData = MutableLiveData<Any?>()

    /** The checkable list of this presenter's effects (LUT colour effects for the camera). */
    val colorEffects: MutableLiveData<Any?> get() = effectsData

    private val noneEffectLazy = lazy {
        ArEffect(
            id = -1,
            typeId = typeId,
            name = context.resources.getString(R.string.none)
        )
    }
    /**
     * noneEffectLazy must stay declared above this line; property initializers run in order, and
     * an earlier position would leave it uninitialized when getNoneEffect() is called here.
     */
    private var currentEffect = getNoneEffect()

    /** The colour filter picked, which the list checks (CameraAREffectHandler sets it and then runs refreshEffects). */
    var selectedLutEffect: ArEffect
        get() = currentEffect
        set(value) { currentEffect = value }


    companion object {
        @JvmStatic
        fun toCheckableList(
            list: List<ArEffect>,
            currentEffect: ArEffect?,
            uncheckableEffect: ArEffect,
            disabledEffectNames: List<String>?
        ): ArrayList<CheckableArEffect> {
            // A null disabledEffectNames disables nothing, and entries are compared with ==.
            val result = ArrayList<CheckableArEffect>(list.size)
            list.forEach { effect ->
                result.add(
                    CheckableArEffect(
                        effect,
                        effect == currentEffect,
                        effect == uncheckableEffect,
                        disabledEffectNames?.contains(effect.name) ?: false
                    )
                )
            }
            return result
        }
    }
    fun notifyMask(eventId: String?, maskName: String, feature: String?) {
        val event = MaskEvent(eventId, maskName, feature)
        listener.onEvent(event)
    }


    fun getNoneEffect(): ArEffect = noneEffectLazy.value

    fun refreshEffects() {
        val checkableList: List<CheckableArEffect> = toCheckableList(
            effects, currentEffect,
            getNoneEffect(), null
        )
        effectsData.postValue(checkableList)
        // This is true only when the selection is something other than the "none" entry.
        changedData.postValue(currentEffect != getNoneEffect())
    }

    /** A loaded effect list (the effects source's Success, androidx.lifecycle.p_2 kinds 1 and 5): this type's effects are listed. */
    fun onItemsLoaded(effectsList: List<ArEffect>) = setEffects(effectsList)

    fun setEffects(effectsList: List<ArEffect>) {
        // The "none" entry always comes first, followed by the effects of this type in saved order
        effects.clear()
        effects.add(getNoneEffect())
        val favorite = ArrayList<ArEffect>()
        effectsList.forEach {
            // Effects of any other typeId are dropped, so this list only ever holds entries of
            // type 1000.
            if (it.typeId == typeId) {
                favorite.add(it)
            }
        }
        // This cast throws if the provider passed in is not an EffectsSettings.
        val favoriteIds = (settings as EffectsSettings).getEffectsOrder()

        // The saved order is matched against names before they are capitalized below.
        EditorUtils.sortWithOrder(favorite, favoriteIds) { effect -> effect.name }.let { result ->
            val resultWithCapitalizeNames = ArrayList<ArEffect>()
            result.forEach {
                val effectName = it.name

                // Only the first character changes, using Locale.ROOT so the result does not
                // depend on the device language; "glitch" becomes "Glitch".
                resultWithCapitalizeNames.add(it.copy(name = effectName.replaceFirstChar { c ->
                    c.titlecase(Locale.ROOT)
                }))
            }
            effects.addAll(resultWithCapitalizeNames)
        }
        refreshEffects()
    }

}
