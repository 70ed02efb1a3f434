/*
 * Holds an SQLiteDatabase; DatabaseHandle's Provider compares this field by identity to decide
 * whether to create a new wrapper.
 */
package sqliteframework;

import android.database.sqlite.SQLiteDatabase;

public class SqlDatabase {
    public final SQLiteDatabase sqliteDatabase;

    public SqlDatabase(SQLiteDatabase sqliteDatabase) {
        this.sqliteDatabase = sqliteDatabase;
    }
}
