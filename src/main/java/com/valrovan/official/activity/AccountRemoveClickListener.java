/*
 * Removes an account when its row's remove control is tapped: the presenter drops the account,
 * then the adapter's list loses that row.
 */
package com.valrovan.official.activity;

import android.view.View;

class AccountRemoveClickListener implements View.OnClickListener {

    final LoginActivity.AccountListAdapter adapter;

    AccountRemoveClickListener(LoginActivity.AccountListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // The presenter reads the item before the list removal, while position still points at it;
        // notifyDataSetChanged then redraws the list without the row.
        adapter.activity.presenter.removeAccount(adapter.getAccountItem(position).getAccount());
        adapter.accountList.remove(position);
        adapter.notifyDataSetChanged();
    }
}
