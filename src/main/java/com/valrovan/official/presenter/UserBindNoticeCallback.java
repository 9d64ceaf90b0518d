/*
 * Handles the automatic login started by UserBindPresenterImpl.checkBindNotice. The view gets the
 * user's bind state, and an unbound user may also get the bind prompt screen.
 */
package com.valrovan.official.presenter;

import android.app.Activity;

import com.valrovan.official.activity.BindNoticeActivity;
import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.common.GlobalState;
import com.valrovan.official.exception.BaseException;
import com.valrovan.official.vo.UserBean;

class UserBindNoticeCallback implements ApiCallback<UserBean> {

    final UserBindPresenterImpl presenter;

    UserBindNoticeCallback(UserBindPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(UserBean user) {
        // 回调给view 显示绑定的用户信息
        presenter.view.showBindState(user);
        // 主动弹出绑定提示 (类型 12 对应游客绑定开关, 11 对应账号绑定开关)
        if (presenter.context instanceof Activity && !user.isBind()
                && (user.getType() != 12 || GlobalState.initialResult.isShowGuestBind)
                && (user.getType() != 11 || GlobalState.initialResult.isShowAccountBind)) {
            // The prompt opens only from an activity context. For example, an unbound type 11 user
            // sees it only when isShowAccountBind is set. The prompt receives the account,
            // password, union uid and login token.
            BindNoticeActivity.start((Activity) presenter.context, user.getAccount(), user.getPassword(),
                    user.getUnion_uid(), user.getLogin_token());
        }
    }

    @Override
    public void onFailure(BaseException e) {
        presenter.view.showError(e.getMessage());
    }
}
