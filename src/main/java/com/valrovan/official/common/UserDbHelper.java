/*
 * Locates the app's SQLite file and makes sure both it and its userinfo table exist, then hands
 * out fresh connections that callers must close, using closeQuietly for that. The constructor
 * already runs ensureDatabase once, and the account store calls it again before each operation.
 */
package com.valrovan.official.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrovan.official.util.LogUtil;

import java.io.File;

public class UserDbHelper {

    private static final String TAG = UserDbHelper.class.getSimpleName();
    public static final int DB_VERSION = 2;

    /**
     * SQL建表语句
     */
    private static final String createTableSql =
            "create table userinfo (id Integer not null primary key autoincrement, " +
                    "username varchar not null, password varchar, login_token varchar, type Integer);";

    /**
     * Counts userinfo entries in the schema table, giving 1 when the table exists and 0 otherwise.
     */
    private static final String checkTableSql =
            "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='userinfo';";

    private File dbFile;
    private File dirFile;

    public UserDbHelper(Context context) {

        //数据库文件路径
        dbFile = context.getDatabasePath(Constants.StorageKeys.dbFileName);

        //数据库文件夹路径
        dirFile = dbFile.getParentFile();

        //验证数据库是否存在
        ensureDatabase();
    }

    //验证数据库是否存在，没有则创建
    public void ensureDatabase() {

        if (!dirFile.exists()) {
            // mkdir creates only the last directory level; its result is logged, not checked.
            boolean mkdir = dirFile.mkdir();
            LogUtil.Default.log(TAG, "path: " + dirFile.getAbsolutePath() + ", mkdir: " + mkdir);
        }

        if (!dbFile.exists()) {
            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            database.execSQL(createTableSql);
            database.close();
        } else {
            // An existing file may lack the table, so the table is checked for and then created on
            // a separate connection after the count.
            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            Cursor checkCursor = database.rawQuery(checkTableSql, null);
            checkCursor.moveToNext();
            int count = checkCursor.getInt(0);
            checkCursor.close();
            database.close();

            if (count == 0) {
                database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
                database.execSQL(createTableSql);
                database.close();
            }
        }
    }

    /**
     * Either argument may be null or already closed; those are skipped.
     */
    public void closeQuietly(Cursor cursor, SQLiteDatabase database) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    public synchronized SQLiteDatabase openReadable() {
        // Both open methods return a new read-write connection from openOrCreateDatabase.
        return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
    }

    public synchronized SQLiteDatabase openWritable() {
        return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
    }

}
