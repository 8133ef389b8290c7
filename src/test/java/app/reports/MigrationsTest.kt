/*
 * Creates a version-1 effects database by hand and inserts one row. It then lets Room's migration
 * container find the path from version 1 to 3 and runs that path directly on the database. The
 * test checks the resulting columns and the values the existing row receives.
 */
package app.reports

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The effects database of version 1, brought to the version-3 schema by the migrations Room chains. */
@RunWith(RobolectricTestRunner::class)
class MigrationsTest {

    private fun columns(db: SupportSQLiteDatabase) = db.query("PRAGMA table_info(`ArEffect`)").use { c ->
        generateSequence { if (c.moveToNext()) "${c.getString(1)} ${c.getString(2)} ${c.getInt(3)}" else null }.toList()
    }

    @Test
    fun migratesVersionOneToThree() {
        // The version-1 schema is written out here, and onUpgrade does nothing because the file is
        // created at version 1.
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication()).name("Effects")
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE `ArEffect` (`id` INTEGER NOT NULL, " +
                    "`name` TEXT NOT NULL, `uri` TEXT NOT NULL, `preview` TEXT, `eTag` TEXT, `isDefault` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            }).build()
        val db = FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
        // An existing row forces the migrations to fill their new NOT NULL columns.
        db.execSQL("INSERT INTO ArEffect VALUES (1, 'Beauty', 'u', NULL, NULL, 0)")

        // Room must chain MIGRATION_ONE then MIGRATION_TWO, and a missing step makes the path
        // null.
        val path = RoomDatabase.MigrationContainer().apply { addMigrations(Migrations.MIGRATION_ONE, Migrations.MIGRATION_TWO) }
            .findMigrationPath(1, 3)!!
        assertEquals(listOf(Migrations.MIGRATION_ONE, Migrations.MIGRATION_TWO), path)
        path.forEach { it.migrate(db) }

        // The two new columns are appended, both NOT NULL.
        assertEquals(listOf("id INTEGER 1", "name TEXT 1", "uri TEXT 1", "preview TEXT 0", "eTag TEXT 0", "isDefault INTEGER 1",
            "typeId INTEGER 1", "arType TEXT 1"), columns(db))
        db.query("SELECT typeId, arType FROM ArEffect").use { c ->
            c.moveToFirst()
            // The existing row receives 1001 and an empty string for the added columns.
            assertEquals(1001, c.getInt(0))
            assertEquals("", c.getString(1))
        }
        db.close()
    }
}
