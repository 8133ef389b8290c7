/*
 * Stores and reads ArEffect rows in SQLite through Room, exposing four suspend operations as Java
 * methods that take a Continuation and return an Object. The constructor prepares three reusable
 * statements on the one database: an insert-or-replace adapter, a delete-by-id adapter and a
 * delete-all statement. Each write runs its statement inside an explicit transaction, in a
 * Callable that CoroutinesRoom.execute runs off the caller's thread. The read hands a pooled query
 * to DaoCallable. The methods need no call order among themselves once the DAO is built.
 */
package dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenriro.sdk.alvevo.data.source.model.ArEffect;

import java.util.List;
import java.util.concurrent.Callable;

import app.reports.DaoCallable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * ArEffectDao on Room, written the way Room's annotation processor writes a DAO: statements that
 * take every value as a bound parameter, run on Room's executors through CoroutinesRoom.
 */
public final class ArEffectDao_Impl implements ArEffectDao {
    public final RoomDatabase database;
    /**
     * Compiles its INSERT once and reuses it for every entity in a batch.
     */
    private final EntityInsertionAdapter<ArEffect> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<ArEffect> deletionAdapter;
    /**
     * One compiled DELETE shared by every clearEffects call, so each use must pair acquire with
     * release.
     */
    private final SharedSQLiteStatement clearStatement;

    public ArEffectDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ArEffect>(database) {
            @Override
            protected String createQuery() {
                // With OR REPLACE, SQLite deletes a row that would break a uniqueness constraint
                // and then inserts the new one, so re-inserting an effect already stored
                // overwrites it instead of failing; the eight placeholders line up with the column
                // list, which bind fills by index.
                return "INSERT OR REPLACE INTO `ArEffect` (`id`,`name`,`uri`,`preview`,`eTag`,`isDefault`,`typeId`,`arType`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ArEffect entity) {
                // Indexes are 1-based and follow the column order of the INSERT; name, uri and
                // arType go through bindString, which rejects null, so those three must be set.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                statement.bindString(3, entity.getUri());
                // preview and eTag may be null, and only bindNull stores SQL NULL for them.
                if (entity.getPreview() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPreview());
                }
                if (entity.getETag() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getETag());
                }
                // SQLite has no boolean type, so isDefault is stored as an integer: true becomes
                // 1, false becomes 0.
                statement.bindLong(6, entity.isDefault() ? 1 : 0);
                statement.bindLong(7, entity.getTypeId());
                statement.bindString(8, entity.getArType());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ArEffect>(database) {
            @Override
            protected String createQuery() {
                // Matches on id alone; an effect with no matching row deletes nothing and raises
                // no error.
                return "DELETE FROM `ArEffect` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ArEffect entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // SQLite table names are case-insensitive, so areffect names the same table as
                // `ArEffect` above; with no WHERE clause every row goes.
                return "DELETE FROM areffect";
            }
        };
    }

    /**
     * Reads every row, in whatever order SQLite returns them since there is no ORDER BY, with
     * false for inTransaction because a single SELECT needs none.
     */
    @Override
    public Object getEffects(Continuation<? super List<ArEffect>> continuation) {
        // The query has no placeholders, hence 0 arguments; the query object comes from Room's
        // shared pool rather than being newly built.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM areffect", 0);
        // Lets the query be cancelled when the calling coroutine is cancelled.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // Kind 1 releases the query once the rows are read.
        return CoroutinesRoom.execute(database, false, signal, new DaoCallable(this, query, 1), continuation);
    }

    @Override
    public Object insertEffects(final List<ArEffect> effects, Continuation<? super Unit> continuation) {
        // The true flag has Room run the callable on its transaction executor, so writes from this
        // DAO do not overlap one another.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The explicit transaction makes the batch atomic: if the third of three inserts
                // throws, setTransactionSuccessful is skipped and endTransaction rolls back the
                // first two as well.
                database.beginTransaction();
                try {
                    // Binds and executes the shared statement once per entity; an empty list
                    // commits an empty transaction and changes nothing.
                    insertionAdapter.insert(effects);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // In finally so the transaction is always closed, committing only if the
                    // success mark was set.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteEffect(final ArEffect effect, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // handle binds the entity's id and runs the delete; the count of removed rows
                    // is not passed back to the caller.
                    deletionAdapter.handle(effect);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clearEffects(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired outside the transaction so the outer finally can hand it back even when
                // beginTransaction or the delete throws.
                SupportSQLiteStatement statement = clearStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Releases the lock on the shared statement so the next clearEffects call can
                    // reuse it.
                    clearStatement.release(statement);
                }
            }
        }, continuation);
    }
}
