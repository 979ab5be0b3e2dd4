// Stand-in for ActiveAndroid's From: the FROM part of a Select or Delete. Collects where clauses
// (joined with AND; their values are bound as parameters) and a group-by, then runs the SQL.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class From {
    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private final boolean mDistinct;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<Object> mArgs = new ArrayList<>();
    private String mGroupBy;

    From(Class<? extends Model> type, boolean delete, boolean distinct) {
        mType = type;
        mDelete = delete;
        mDistinct = distinct;
    }

    public From where(String clause, Object... args) {
        if (mWhere.length() > 0) mWhere.append(" AND ");
        mWhere.append('(').append(clause).append(')');
        mArgs.addAll(Arrays.asList(args));
        return this;
    }

    public From groupBy(String groupBy) {
        mGroupBy = groupBy;
        return this;
    }

    /** Runs the query: a Select returns the matching records, a Delete removes them and returns an empty list. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        List<T> result = new ArrayList<>();
        if (mDelete) {
            Cache.openDatabase().execSQL("DELETE FROM \"" + Cache.getTableName(mType) + "\"" + tail(), mArgs.toArray());
            return result;
        }
        try (Cursor cursor = query((mDistinct ? "DISTINCT " : "") + "*")) {
            while (cursor.moveToNext()) {
                T record = (T) mType.getDeclaredConstructor().newInstance();
                record.loadFromCursor(cursor);
                result.add(record);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    public int count() {
        try (Cursor cursor = query("COUNT(*)")) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private Cursor query(String columns) {
        String[] args = new String[mArgs.size()];
        for (int i = 0; i < args.length; i++) args[i] = String.valueOf(mArgs.get(i));
        return Cache.openDatabase().rawQuery("SELECT " + columns + " FROM \"" + Cache.getTableName(mType) + "\""
                + tail(), args);
    }

    private String tail() {
        return (mWhere.length() > 0 ? " WHERE " + mWhere : "") + (mGroupBy != null ? " GROUP BY " + mGroupBy : "");
    }
}
