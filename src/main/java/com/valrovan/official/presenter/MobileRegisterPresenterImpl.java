/*
 * Drives mobile registration. sendMobileCode validates the number and requests a register SMS, and
 * MobileSendCodeCallback then starts the countdown. registerMobile checks protocol, number, code
 * and password in that order before sending the register request.
 */
package com.valrovan.official.presenter;

import android.content.Context;
import android.util.Pair;

import com.valrovan.official.contract.MobileRegisterContract;
import com.valrovan.official.login.AccountManager;
import com.valrovan.official.login.CountdownManager;
import com.valrovan.official.util.ResourceHelper;

public class MobileRegisterPresenterImpl implements MobileRegisterContract.MobileRegisterPresenter {

    MobileRegisterContract.MobileRegisterView view;

    private Context context;

    private AccountManager userService;

    /**
     * The timer comes from CountdownManager.getInstance(), as in the other SMS presenters, so
     * whichever presenter last calls setListener gets the ticks.
     */
    CountdownManager countdownTimer;

    CountdownManager.CountdownListener countdownListener = new MobileRegisterCountdownListener(this);

    public MobileRegisterPresenterImpl(Context context, MobileRegisterContract.MobileRegisterView view) {
        this.context = context;
        this.userService = AccountManager.getInstance(context);
        this.countdownTimer = CountdownManager.getInstance();
        this.view = view;
    }

    /**
     * Call this when the screen opens. If the timer is still running from an earlier send, the
     * view resumes the countdown and this listener takes over. If the timer is idle, nothing
     * happens.
     */
    @Override
    public void startCountdown() {
        // 已经在计时器内,重新启动计时
        if (!countdownTimer.isIdle()) {
            view.showCountdownStarted();
            // Example: 42500 ms remaining shows as 42 seconds.
            view.updateCountdown((int) countdownTimer.getRemainingMillis() / 1000);
            countdownTimer.setListener(countdownListener);
        }
    }

    @Override
    public void sendMobileCode(String mobile) {
        // The number is checked with validateNickname. If the check fails, its message is shown
        // and no SMS is sent.
        Pair<Boolean, String> mobileCheck = userService.validateNickname(mobile);
        if (!mobileCheck.first) {
            view.showError(mobileCheck.second);
        } else {
            userService.sendRegisterSms(context, mobile, new MobileSendCodeCallback(this));
        }
    }

    @Override
    public void registerMobile(String mobile, String code, String password) {
        // Each check returns a pass flag and a message, and the first failure stops the chain. A
        // bad code is therefore reported even when the password is also invalid.
        if (view.isProtocolAgreed()) {
            Pair<Boolean, String> mobileCheck = userService.validateNickname(mobile);
            if (!mobileCheck.first) {
                view.showError(mobileCheck.second);
            } else {
                Pair<Boolean, String> codeCheck = userService.validateSmsCode(code);
                if (!codeCheck.first) {
                    view.showError(codeCheck.second);
                } else {
                    Pair<Boolean, String> passwordCheck = userService.validatePassword(password);
                    if (!passwordCheck.first) {
                        view.showError(passwordCheck.second);
                    } else {
                        // 手机注册
                        userService.registerByMobile(context, mobile, password, code, new MobileRegisterResultCallback
                                (this, mobile, password));
                    }
                }
            }
        } else {
            // 协议手机协议
            view.showError(context.getString(ResourceHelper.getInstance().getStringId("ln4_mobile_regist_protocol_check")));
        }
    }
}
