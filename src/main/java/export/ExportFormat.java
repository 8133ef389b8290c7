/*
 * The two export targets: a ZIP archive or a folder.
 */
package export;

public enum ExportFormat {
    ZIP,
    FOLDER;

    ExportFormat() {
    }
}
