// Part of the stand-in for LitePal (org.litepal, library not served): the database behind LitePal,
// FluentQuery and LitePalSupport. Reads src/main/assets/litepal.xml, opens Android's SQLite and maps
// model classes to tables by reflection.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

/**
 * Holds the one open database. A model class is a table named after its simple name in lower case,
 * with an "id" primary key and one column per stored field (field name in lower case). Stored
 * fields are the non-static, non-transient fields of String, int, long, boolean, float, double and
 * their boxed types, declared in the class or its superclasses below LitePalSupport, and not marked
 * {@code @Column(ignore = true)}. Booleans are stored as 0 and 1. Tables are created on first use,
 * and columns added later to a model are added to its table.
 */
public final class LitePalDb {

    private static Context context;
    private static Helper helper;
    private static final Set<Class<?>> readyTables = new HashSet<>();
    private static final Map<Class<?>, List<Field>> fieldCache = new HashMap<>();

    private LitePalDb() {
    }

    static synchronized void initialize(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    /** The open database, with the table of type created or brought up to date. */
    public static SQLiteDatabase getDatabase(Class<?> type) {
        SQLiteDatabase db = open();
        ensureTable(db, type);
        return db;
    }

    private static synchronized SQLiteDatabase open() {
        if (helper == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(context) must be called before the database is used");
            }
            Config config = readConfig(context);
            helper = new Helper(context, config);
        }
        return helper.getWritableDatabase();
    }

    public static String tableName(Class<?> type) {
        return type.getSimpleName().toLowerCase();
    }

    /** The stored fields of type, in declaration order from the top superclass down. */
    static synchronized List<Field> storedFields(Class<?> type) {
        List<Field> cached = fieldCache.get(type);
        if (cached != null) {
            return cached;
        }
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        List<Field> fields = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                Column column = f.getAnnotation(Column.class);
                if (column != null && column.ignore()) {
                    continue;
                }
                if (sqlType(f.getType()) == null) {
                    continue;
                }
                String name = f.getName().toLowerCase();
                // A model field named id is skipped here, so it gets no column and fromCursor
                // never fills it; only baseObjId receives the row id. In LitePal, a declared id
                // field is mapped to the id column and is set when a row is read.
                if (name.equals("id") || !names.add(name)) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        fieldCache.put(type, fields);
        return fields;
    }

    /**
     * Only String, int, long, boolean, float and double fields (and their boxed types) get a
     * column in this stub. Any other field type is skipped: it gets no column and is never read or
     * written. LitePal itself also stores other types, such as java.util.Date fields.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static synchronized void ensureTable(SQLiteDatabase db, Class<?> type) {
        if (readyTables.contains(type)) {
            return;
        }
        String table = tableName(type);
        List<Field> fields = storedFields(type);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields) {
            sql.append(", ").append(f.getName().toLowerCase()).append(' ').append(sqlType(f.getType()));
        }
        sql.append(')');
        db.execSQL(sql.toString());
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        for (Field f : fields) {
            String column = f.getName().toLowerCase();
            if (!existing.contains(column)) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + sqlType(f.getType()));
            }
        }
        readyTables.add(type);
    }

    /** The values of the stored fields of model, keyed by column. */
    public static ContentValues toValues(LitePalSupport model) {
        ContentValues values = new ContentValues();
        for (Field f : storedFields(model.getClass())) {
            String column = f.getName().toLowerCase();
            Object value;
            try {
                value = f.get(model);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof String) {
                values.put(column, (String) value);
            } else if (value instanceof Boolean) {
                values.put(column, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else if (value instanceof Long) {
                values.put(column, (Long) value);
            } else if (value instanceof Float) {
                values.put(column, (Float) value);
            } else if (value instanceof Double) {
                values.put(column, (Double) value);
            }
        }
        return values;
    }

    /** Builds an object of type from the current row of cursor. */
    static <T> T fromCursor(Cursor cursor, Class<T> type) {
        T model;
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            model = constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + type.getName() + " (a no-argument constructor is needed)", e);
        }
        for (Field f : storedFields(type)) {
            int index = cursor.getColumnIndex(f.getName().toLowerCase());
            if (index < 0) {
                continue;
            }
            Class<?> t = f.getType();
            boolean isNull = cursor.isNull(index);
            if (isNull && t.isPrimitive()) {
                continue;
            }
            Object value = null;
            if (!isNull) {
                if (t == String.class) {
                    value = cursor.getString(index);
                } else if (t == int.class || t == Integer.class) {
                    value = cursor.getInt(index);
                } else if (t == long.class || t == Long.class) {
                    value = cursor.getLong(index);
                } else if (t == boolean.class || t == Boolean.class) {
                    value = cursor.getInt(index) != 0;
                } else if (t == float.class || t == Float.class) {
                    value = cursor.getFloat(index);
                } else if (t == double.class || t == Double.class) {
                    value = cursor.getDouble(index);
                }
            }
            try {
                f.set(model, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        int idIndex = cursor.getColumnIndex("id");
        if (idIndex >= 0 && model instanceof LitePalSupport) {
            ((LitePalSupport) model).assignBaseObjId(cursor.getLong(idIndex));
        }
        return model;
    }

    /** The ids of the rows of type matching conditions (a where clause followed by its arguments). */
    public static List<Long> findIds(SQLiteDatabase db, Class<?> type, String[] conditions) {
        List<Long> ids = new ArrayList<>();
        Cursor cursor = db.query(tableName(type), new String[]{"id"}, whereClause(conditions), whereArgs(conditions),
                null, null, null);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    static String whereClause(String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            return null;
        }
        return conditions[0];
    }

    static String[] whereArgs(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    /** Database name, version and model classes, from assets/litepal.xml. */
    static final class Config {
        String dbName = "litepal.db";
        int version = 1;
        final List<String> mappings = new ArrayList<>();
    }

    /**
     * Reads {@code <dbname value=".."/>}, {@code <version value=".."/>} and every
     * {@code <mapping class=".."/>} of assets/litepal.xml. Without the file the defaults stay and
     * tables are made as models are first used.
     */
    static Config readConfig(Context context) {
        Config config = new Config();
        InputStream in;
        try {
            in = context.getAssets().open("litepal.xml");
        } catch (Exception e) {
            return config;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("dbname".equals(tag)) {
                    String name = parser.getAttributeValue(null, "value");
                    if (name != null && !name.trim().isEmpty()) {
                        name = name.trim();
                        config.dbName = name.endsWith(".db") ? name : name + ".db";
                    }
                } else if ("version".equals(tag)) {
                    config.version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equals(tag)) {
                    config.mappings.add(parser.getAttributeValue(null, "class").trim());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("litepal.xml cannot be read", e);
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
        return config;
    }

    /** Creates the tables of the mapped classes when the database file is new. */
    private static final class Helper extends SQLiteOpenHelper {
        private final Config config;

        Helper(Context context, Config config) {
            super(context, config.dbName, null, config.version);
            this.config = config;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createMapped(db);
        }

        /**
         * On a version change this stub only creates missing tables and adds missing columns.
         * LitePal's own upgrade also drops tables and columns that were removed from the models.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            createMapped(db);
        }

        private void createMapped(SQLiteDatabase db) {
            for (String name : config.mappings) {
                Class<?> type;
                try {
                    type = Class.forName(name);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("litepal.xml maps a missing class: " + name, e);
                }
                ensureTable(db, type);
            }
        }
    }
}
