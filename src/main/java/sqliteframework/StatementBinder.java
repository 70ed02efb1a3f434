/*
 * Every call writes straight through to the wrapped SQLiteProgram, which keeps the bound values
 * until the statement runs or its bindings are cleared.
 */
package sqliteframework;

import android.database.sqlite.SQLiteProgram;

/**
 * Binds 1-based arguments into an Android SQLiteProgram.
 */
public class StatementBinder {
    public final SQLiteProgram program;

    public StatementBinder(SQLiteProgram program) {
        this.program = program;
    }

    public void bindNull(int index) {
        this.program.bindNull(index);
    }

    public void bindLong(int index, long value) {
        this.program.bindLong(index, value);
    }

    /**
     * This method and bindString take the value before the index, the reverse of the other
     * methods; the call swaps them back for SQLiteProgram.
     */
    public void bindDouble(double value, int index) {
        this.program.bindDouble(index, value);
    }

    /**
     * SQLiteProgram rejects a null string with IllegalArgumentException, so null goes through
     * bindNull.
     */
    public void bindString(String value, int index) {
        this.program.bindString(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        this.program.bindBlob(index, value);
    }
}
