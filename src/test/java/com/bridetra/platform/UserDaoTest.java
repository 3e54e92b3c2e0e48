/*
 * Robolectric tests for UserDao.loadLoginUser. They run it against a missing database and against
 * dk_user.db files created ahead of time in two older layouts: version 2, which keys users by
 * userid, and version 3, which uses bduserid. Each test checks which stored user comes back and
 * how its columns and login type map onto SynLoginUserInfo. In both old layouts the expected user
 * has the highest loginmarktime among the rows that are kept.
 */
package com.bridetra.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bridetra.platform.bean.SynLoginUserInfo;
import com.bridetra.platform.database.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A dk_user.db as an older install left it. */
    private SQLiteDatabase oldDatabase(int version, String table) {
        // openOrCreateDatabase does not create missing parent directories, so they are made here
        // first.
        context.getDatabasePath("dk_user.db").getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("dk_user.db"), null);
        db.execSQL(table);
        // Sets the file's user_version, the number an opener of the file reads as its schema
        // version.
        db.setVersion(version);
        return db;
    }

    /**
     * The session id is "s-" plus the id, for example "s-u2" for "u2", so the test can check it
     * later as the token.
     */
    private static ContentValues user(String idColumn, String id, String name, int loginType, long markTime) {
        ContentValues row = new ContentValues();
        row.put(idColumn, id);
        row.put("username", name);
        row.put("sessionid", "s-" + id);
        row.put("logintype", loginType);
        row.put("loginmarktime", markTime);
        return row;
    }

    @Test
    public void aNewDatabaseHasNoLoginUser() {
        // A fresh test context has no database file, so no user is returned.
        assertNull(UserDao.getInstance(context).loadLoginUser());
    }

    @Test
    public void version2UsersAreKeptWithType2AsBaiduAndType3Dropped() {
        SQLiteDatabase db = oldDatabase(2, "create table dk_user(_id INTEGER PRIMARY KEY,userid TEXT,username TEXT,"
                + "sessionid TEXT,phonenumber TEXT,kubi TEXT,registtype INTEGER,logouttime DOUBLE,userstate INTEGER,"
                + "logintype INTEGER,d1 TEXT,d2 TEXT,d3 TEXT,loginmarktime DOUBLE)");
        db.insert("dk_user", null, user("userid", "u1", "one", 1, 100));
        db.insert("dk_user", null, user("userid", "u2", "two", 2, 300));
        db.insert("dk_user", null, user("userid", "u3", "three", 3, 500));
        // The file is closed so the DAO opens it on its own.
        db.close();

        SynLoginUserInfo newest = UserDao.getInstance(context).loadLoginUser();

        // u3 has the highest mark time, 500, but login type 3 is dropped, so u2 with 300 wins over
        // u1 with 100. Its userid comes back as dkuid and its session id as the token.
        assertEquals("u2", newest.getDkuid());
        assertEquals("two", newest.getUsername());
        assertEquals("s-u2", newest.getDktoken());
        // Login type 2 from a version 2 file maps to USER_LOGINTYPE_BAIDU.
        assertEquals(SynLoginUserInfo.LoginType.USER_LOGINTYPE_BAIDU, newest.getLogintype());
    }

    @Test
    public void version3UsersAreKept() {
        SQLiteDatabase db = oldDatabase(3, "create table dk_user(_id INTEGER PRIMARY KEY,bduserid TEXT,username TEXT,"
                + "sessionid TEXT,phonenumber TEXT,kubi TEXT,registtype INTEGER,logouttime DOUBLE,userstate INTEGER,"
                + "logintype INTEGER,loginmarktime DOUBLE,dkuserid TEXT,bduss TEXT,bdptoken TEXT,baidu91userid TEXT,"
                + "baidu91token TEXT)");
        // In a version 3 file the id sits in bduserid and comes back as bduid. b2's mark time of
        // 200 beats b1's 100.
        db.insert("dk_user", null, user("bduserid", "b1", "one", 0, 100));
        db.insert("dk_user", null, user("bduserid", "b2", "two", 1, 200));
        db.close();

        SynLoginUserInfo newest = UserDao.getInstance(context).loadLoginUser();

        assertEquals("b2", newest.getBduid());
        assertEquals("two", newest.getUsername());
        // Login type 1 from a version 3 file maps to USER_LOGINTYPE_BRIDETRA.
        assertEquals(SynLoginUserInfo.LoginType.USER_LOGINTYPE_BRIDETRA, newest.getLogintype());
    }
}
