/*
 * Abstract EditorMode subtype with no members; ErrorNotice extends it.
 */
package app.effects;

import app.editor7.EditorMode;

public abstract class EffectState
extends EditorMode {
}
