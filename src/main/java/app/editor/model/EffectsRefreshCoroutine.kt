package app.editor.model

/**
 * The repository is prepared before allEffects is given lifecycleCallback.
 */
suspend fun run(vm: BeautyMaskViewModel) {
    vm.arEffectsRepository.prepare(emptySet())
    vm.allEffects.observeForever(vm.lifecycleCallback)
}
