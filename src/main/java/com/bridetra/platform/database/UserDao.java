/*
 * Stores user account and login records in a single dk_user table of a SQLite database at schema
 * version 4, which is opened through the inner helper. On an upgrade from schema 2 or 3, the
 * helper first reads every existing row using the column set of that schema. It then drops and
 * recreates the table and reinserts the rows one at a time through insertUser. loadLoginUser opens
 * the database and returns the row with the newest loginmarktime as login info. It then closes the
 * database and drops the helper, so the next call builds a new one. Dates are kept as millisecond
 * counts, and a missing date is stored as 0.
 */
package com.bridetra.platform.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.bridetra.platform.bean.SynLoginUserInfo;
import com.bridetra.platform.bean.UserAccount;

import java.util.ArrayList;
import java.util.Date;

public class UserDao {
	private static final String[] metaColumns = { "logintype", "registtype", "username" };
	/**
	 * 获取登录信息所需要的字段
	 */
	private static final String[] loginColumns = { "bduserid", "dkuserid", "username", "sessionid",
			"bduss", "bdptoken", "baidu91userid", "baidu91token", "logintype", "sessionid91", "ramseckey91" };
	/**
	 * 获取全部数据所需要的字段
	 */
	private static final String[] fullColumns = { "bduserid", "username", "sessionid",
			"phonenumber", "kubi", "registtype", "logouttime", "userstate", "logintype",
			"loginmarktime", "dkuserid", "bduss", "bdptoken", "baidu91userid", "baidu91token", "sessionid91", "ramseckey91",
			"d1", "d2", "d3" };
	/**
	 * 获取用户信息所需要的字段
	 */
	private static final String[] userColumns = { "bduserid", "username", "sessionid", "phonenumber", "kubi",
			"registtype", "logouttime", "userstate", "logintype", "loginmarktime", "dkuserid", "bduss", "bdptoken",
			"baidu91userid", "baidu91token" };
	/**
	 * 获取列表信息所需要的字段
	 */
	private static final String[] listColumns = {  "userid", "username", "sessionid", "phonenumber", "kubi",
							"registtype", "logouttime", "userstate", "logintype", "d1", "d2", "d3", "loginmarktime" };

	private static UserDao instance = null;

	private Context context;
	/**
	 * Open helper for dk_user.db. It is set to null after each loadLoginUser call and recreated
	 * lazily on the next one.
	 */
	private UserDbHelper dbHelper = null;

	/**
	 * Creates the helper at once. Building a SQLiteOpenHelper does not open the database; that
	 * waits until a readable or writable database is requested.
	 */
	public UserDao(Context ctx) {
		this.context = ctx;
		dbHelper = new UserDbHelper(context);
	}
	
