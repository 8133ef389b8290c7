/*
 * Room database implementation with a single table, ArEffect. createOpenHelper wraps the Delegate
 * in a RoomOpenHelper. The Delegate creates the table and room_master_table on a fresh file, drops
 * the table on destructive migration, forwards lifecycle events to registered callbacks and checks
 * the schema through ArEffectSchema. The invalidation tracker watches only ArEffect, so observers
 * of that table are notified when it changes. effectDao builds one DAO per database instance on
 * first use with double-checked locking, and clearAllTables empties the table in a transaction and
 * then compacts the file.
 */
package com.fenriro.sdk.alvevo.data.source.local;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import alvevo.schema.ArEffectSchema;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.ArEffectDao;
import dao.ArEffectDao_Impl;

/**
 * Local AR effects database
 */
public final class EffectsDatabase_Impl extends EffectsDatabase {
    /**
     * Volatile so that the unlocked first check in effectDao sees a fully constructed DAO that
     * another thread published.
     */
    public volatile ArEffectDao_Impl arEffectDao;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so both maps stay empty.
        final HashMap<String, String> shadowsMap = new HashMap<>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowsMap, viewTables, "ArEffect");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The hash is passed as both the identity hash and the legacy hash, so an existing file
        // passes Room's identity check only when room_master_table holds this value.
        final RoomOpenHelper traverser = new RoomOpenHelper(config, new Delegate(), IDENTITY_HASH, IDENTITY_HASH);
        final Context context = config.context;
        final String name = config.name;
        return new FrameworkSQLiteOpenHelper(context, name, traverser, false, false);
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set autoMigrationSpecsSet = new HashSet<>();
        return autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<>();
        // The DAO needs no type converters, hence the empty list.
        typeConvertersMap.put(ArEffectDao.class, Collections.<Class<?>>emptyList());
        return typeConvertersMap;
    }

    @Override
    public final ArEffectDao effectDao() {
        // This is the lock-free fast path once the DAO exists. The second null check inside the
        // lock stops two racing threads from each building a DAO.
        if (arEffectDao != null) {
            return arEffectDao;
        } else {
            synchronized(this) {
                if(arEffectDao == null) {
                    arEffectDao = new ArEffectDao_Impl(this);
                }
                return arEffectDao;
            }
        }
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `ArEffect`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, whether or not the delete succeeded. A full WAL
            // checkpoint moves committed pages into the main file before VACUUM shrinks it.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    /** Identity of the version-3 schema, kept in room_master_table. */
    private static final String IDENTITY_HASH = "f405241214c96c13243f0d01b245baa6";

    /**
     * Creates, opens and checks the version-3 schema: table ArEffect, whose columns
     * ArEffectSchema.validateArEffectTable compares with the ones found after a migration.
     */
    private final class Delegate extends RoomOpenHelper.Delegate {
        Delegate() {
            super(3);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `ArEffect` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `uri` TEXT NOT NULL, `preview` TEXT, `eTag` TEXT, `isDefault` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `arType` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // The inserted row is the value that the identity check in createOpenHelper compares
            // against on later opens.
            db.execSQL(RoomMasterTable.CREATE_QUERY);
            db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `ArEffect`");
            if (mCallbacks != null) {
                for (RoomDatabase.Callback callback : mCallbacks) {
                    callback.onDestructiveMigration(db);
                }
            }
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            if (mCallbacks != null) {
                for (RoomDatabase.Callback callback : mCallbacks) {
                    callback.onCreate(db);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // The opened database is stored in the inherited mDatabase and the invalidation
            // tracker is initialised on it before the callbacks are notified.
            mDatabase = db;
            internalInitInvalidationTracker(db);
            if (mCallbacks != null) {
                for (RoomDatabase.Callback callback : mCallbacks) {
                    callback.onOpen(db);
                }
            }
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            // Removes any Room FTS sync triggers before migrations run; this schema declares no
            // FTS tables of its own.
            DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return ArEffectSchema.validateArEffectTable(db);
        }
    }
}
