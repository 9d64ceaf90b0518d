/*
 * Stores accounts as rows of the userinfo table through one process-wide instance, opening a fresh
 * connection for each call and closing it before returning. Saving deletes any row with the same
 * username and inserts a new one, so each username has one row and its autoincrement id records
 * when it was last saved. Listing orders by that id descending, which lets the last-account lookup
 * take the head of the list.
 */
package com.valrovan.official.account;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrovan.official.common.UserDbHelper;
import com.valrovan.official.vo.UserBean;

import java.util.ArrayList;
import java.util.List;

public class SqliteAccountDao implements AccountDao {

    private static SqliteAccountDao instance;
    private Context context;
    /**
     * Shared by all methods: each call reassigns it, then closes it before returning.
     */
    private SQLiteDatabase database;
    private UserDbHelper dbHelper;
    /**
     * Set only by findAccount and listAccounts; every method passes it to closeQuietly, which
     * skips it once it is closed.
     */
    private Cursor cursor;

    private SqliteAccountDao(Context context) {
        this.context = context;
        this.dbHelper = new UserDbHelper(context);
    }

    /**
     * Keeps the first caller's context; later contexts are ignored.
     */
    public static synchronized AccountDao getInstance(Context context) {
        if (instance == null) {
            instance = new SqliteAccountDao(context);
        }

        return instance;
    }

    @Override
    public boolean saveAccount(UserBean userBean) {

        dbHelper.ensureDatabase();
        database = dbHelper.openWritable();

        //删除相同的用户
        String deleteSql = "delete from userinfo where username = ?;";
        // Example: with alice at id 1 and bob at id 2, saving alice again removes row 1 and
        // inserts alice as id 3, making her the newest.
        database.execSQL(deleteSql, new Object[]{String.valueOf(userBean.getAccount())});

        String insertSql = "insert into userinfo(username, password, login_token, type) values(?,?,?,?);";
        database.execSQL(insertSql, new Object[]{userBean.getAccount(), userBean.getPassword(),
                userBean.getLogin_token(), userBean.getType()});

        dbHelper.closeQuietly(cursor, database);

        // Returns true whenever execSQL returns; SQL errors surface as thrown exceptions instead.
        return true;

    }

    @Override
    public UserBean findAccount(String username) {

        UserBean userBean = null;
        dbHelper.ensureDatabase();
        database = dbHelper.openReadable();

        String selectSql = "select * from userinfo where username = ?;";
        // String.valueOf turns a null username into the text null, so the query then matches an
        // account literally named that.
        cursor = database.rawQuery(selectSql, new String[]{String.valueOf(username)});

        // Only the first matching row is read; with no match the method returns null.
        if (cursor != null && cursor.moveToFirst()) {
            userBean = new UserBean();

            String account = cursor.getString(cursor.getColumnIndex("username"));
            String password = cursor.getString(cursor.getColumnIndex("password"));
            String loginToken = cursor.getString(cursor.getColumnIndex("login_token"));
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            userBean.setAccount(account);
            userBean.setPassword(password);
            userBean.setLogin_token(loginToken);
            userBean.setType(type);
        }
        dbHelper.closeQuietly(cursor, database);

        return userBean;
    }

    @Override
    public List<UserBean> listAccounts() {

        dbHelper.ensureDatabase();
        database = dbHelper.openReadable();

        // 最新的排在前面
        String listSql = "select * from userinfo order by id desc;";
        // Descending id puts the most recently saved account first.
        cursor = database.rawQuery(listSql, null);

        List<UserBean> userBeanList = new ArrayList<UserBean>();
        while (cursor != null && cursor.moveToNext()) {
            UserBean userBean = new UserBean();
            String username = cursor.getString(cursor.getColumnIndex("username"));
            String password = cursor.getString(cursor.getColumnIndex("password"));
            String login_token = cursor.getString(cursor.getColumnIndex("login_token"));
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            userBean.setAccount(username);
            userBean.setPassword(password);
            userBean.setLogin_token(login_token);
            userBean.setType(type);
            userBeanList.add(userBean);
        }

        dbHelper.closeQuietly(cursor, database);

        return userBeanList;
    }

    @Override
    public boolean removeAccount(String username) {

        dbHelper.ensureDatabase();
        database = dbHelper.openWritable();

        String deleteSql = "delete from userinfo where username = ?;";
        database.execSQL(deleteSql, new Object[]{String.valueOf(username)});

        dbHelper.closeQuietly(cursor, database);

        return true;
    }

    @Override
    public UserBean getLastAccount() {

        dbHelper.ensureDatabase();
        // listAccounts runs ensureDatabase again; the method returns null when the table is empty.
        List<UserBean> userBeanList = listAccounts();

        if (userBeanList.size() != 0) {
            return userBeanList.get(0);
        }

        return null;
    }

}
