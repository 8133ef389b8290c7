package app.music;

/** One playing track of the music effects' player (MusicEffectPlayer keeps a list of them; MusicEffectTrack is the one kind). */
public interface EffectTrack {
}
