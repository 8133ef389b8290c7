package app.draft;

/**
 * What the editor module provides under "thumbAnimationView" for the trimmer's thumb animation
 * (TrimmerView.setThumbAnimationView). No code reads a member of it.
 */
public interface ThumbAnimationView {
}
