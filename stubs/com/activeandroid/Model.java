// Stand-in for ActiveAndroid's Model: base class of stored records. Each row has an "Id" INTEGER
// PRIMARY KEY AUTOINCREMENT; save() inserts or updates by id, delete() removes the row.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;

public abstract class Model {
    private Long mId;

    public final Long getId() {
        return mId;
    }

    public final Long save() {
        String table = Cache.getTableName(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : Cache.getColumnFields(getClass())) {
                String column = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                if (value == null) values.putNull(column);
                else if (value instanceof Boolean) values.put(column, (Boolean) value ? 1 : 0);
                else if (value instanceof Double || value instanceof Float) values.put(column, ((Number) value).doubleValue());
                else if (value instanceof Number) values.put(column, ((Number) value).longValue());
                else values.put(column, value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (mId == null) {
            mId = Cache.openDatabase().insert("\"" + table + "\"", null, values);
        } else {
            Cache.openDatabase().update("\"" + table + "\"", values, "Id = ?", new String[]{String.valueOf(mId)});
        }
        return mId;
    }

    public final void delete() {
        if (mId == null) return;
        Cache.openDatabase().delete("\"" + Cache.getTableName(getClass()) + "\"", "Id = ?",
                new String[]{String.valueOf(mId)});
        mId = null;
    }

    /** Fills this record's id and column fields from the cursor's current row. */
    public final void loadFromCursor(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("Id");
        if (idIndex >= 0 && !cursor.isNull(idIndex)) mId = cursor.getLong(idIndex);
        try {
            for (Field field : Cache.getColumnFields(getClass())) {
                int i = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                if (i < 0) continue;
                Class<?> t = field.getType();
                if (cursor.isNull(i)) {
                    if (!t.isPrimitive()) field.set(this, null);
                } else if (t == int.class || t == Integer.class) field.set(this, cursor.getInt(i));
                else if (t == long.class || t == Long.class) field.set(this, cursor.getLong(i));
                else if (t == boolean.class || t == Boolean.class) field.set(this, cursor.getInt(i) != 0);
                else if (t == double.class || t == Double.class) field.set(this, cursor.getDouble(i));
                else if (t == float.class || t == Float.class) field.set(this, cursor.getFloat(i));
                else field.set(this, cursor.getString(i));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
