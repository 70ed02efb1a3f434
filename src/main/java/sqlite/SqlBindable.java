/*
 * getSql gives the text to compile, and bind then fills that statement's placeholders through the
 * binder.
 */
package sqlite;

import sqliteframework.StatementBinder;

/**
 * A SQL string with the arguments that bind into its compiled statement.
 */
public interface SqlBindable {
    void bind(StatementBinder statementBinder);

    String getSql();
}
