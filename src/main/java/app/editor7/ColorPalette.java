package app.editor7;

/**
 * The interaction editor's background palette: six entries (enums.IntHashes values 1 to 6), the
 * last one white (ActionIndexMap), the others gradients (common.ArgChecks' colours).
 */
public final class ColorPalette {
}
