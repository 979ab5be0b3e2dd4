// Stand-in for ActiveAndroid's Cache: holds the application context and the one SQLite database
// ("phnews.db"), and creates each model's table from its @Table/@Column fields on first use.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Cache {
    private static final String DB_NAME = "phnews.db";
    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static final Set<Class<?>> sCreated = new HashSet<>();

    private Cache() {
    }

    /**
     * A second call closes and replaces the helper and forgets which tables were created in this
     * stub, while ActiveAndroid returns early once initialized.
     */
    public static synchronized void initialize(Context context) {
        if (sHelper != null) sHelper.close();
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sCreated.clear();
        sHelper = new SQLiteOpenHelper(sContext, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static Context getContext() {
        return sContext;
    }

    public static synchronized SQLiteDatabase openDatabase() {
        if (sHelper == null) throw new IllegalStateException("ActiveAndroid.initialize(Context) was not called");
        return sHelper.getWritableDatabase();
    }

    /** The model's table name; the table is created (if missing) the first time it is asked for. */
    public static synchronized String getTableName(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        String name = table != null ? table.name() : type.getSimpleName();
        // This stub creates the table on the first name lookup, while ActiveAndroid creates model
        // tables in its database helper's onCreate.
        if (!sCreated.contains(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name)
                    .append("\" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : getColumnFields(type)) {
                sql.append(", \"").append(field.getAnnotation(Column.class).name()).append("\" ")
                        .append(sqlType(field.getType()));
            }
            openDatabase().execSQL(sql.append(')').toString());
            sCreated.add(type);
        }
        return name;
    }

    static List<Field> getColumnFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        return t == int.class ? "INTEGER" : "TEXT";
    }
}
