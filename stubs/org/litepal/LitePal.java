// Stand-in for LitePal's org.litepal.LitePal (library not served): set-up and the static queries the
// program calls, on Android's SQLite (see LitePalDb).
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalSupport;

/**
 * Entry point of the small ORM. initialize must be called once from the Application before any
 * query or save; the database name and the model classes come from assets/litepal.xml.
 */
public final class LitePal {

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePalDb.initialize(context);
    }

    /** Starts a query; conditions is a where clause followed by the values of its "?" marks. */
    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.conditions = conditions;
        return query;
    }

    /** Number of rows of type. */
    public static int count(Class<? extends LitePalSupport> type) {
        return new FluentQuery().count(type);
    }

    /**
     * Deletes the rows of type that conditions (a where clause followed by its arguments) match, or
     * every row when none is given; returns how many were deleted.
     */
    public static int deleteAll(Class<? extends LitePalSupport> type, String... conditions) {
        return LitePalDb.getDatabase(type).delete(LitePalDb.tableName(type),
                LitePalDb.whereClause(conditions), LitePalDb.whereArgs(conditions));
    }
}
