/*
 * Adds executeInsert to the inherited binder methods: arguments are bound first, then the insert
 * returns the new row ID, or -1 on failure.
 */
package sqliteframework;

import android.database.sqlite.SQLiteStatement;

public class CompiledStatement extends StatementBinder {
    public final SQLiteStatement statement;

    public CompiledStatement(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    public long executeInsert() {
        return this.statement.executeInsert();
    }
}
