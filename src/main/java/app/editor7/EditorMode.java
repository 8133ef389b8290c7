package app.editor7;

/**
 * An editor error carried by a one-time event: DefaultMode (an object effect's duration is out of
 * range), AlternateMode (no space left), EffectState and its subclasses. Observers pick the
 * message by the subclass.
 */
public abstract class EditorMode {
}
