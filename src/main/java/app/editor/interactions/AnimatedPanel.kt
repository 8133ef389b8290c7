package app.editor.interactions

import screen.ScreenMode

/** A panel that slides over the editor: how it shows and what follows the keyboard's height. */
interface AnimatedPanel {

    fun screenMode(): ScreenMode

    fun keyboardListener(): (Int) -> Unit
}
