/*
 * Stores each account as JSON text in a preference file under its account name, through one
 * process-wide instance. Listing reads every entry except a bookkeeping key and parses each one
 * back into a UserBean, and the last-account lookup simply takes the head of that list.
 */
package com.valrovan.official.account;

import android.content.Context;

import com.valrovan.official.util.AutoLoginPrefs;
import com.valrovan.official.vo.UserBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpAccountDao implements AccountDao {

    private static AccountDao instance;
    private Context context;
    private AutoLoginPrefs prefs;

    private SpAccountDao(Context context) {
        this.context = context;
        this.prefs = new AutoLoginPrefs(context, "valrovan");
    }

    /**
     * The first caller's context is kept; later calls return the same instance whatever context
     * they pass.
     */
    public static synchronized AccountDao getInstance(Context context) {
        if (instance == null) {
            instance = new SpAccountDao(context);
        }

        return instance;
    }

    @Override
    public boolean saveAccount(UserBean userBean) {

        // Keyed by account name, so saving the same account again overwrites its entry instead of
        // adding one.
        return prefs.putString(userBean.getAccount(), userBean.toJSONString());

    }

    @Override
    public UserBean findAccount(String username) {

        String userJsonString = prefs.getString(username, "");
        return UserBean.parseJSONString(userJsonString);

    }

    @Override
    public List<UserBean> listAccounts() {

        Map<String, ?> allAccounts = prefs.getAll();
        ArrayList<UserBean> userArrayList = new ArrayList<UserBean>(allAccounts.size());
        for (Map.Entry<String, ?> entry : allAccounts.entrySet()) {
            //忽略 __last_Update 记录
            if (!"__last_Update".equals(entry.getKey())) {
                // Values are cast straight to String, so every entry other than the skipped key
                // must hold text.
                String value = (String) entry.getValue();
                UserBean userBean = UserBean.parseJSONString(value);
                userArrayList.add(userBean);
            }
        }
        return userArrayList;

    }

    @Override
    public boolean removeAccount(String username) {

        return prefs.remove(username);

    }

    @Override
    public UserBean getLastAccount() {

        List<UserBean> userBeanList = listAccounts();

        if (userBeanList.size() != 0) {
            return userBeanList.get(0);
        }

        return null;
    }

}
