package app.reports;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class VersionMigration extends Migration {
    public final int mode;

    // mode 1 migrates version 2 to 3, any other mode 1 to 2
    public VersionMigration(int mode) {
        // Both versions come from the same test, so the start version is always one below the end
        // version.
        super(mode != 1 ? 1 : 2, mode != 1 ? 2 : 3);
        this.mode = mode;
    }

    /**
     * Version 2 added the effect type (1000 a colour filter, 1001 a mask; effects stored before
     * were masks), version 3 the AR type that the catalogue names.
     */
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (mode != 1) {
            database.execSQL("ALTER TABLE `ArEffect` ADD COLUMN `typeId` INTEGER NOT NULL DEFAULT 1001");
        } else {
            database.execSQL("ALTER TABLE `ArEffect` ADD COLUMN `arType` TEXT NOT NULL DEFAULT ''");
        }
    }
}
