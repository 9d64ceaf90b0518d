/*
 * Handles account registration. It checks protocol agreement, runs the account manager's field
 * validation, and only then sends the register request. AccountRegisterCallback reports the
 * outcome of that request to the view.
 */
package com.valrovan.official.presenter;

import android.content.Context;
import android.util.Pair;

import com.valrovan.official.contract.AccountRegisterContract;
import com.valrovan.official.login.AccountManager;
import com.valrovan.official.util.ResourceHelper;

import java.util.List;

public class AccountRegisterPresenterImpl implements AccountRegisterContract.AccountRegisterPresenter {

    private Context context;

    AccountRegisterContract.AccountRegisterView view;

    private AccountManager userService;

    public AccountRegisterPresenterImpl(Context context, AccountRegisterContract.AccountRegisterView view) {
        this.context = context;
        this.view = view;
        this.userService = AccountManager.getInstance(context);
    }

    @Override
    public void register(String account, String password) {
        if (view.isProtocolAgreed()) {
            // Each pair holds a pass flag and a message. The loop reports only the first failing
            // rule, so with two failures the user sees only the first message and no request is
            // sent.
            List<Pair<Boolean, String>> validates = userService.validateAccount(account, password);
            boolean accepted = true;
            for (int i = 0, len = validates.size(); i < len; i++) {
                if (!validates.get(i).first) {
                    accepted = false;
                    view.showError(validates.get(i).second);
                    break;
                }
            }
            if (accepted) {
                userService.registerByAccount(context, account, password, new AccountRegisterCallback(this, account, password));
            }
        } else {
            // Without agreement no validation or request happens. The message comes from a string
            // resource looked up by name.
            view.showError(context.getString(ResourceHelper.getInstance().getStringId("ln4_account_regist_protocol_check")));
        }
    }
}
