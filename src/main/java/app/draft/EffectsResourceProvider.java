package app.draft;

import java.util.List;

/**
 * Gives the order in which a list of effects is shown: effect names, the first shown first. The
 * camera's colour filters and masks and the editor's effects and transitions each get one
 * (Koin names "colorFilterOrderProvider", "maskOrderProvider", "fxEffectsOrderProvider",
 * "transitionEffectsOrderProvider").
 */
public interface EffectsResourceProvider {
    List<String> getEffectsOrder();
}
