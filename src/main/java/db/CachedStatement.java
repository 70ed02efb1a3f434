/*
 * Shares one lazily compiled statement for the SQL a subclass builds, guarded by an atomic in-use
 * flag. Calls to acquire and release must be paired: acquire claims the shared statement while it
 * is free, and release clears the flag only when handed that same statement.
 */
package db;

import java.util.concurrent.atomic.AtomicBoolean;

import sqliteframework.CompiledStatement;
import sqliteframework.SqlDatabase;

public abstract class CachedStatement {
    public final DatabaseHandle database;
    public volatile CompiledStatement statement;
    public final AtomicBoolean inUse = new AtomicBoolean(false);

    public abstract String buildSql();

    public CachedStatement(DatabaseHandle databaseHandle) {
        this.database = databaseHandle;
    }

    // Hands out the shared statement while it is free; otherwise compiles a fresh one
    public final CompiledStatement acquire() {
        this.database.prepare();
        // The compare-and-set lets exactly one caller claim the shared statement; it is compiled
        // on the first claim and kept for later ones.
        if (this.inUse.compareAndSet(false, true)) {
            if (this.statement == null) {
                String buildSql = buildSql();
                DatabaseHandle database = this.database;
                database.prepare();
                database.ensureReady();
                SqlDatabase sqlDatabase = database.databaseProvider.getDatabase();
                this.statement = new CompiledStatement(sqlDatabase.sqliteDatabase.compileStatement(buildSql));
            }
            return this.statement;
        }
        // While the shared statement is taken, each caller gets its own newly compiled statement.
        String buildSql2 = buildSql();
        DatabaseHandle database = this.database;
        database.prepare();
        database.ensureReady();
        SqlDatabase sqlDatabase = database.databaseProvider.getDatabase();
        return new CompiledStatement(sqlDatabase.sqliteDatabase.compileStatement(buildSql2));
    }

    public final void release(CompiledStatement compiledStatement) {
        // A statement compiled in that fallback path does not match, so releasing it leaves the
        // shared statement's flag untouched.
        if (compiledStatement == this.statement) {
            this.inUse.set(false);
        }
    }
}
