/*
 * Defines the local account store: save an account, find or remove one by username, list all, and
 * fetch the last one.
 */
package com.valrovan.official.account;

import com.valrovan.official.vo.UserBean;

import java.util.List;

/**
 * Local user account store.
 */
public interface AccountDao {

    boolean saveAccount(UserBean userBean);

    UserBean findAccount(String username);

    List<UserBean> listAccounts();

    boolean removeAccount(String username);

    UserBean getLastAccount();

}
