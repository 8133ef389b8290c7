package overlays

/** An object effect kept only with the editor's object effects, not on the effects timeline (an interaction). */
interface DetachedObjectEffect
