// Part of the stand-in for LitePal (org.litepal, library not served): the chained query the loaders build.
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * A query over one model's table: conditions (a where clause followed by its arguments, passed to
 * SQLite as given, the arguments bound), an order clause, a limit and an offset. Nothing runs until
 * find, findFirst or count.
 */
public class FluentQuery {

    String[] conditions;
    String orderBy;
    int limit = -1;
    int offset = -1;

    FluentQuery() {
    }

    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        this.offset = value;
        return this;
    }

    /** The matching rows as objects of type, in the given order and window. */
    public <T extends LitePalSupport> List<T> find(Class<T> type) {
        return query(type, limit);
    }

    /** The first matching row in the given order, or null. */
    public <T extends LitePalSupport> T findFirst(Class<T> type) {
        List<T> list = query(type, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    /** How many rows match the conditions (limit and offset are not applied). */
    public int count(Class<? extends LitePalSupport> type) {
        SQLiteDatabase db = LitePalDb.getDatabase(type);
        String where = LitePalDb.whereClause(conditions);
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(LitePalDb.tableName(type));
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        Cursor cursor = db.rawQuery(sql.toString(), LitePalDb.whereArgs(conditions));
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private <T extends LitePalSupport> List<T> query(Class<T> type, int rowLimit) {
        SQLiteDatabase db = LitePalDb.getDatabase(type);
        String limitClause = null;
        if (rowLimit >= 0 || offset > 0) {
            limitClause = (offset > 0 ? offset + "," : "") + (rowLimit >= 0 ? rowLimit : -1);
        }
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(LitePalDb.tableName(type));
        String where = LitePalDb.whereClause(conditions);
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null && !orderBy.trim().isEmpty()) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limitClause != null) {
            sql.append(" LIMIT ").append(limitClause);
        }
        List<T> result = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql.toString(), LitePalDb.whereArgs(conditions));
        try {
            while (cursor.moveToNext()) {
                result.add(LitePalDb.fromCursor(cursor, type));
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
