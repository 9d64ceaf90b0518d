/*
 * Passes a tap on an account row to the login presenter's selectAccount, with the account item at
 * the position held in the tapped view's tag.
 */
package com.valrovan.official.activity;

import android.view.View;

class AccountItemClickListener implements View.OnClickListener {

    final LoginActivity.AccountListAdapter adapter;

    AccountItemClickListener(LoginActivity.AccountListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold a boxed Integer row position; any other tag type fails the cast.
        int position = (int) v.getTag();
        adapter.activity.presenter.selectAccount(adapter.getAccountItem(position));
    }
}
