/*
 * Wraps an SQLiteOpenHelper so callers share one SqlDatabase wrapper. prepare opens the database
 * through the Provider, and ensureReady later checks that it was opened and is still open. The
 * Provider caches the wrapper and replaces it only when the helper returns a different
 * SQLiteDatabase instance.
 */
package db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import sqliteframework.SqlDatabase;

/**
 * The database that CachedStatement compiles its statements in.
 */
public class DatabaseHandle {
    public final Provider databaseProvider;

    public DatabaseHandle(SQLiteOpenHelper openHelper) {
        this.databaseProvider = new Provider(openHelper);
    }

    // Opens the database if it is not open yet
    public void prepare() {
        this.databaseProvider.getDatabase();
    }

    /**
     * Reads the cached field directly, without opening or locking; it throws IllegalStateException
     * if prepare was never called or if the database has closed since.
     */
    public void ensureReady() {
        SqlDatabase database = this.databaseProvider.database;
        if (database == null || !database.sqliteDatabase.isOpen()) {
            throw new IllegalStateException("The database is not open");
        }
    }

    public static final class Provider {
        public final SQLiteOpenHelper openHelper;
        public SqlDatabase database;

        public Provider(SQLiteOpenHelper openHelper) {
            this.openHelper = openHelper;
        }

        public synchronized SqlDatabase getDatabase() {
            SQLiteDatabase sqliteDatabase = this.openHelper.getWritableDatabase();
            // getWritableDatabase keeps returning the same instance while it stays open, so the
            // wrapper is reused; after a close and reopen the identity check fails and the stale
            // wrapper is replaced.
            if (this.database == null || this.database.sqliteDatabase != sqliteDatabase) {
                this.database = new SqlDatabase(sqliteDatabase);
            }
            return this.database;
        }
    }
}
