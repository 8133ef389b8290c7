package alvevo.schema;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The one live role of the merged EffectsDbHelper: the check of table ArEffect that
 * EffectsDatabase_Impl runs after a migration. Room's TableInfo.read reads the table found.
 */
public final class ArEffectSchema {
    private ArEffectSchema() {
    }

    public static RoomOpenHelper.ValidationResult validateArEffectTable(final SupportSQLiteDatabase database) {
        // Expected schema: these eight columns, no foreign keys and no indices.
        final HashMap<String, TableInfo.Column> columns = new HashMap<>(8);
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        columns.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, 1));
        columns.put("preview", new TableInfo.Column("preview", "TEXT", false, 0, null, 1));
        columns.put("eTag", new TableInfo.Column("eTag", "TEXT", false, 0, null, 1));
        columns.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
        columns.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, 1));
        columns.put("arType", new TableInfo.Column("arType", "TEXT", true, 0, null, 1));
        final TableInfo expected = new TableInfo("ArEffect", columns, new HashSet<>(0), new HashSet<>(0));
        final TableInfo found = TableInfo.read(database, "ArEffect");
        if (!expected.equals(found)) {
            final String message = "ArEffect(com.fenriro.sdk.alvevo.data.source.model.ArEffect).\n Expected:\n" + expected
                    + "\n Found:\n" + found;
            return new RoomOpenHelper.ValidationResult(false, message);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
