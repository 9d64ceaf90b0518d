/*
 * Backs the account switch screen with AccountManager. Stored users are read and removed directly.
 * Guest, manual and automatic login run asynchronously and report through three callbacks, which
 * read this presenter's context and view fields.
 */
package com.valrovan.official.presenter;

import android.content.Context;
import android.util.Pair;

import com.valrovan.official.contract.AccountSwitchContract;
import com.valrovan.official.login.AccountManager;
import com.valrovan.official.vo.UserBean;

import java.util.List;

public class AccountSwitchPresenterImpl implements AccountSwitchContract.AccountSwitchPresenter {

    /**
     * The context and view are package-visible because the callback classes read them directly.
     */
    Context context;

    AccountSwitchContract.AccountSwitchView view;

    private AccountManager userService;

    public AccountSwitchPresenterImpl(Context context, AccountSwitchContract.AccountSwitchView view) {
        this.context = context;
        this.view = view;
        this.userService = AccountManager.getInstance(context);
    }

    @Override
    public UserBean getLatestUser() {
        return userService.getLatestUser(context);
    }

    /**
     * Guest login is the only path here whose callback may open the bind prompt.
     */
    @Override
    public void loginAsGuest() {
        // 游客登录
        userService.guestLogin(context, new AccountSwitchNoticeCallback(this));
    }

    @Override
    public void loginWithAccount(UserBean user) {
        // Stored credentials are checked again before login. Only the first failing rule is shown,
        // and then no request is sent.
        List<Pair<Boolean, String>> validates = userService.validateAccount(user.getAccount(), user.getPassword());
        boolean accepted = true;
        for (int i = 0, len = validates.size(); i < len; i++) {
            if (!validates.get(i).first) {
                accepted = false;
                view.showError(validates.get(i).second);
                break;
            }
        }
        if (accepted) {
            userService.login(context, user, new AccountSwitchLoginCallback(this));
        }
    }


    /**
     * Automatic login skips the field validation that loginWithAccount runs.
     */
    @Override
    public void autoLogin(UserBean user) {
        // 提前登录操作
        userService.autoLogin(context, user, new AccountSwitchBindCallback(this));
    }

    @Override
    public List<UserBean> getAccountList() {
        return userService.getAllUsers();
    }

    @Override
    public void deleteAccount(String account) {
        userService.removeUser(account);
    }
}
