/*
 * Finishes a login paused for the certification screen: when that screen closes, it delivers the
 * stored UserBean to the adapter's callback, whatever passed and forced say.
 */
package com.valrovan.official.login;

import com.valrovan.official.vo.CertResult;
import com.valrovan.official.vo.UserBean;

class CertCloseCallback implements CertResult.CertCallback{
    final LoginCallbackAdapter wrapper;
    final UserBean user;

    CertCloseCallback(LoginCallbackAdapter loginCallbackAdapter, UserBean userBean) {
        this.wrapper = loginCallbackAdapter;
        this.user = userBean;
    }

    @Override
    public void onClose(boolean passed, boolean forced) {
        if (wrapper.apiCallback != null) {
            wrapper.apiCallback.onSuccess(user);
        }
    }
}
