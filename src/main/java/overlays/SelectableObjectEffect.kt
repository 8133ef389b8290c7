package overlays

import app.effects6.ObjectEffect

/** An object effect that the user can select on the video. */
abstract class SelectableObjectEffect : ObjectEffect() {
    abstract var isSelected: Boolean
}
