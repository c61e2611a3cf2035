// Stand-in for the ORMAN ORM (not served by any registry): the app's SQLite database file, opened through
// the Context; its one SQLiteDatabase connection is shared by all threads (SQLiteDatabase does the locking).
package org.orman.dbms.sqliteandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class SQLiteAndroid {

    private final SQLiteDatabase database;

    public SQLiteAndroid(Context context, String name) {
        database = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
