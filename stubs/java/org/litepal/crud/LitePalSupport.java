package org.litepal.crud;

// Stand-in for LitePal's LitePalSupport (org.litepal.crud), which no registry serves; models extend it
// to be saved as a row of their class's table (see org.litepal.LitePal).

import org.litepal.LitePal;

public class LitePalSupport {

    /** Inserts this object as a new row. */
    public boolean save() {
        return LitePal.database(getClass()).insert(getClass().getSimpleName(), "id", LitePal.values(this)) != -1;
    }

    /** Writes this object's field values into every row matching the conditions; returns the rows changed. */
    public int updateAll(String... conditions) {
        return LitePal.database(getClass()).update(getClass().getSimpleName(), LitePal.values(this),
                LitePal.clause(conditions), LitePal.args(conditions));
    }
}
