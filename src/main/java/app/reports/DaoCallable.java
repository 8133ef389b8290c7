package app.reports;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.fenriro.sdk.alvevo.data.source.model.ArEffect;

import dao.ArEffectDao_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs a query of table ArEffect and reads its rows as effects. Kind 0 backs a LiveData, which runs
 * the same query again on every change of the table, so the query is kept; kind 1 is read once and
 * the query is released after it.
 */
public final class DaoCallable implements Callable<List<ArEffect>> {
    public final ArEffectDao_Impl dao;
    public final RoomSQLiteQuery query;
    public final int kind;

    public DaoCallable(ArEffectDao_Impl dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public List<ArEffect> call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
            int previewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preview");
            int eTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eTag");
            int isDefaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
            int typeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "typeId");
            int arTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arType");
            List<ArEffect> effects = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                effects.add(new ArEffect(
                        cursor.getInt(idIndex),
                        cursor.getString(nameIndex),
                        cursor.getString(uriIndex),
                        cursor.isNull(previewIndex) ? null : cursor.getString(previewIndex),
                        cursor.isNull(eTagIndex) ? null : cursor.getString(eTagIndex),
                        cursor.getInt(isDefaultIndex) != 0,
                        cursor.getInt(typeIdIndex),
                        cursor.getString(arTypeIndex)));
            }
            return effects;
        } finally {
            cursor.close();
            if (kind == 1) {
                query.release();
            }
        }
    }
}
