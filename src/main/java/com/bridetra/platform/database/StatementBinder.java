/*
 * Binds long and string values to numbered parameters of a compiled SQLite statement.
 */
package com.bridetra.platform.database;

import android.database.sqlite.SQLiteStatement;

public abstract class StatementBinder {
	
	public static void bindLong(SQLiteStatement statement, int index,
			long value) {
		statement.bindLong(index, value);
	}
	
    public static void bindString(SQLiteStatement statement, int index, String value) {
        // SQLiteStatement.bindString rejects null, so a null string is bound as SQL NULL instead.
        if (null != value) {
        	statement.bindString(index, value);
        } else {
        	statement.bindNull(index);
        }
    }
}
