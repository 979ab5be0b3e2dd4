// Stand-in for ActiveAndroid's Model: base class of stored records. Each row has an "Id" INTEGER
// PRIMARY KEY AUTOINCREMENT; save() inserts or updates by id. Columns are String or int fields.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;

public abstract class Model {
    private Long mId;

    public final Long save() {
        String table = Cache.getTableName(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : Cache.getColumnFields(getClass())) {
                String column = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                if (value == null) values.putNull(column);
                else if (value instanceof Integer) values.put(column, (Integer) value);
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

    /** Fills this record's id and column fields from the cursor's current row. */
    public final void loadFromCursor(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("Id");
        if (idIndex >= 0 && !cursor.isNull(idIndex)) mId = cursor.getLong(idIndex);
        try {
            for (Field field : Cache.getColumnFields(getClass())) {
                int i = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                if (i < 0) continue;
                if (field.getType() == int.class) field.set(this, cursor.getInt(i));
                else field.set(this, cursor.getString(i));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
