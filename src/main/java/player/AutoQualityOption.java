/*
 * A stateless ExportItem with a shared INSTANCE and no members of its own.
 */
package player;

public final class AutoQualityOption implements ExportItem {
    public static final AutoQualityOption INSTANCE = new AutoQualityOption();
}
