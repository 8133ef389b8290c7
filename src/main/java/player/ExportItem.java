package player;

/** An export quality that the user can pick: a fixed {@link Resolution}, {@link HighQualityOption} or {@link AutoQualityOption}. */
public interface ExportItem {
}
