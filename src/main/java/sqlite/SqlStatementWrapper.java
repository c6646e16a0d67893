package sqlite;

import android.database.sqlite.SQLiteProgram;

import app.lock.SqlProgram;

/**
 * An SQLiteProgram that arguments are bound onto.
 */
public class SqlStatementWrapper implements SqlProgram {
    public SQLiteProgram delegate;
}
