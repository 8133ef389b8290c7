package player;

public final class HighQualityOption implements ExportItem {
    /**
     * Stateless marker: compare by identity with INSTANCE.
     */
    public static final HighQualityOption INSTANCE = new HighQualityOption();
}
