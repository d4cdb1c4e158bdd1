// Stand-in for LitePal's org.litepal.crud.LitePalSupport (library not served): the base class of the
// stored models, with the save calls the models make. Rows live in Android's SQLite through LitePalDb.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.litepal.LitePalDb;

/**
 * Base class of every stored model. Each subclass is one table (its simple name in lower case),
 * each stored field one column; the row id is kept in baseObjId, which is 0 while the object has
 * no row.
 */
public class LitePalSupport {

    /** Row id of this object, 0 when it is not saved. */
    protected long baseObjId;

    /**
     * Inserts the object, or updates its row when it already has one. Errors are printed and give
     * false.
     */
    public boolean save() {
        try {
            saveThrows();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Like save, but a database error is thrown. */
    public void saveThrows() {
        SQLiteDatabase db = LitePalDb.getDatabase(getClass());
        String table = LitePalDb.tableName(getClass());
        ContentValues values = LitePalDb.toValues(this);
        if (baseObjId > 0) {
            int rows = db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            if (rows > 0) {
                return;
            }
        }
        long id = db.insertOrThrow(table, null, values);
        baseObjId = id;
    }

    /**
     * conditions is a where clause followed by its arguments. Every row it matches is overwritten
     * with this object's values (the object then takes the id of the last one); when none matches,
     * or no clause is given, the object is saved as a new row. Errors are printed and give false.
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null) {
            return save();
        }
        try {
            Class<? extends LitePalSupport> type = getClass();
            SQLiteDatabase db = LitePalDb.getDatabase(type);
            List<Long> ids = LitePalDb.findIds(db, type, conditions);
            if (ids.isEmpty()) {
                return save();
            }
            String table = LitePalDb.tableName(type);
            ContentValues values = LitePalDb.toValues(this);
            db.beginTransaction();
            try {
                for (Long id : ids) {
                    db.update(table, values, "id = ?", new String[]{String.valueOf(id)});
                    baseObjId = id;
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Forgets the row id, so the next save inserts a new row. */
    public void clearSavedState() {
        baseObjId = 0;
    }

    /** Set by the query code when an object is read from its row. */
    public void assignBaseObjId(long id) {
        baseObjId = id;
    }
}