    /**
     * Inserts one account as a new dk_user row inside its own transaction, holding this DAO's lock
     * throughout. Any exception is printed and swallowed, so the transaction ends without being
     * marked successful and the insert is rolled back. The method returns 0 in every case. The
     * lookup by dkuserid runs and is closed before the insert, and its result does not affect what
     * is written.
     */
    private int insertUser(UserAccount user, SQLiteDatabase db) {
    	synchronized (this) {
    		String selection = "dkuserid=?";
    		SQLiteStatement stmt = null;
    		
    		try {
    			db.beginTransaction();
    			db.query("dk_user", null, selection, new String[] { String.valueOf(user.getDkUserId()) }, null, null, null).close();
    			stmt = db.compileStatement(
    					"INSERT INTO dk_user (bduserid, username, sessionid, phonenumber, kubi, registtype, logouttime, "  +
    					"userstate, logintype, loginmarktime, dkuserid, bduss, bdptoken, baidu91userid, baidu91token,sessionid91,ramseckey91) " +
    					"VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

    			// Parameter order follows the column list above, from 1 for bduserid through 17
    			// for ramseckey91. Strings go through StatementBinder so that nulls become SQL
    			// NULL.
    			StatementBinder.bindString(stmt, 1, user.getBdUserId());
    			StatementBinder.bindString(stmt, 2, user.getUserName());
    			StatementBinder.bindString(stmt, 3, user.getSessionId());
    			StatementBinder.bindString(stmt, 4, user.getPhoneNumber());
    			StatementBinder.bindString(stmt, 5, user.getKubi());
    			StatementBinder.bindLong(stmt, 6, user.getRegistType());
    			// A null date is written as 0. For example, an account with no logout time stores
    			// logouttime 0, which readUser later turns into new Date(0).
    			StatementBinder.bindLong(stmt, 7, user.getLogoutTime() != null ? user.getLogoutTime().getTime() : 0L); 
    			StatementBinder.bindLong(stmt, 8, user.getUserState());
    			StatementBinder.bindLong(stmt, 9, user.getLoginType());
    			StatementBinder.bindLong(stmt, 10, user.getLoginMarkTime() != null ? user.getLoginMarkTime().getTime() : 0L);
    			StatementBinder.bindString(stmt, 11, user.getDkUserId());
    			StatementBinder.bindString(stmt, 12, user.getBduss());
    			StatementBinder.bindString(stmt, 13, user.getBdPtoken());
    			StatementBinder.bindString(stmt, 14, user.getBaidu91UserId());
    			StatementBinder.bindString(stmt, 15, user.getBaidu91Token());
    			// When either of these values is null, its parameter is left unbound, and SQLite
    			// treats an unbound parameter as NULL.
    			if( user.getSessionId91() != null )
    				StatementBinder.bindString(stmt, 16, user.getSessionId91());
    			if( user.getRamSecKey91() != null )
    				StatementBinder.bindString(stmt, 17, user.getRamSecKey91());
    			
    			stmt.executeInsert();
    			
    			// Marking success here is what lets endTransaction in the finally block commit.
    			// When an exception skips this line, the row is rolled back.
    			db.setTransactionSuccessful();

    		} catch (Exception e) {
    			e.printStackTrace();
    		} finally {
    			if (stmt != null) {
    				stmt.close();
    			}
    			if (db != null) {
    				db.endTransaction();
    			}
    		}

			return 0;
    	}
    }
    
    /**
     * Builds an account from the cursor's current row, using the column names of the given schema
     * version. In version 2 rows the id sits in a userid column, which becomes dkUserId, and there
     * are no Baidu or token columns. Version 3 rows map each column to its matching field. Any
     * other version returns an empty account. Stored times are read as millisecond counts into
     * Date objects.
     */
    private UserAccount readUser(Cursor cursor, int schemaVersion) {
        UserAccount user = new UserAccount();
        switch (schemaVersion) {
        case 2: 
            user.setDkUserId(cursor.getString(cursor.getColumnIndex("userid")));
            user.setUserName(cursor.getString(cursor.getColumnIndex("username")));
            user.setSessionId(cursor.getString(cursor.getColumnIndex("sessionid")));
            user.setPhoneNumber(cursor.getString(cursor.getColumnIndex("phonenumber")));
            user.setKubi(cursor.getString(cursor.getColumnIndex("kubi")));
            user.setRegistType(cursor.getInt(cursor.getColumnIndex("registtype")));
            user.setLogoutTime(new Date(cursor.getLong(cursor.getColumnIndex("logouttime"))));
            user.setUserState(cursor.getInt(cursor.getColumnIndex("userstate")));
	    int type = cursor.getInt(cursor.getColumnIndex("logintype"));
	    // A stored login type of 2 is rewritten to 3, and values other than 2 and 3 are kept. For
	    // example, 0 stays 0 and 2 becomes 3.
	    if (type == 2){
	       user.setLoginType(3);
	    } else if(type == 3){
	       // rows of login type 3 are skipped
	       user = null;
	       // Breaking here skips loginmarktime and returns null, which queryUsers leaves out of
	       // its list.
	       break;
	    } else {
		   user.setLoginType(type);
	    }
            user.setLoginMarkTime(new Date(cursor.getLong(cursor.getColumnIndex("loginmarktime"))));
            break;
        case 3:
            user.setBdUserId(cursor.getString(cursor.getColumnIndex("bduserid")));
            user.setUserName(cursor.getString(cursor.getColumnIndex("username")));
            user.setSessionId(cursor.getString(cursor.getColumnIndex("sessionid")));
            user.setPhoneNumber(cursor.getString(cursor.getColumnIndex("phonenumber")));
            user.setKubi(cursor.getString(cursor.getColumnIndex("kubi")));
            user.setRegistType(cursor.getInt(cursor.getColumnIndex("registtype")));
            user.setLogoutTime(new Date(cursor.getLong(cursor.getColumnIndex("logouttime"))));
            user.setUserState(cursor.getInt(cursor.getColumnIndex("userstate")));
            user.setLoginType(cursor.getInt(cursor.getColumnIndex("logintype")));
            user.setLoginMarkTime(new Date(cursor.getLong(cursor.getColumnIndex("loginmarktime"))));
            user.setDkUserId(cursor.getString(cursor.getColumnIndex("dkuserid")));
            user.setBduss(cursor.getString(cursor.getColumnIndex("bduss")));
            user.setBdPtoken(cursor.getString(cursor.getColumnIndex("bdptoken")));
            user.setBaidu91UserId(cursor.getString(cursor.getColumnIndex("baidu91userid")));
            user.setBaidu91Token(cursor.getString(cursor.getColumnIndex("baidu91token")));
            break;
        default:
            break;
        }

        return user;
    }
    
	public static UserDao getInstance(Context ctx) {
		synchronized (UserDao.class) {
			// the instance is never stored, so a new DAO is returned each time
			if (instance == null) {
				return new UserDao(ctx);
			}
			return instance;
		}
	}

    /**
     * Reads every dk_user row, newest loginmarktime first, with the column set of the given schema
     * version. Each row goes to readUser, and only non-null results are kept. An unknown version
     * or a null cursor yields an empty list. Any failure is rethrown as SQLiteException carrying
     * the original exception's text, and the cursor is closed on every path.
     */
    private ArrayList<UserAccount> queryUsers(SQLiteDatabase db, int schemaVersion) {
        ArrayList<UserAccount> users = new ArrayList<UserAccount>();
        Cursor cursor = null;
        try {
            switch (schemaVersion) {
            case 2:
                cursor = db.query("dk_user", listColumns, null, null, null, null, "loginmarktime DESC");

                if (null == cursor) {
                    return users;
                }

                if (cursor.moveToFirst()) {
                    do {
                        UserAccount user = readUser(cursor, 2);
                        if( user != null )
                        	users.add(user);
                        
                    } while (cursor.moveToNext());
                }
                break;
            case 3:
                cursor = db.query("dk_user", userColumns, null, null, null, null, "loginmarktime DESC");

                if (null == cursor) {
                    return users;
                }

                if (cursor.moveToFirst()) {
                    do {
                        UserAccount user = readUser(cursor, 3);
                        if( user != null )
                        	users.add(user);
                        
                    } while (cursor.moveToNext());
                }
                break;
            default:
                break;
            }
        } catch (Exception e) {
            throw new SQLiteException(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return users;
    }
    
    /**
     * Migrates dk_user by copying its rows out before the schema changes. It reads the old rows,
     * drops and recreates the table with the version 4 columns inside a transaction, then
     * reinserts each row. The rows must be read before the DROP, because after it they exist only
     * in memory. For an old version other than 2 or 3 the list stays empty, so the table is
     * recreated with no rows. newVersion is not consulted.
     */
    private void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        ArrayList<UserAccount> users = new ArrayList<UserAccount>();
        switch (oldVersion) {
        case 2:
            users = queryUsers(db, 2);
            break;
        case 3:
            users = queryUsers(db, 3);
            break;
        default:
            break;
        }

        db.beginTransaction();
        try {
            db.execSQL("DROP TABLE IF EXISTS dk_user");
            db.execSQL("create table dk_user(_id INTEGER PRIMARY KEY,bduserid TEXT,username TEXT,sessionid TEXT," +
            		"phonenumber TEXT,kubi TEXT,registtype INTEGER,logouttime DOUBLE,userstate INTEGER,logintype INTEGER," +
            		"loginmarktime DOUBLE,dkuserid TEXT,bduss TEXT,bdptoken TEXT,baidu91userid TEXT,baidu91token TEXT,sessionid91 TEXT," +
            		"ramseckey91 TEXT,d1 TEXT,d2 TEXT,d3 TEXT)");
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            throw e;
        } finally {
            db.endTransaction();
        }

        // Each reinsert runs in its own transaction and swallows its own failure, so one failing
        // row does not stop the rest.
        for (UserAccount user : users) {
            insertUser(user, db);
        }
    }

	/**
	 * Clears the helper under this DAO's lock. loadLoginUser calls this after every read and
	 * rebuilds the helper on its next call.
	 */
	private void releaseHelper() {
		synchronized (this) {
			dbHelper = null;
		}
	}
	
	/**
	 * Returns login info from the row with the largest loginmarktime, or null when the table is
	 * empty. The login type number maps 0 to visitor, 1 to BRIDETRA, 2 to 91 and 3 to BAIDU, and
	 * any other number leaves the login type unset. Failures are rethrown as SQLiteException. The
	 * database, cursor and helper are released on every path.
	 */
	public SynLoginUserInfo loadLoginUser() {
		SQLiteDatabase db = null;
		Cursor c = null;
		SynLoginUserInfo accountInfo = null;
		
		try {
			// The helper is null after any earlier call, because the finally block releases it.
			if (dbHelper == null) {
				dbHelper = new UserDbHelper(context);
			}
				//读取记录，以loginmarktime降序排列
			db = dbHelper.getReadableDatabase();
			c = db.query("dk_user", loginColumns, null, null, null, null, "loginmarktime DESC");
			
			if (null == c || (0 == c.getCount())) {
				return null;
			}
			
			// Descending order puts the most recent login mark first. For example, with rows
			// marked at 1000 and 5000, the 5000 row is returned.
			c.moveToFirst();
			accountInfo = new SynLoginUserInfo();
			accountInfo.setBduid(c.getString(c.getColumnIndex("bduserid")));
			accountInfo.setDkuid(c.getString(c.getColumnIndex("dkuserid")));
			accountInfo.setDktoken(c.getString(c.getColumnIndex("sessionid")));
			accountInfo.setUid_91(c.getString(c.getColumnIndex("baidu91userid")));
			accountInfo.setToken_91(c.getString(c.getColumnIndex("baidu91token")));
			accountInfo.setSessionid_91(c.getString(c.getColumnIndex("sessionid91")));
			accountInfo.setRamseckey_91(c.getString(c.getColumnIndex("ramseckey91")));
			accountInfo.setUsername(c.getString(c.getColumnIndex("username")));
			switch (c.getInt(c.getColumnIndex("logintype"))) {
			case 0:
				accountInfo.setLogintype(SynLoginUserInfo.LoginType.USER_LOGINTYPE_VISITOR);
				break;
			case 1:
				accountInfo.setLogintype(SynLoginUserInfo.LoginType.USER_LOGINTYPE_BRIDETRA);
				break;
			case 2:
				accountInfo.setLogintype(SynLoginUserInfo.LoginType.USER_LOGINTYPE_91);
				break;
			case 3:
				accountInfo.setLogintype(SynLoginUserInfo.LoginType.USER_LOGINTYPE_BAIDU);
				break;
			}
			
			UserCredentials cred = new UserCredentials();
			cred.setBdUserId(c.getString(c.getColumnIndex("bduserid")));
			cred.setDkUserId(c.getString(c.getColumnIndex("dkuserid")));
			cred.setUserName(c.getString(c.getColumnIndex("username")));
			cred.setSessionId(c.getString(c.getColumnIndex("sessionid")));
			cred.setBduss(c.getString(c.getColumnIndex("bduss")));
			cred.setBdPtoken(c.getString(c.getColumnIndex("bdptoken")));
			cred.setBaidu91UserId(c.getString(c.getColumnIndex("baidu91userid")));
			cred.setBaidu91Token(c.getString(c.getColumnIndex("baidu91token")));
			cred.setLoginType(c.getInt(c.getColumnIndex("logintype")));
			cred.setBaidu91UserId(c.getString(c.getColumnIndex("sessionid91")));
			cred.setBaidu91Token(c.getString(c.getColumnIndex("ramseckey91")));
		} catch (Exception e) {
			throw new SQLiteException(e.toString());
		} finally {
			if (db != null) {
				db.close();
			}
			if (c != null) {
				c.close();
			}
			releaseHelper();
		}

		return accountInfo;
	}

	/**
	 * Opens dk_user.db at schema version 4. SQLiteOpenHelper calls onCreate for a new file and
	 * onUpgrade when the stored version is lower.
	 */
	public class UserDbHelper extends SQLiteOpenHelper {

		public UserDbHelper(Context ctx) {
			super(ctx, "dk_user.db", null, 4);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Uses the same columns as the table upgradeTable builds, so new installs and migrated
			// ones share one layout.
			db.execSQL("create table dk_user(_id INTEGER PRIMARY KEY,bduserid TEXT,username TEXT,sessionid TEXT," +
            		"phonenumber TEXT,kubi TEXT,registtype INTEGER,logouttime DOUBLE,userstate INTEGER,logintype INTEGER," +
            		"loginmarktime DOUBLE,dkuserid TEXT,bduss TEXT,bdptoken TEXT,baidu91userid TEXT,baidu91token TEXT," +
            		"sessionid91 TEXT,ramseckey91 TEXT,d1 TEXT,d2 TEXT,d3 TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Only forward moves migrate data. For example, a file at version 3 opened at version
			// 4 has its rows read with the schema 3 columns before the table is rebuilt.
			if (newVersion > oldVersion) {
				upgradeTable(db, oldVersion, newVersion);
			}
		}
	}
}
