// Stand-in for ActiveAndroid's Select: starts a SELECT query over a model's table (see From).
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    private boolean mDistinct;

    public Select distinct() {
        mDistinct = true;
        return this;
    }

    public From from(Class<? extends Model> table) {
        return new From(table, false, mDistinct);
    }
}
