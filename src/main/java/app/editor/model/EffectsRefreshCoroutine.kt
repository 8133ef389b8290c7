package app.editor.model

/**
 * The repository fetches the catalogue into its store before allEffects is given lifecycleCallback.
 */
suspend fun run(vm: BeautyMaskViewModel) {
    vm.arEffectsRepository.loadEffects()
    vm.allEffects.observeForever(vm.lifecycleCallback)
}
