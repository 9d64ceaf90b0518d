/*
 * Drives binding a mobile number to the account. sendCode validates the number and requests a bind
 * SMS, and PhoneSendCodeCallback then starts the countdown. bindPhone checks the number and then
 * the code before sending the bind request.
 */
package com.valrovan.official.presenter;

import android.content.Context;
import android.util.Pair;

import com.valrovan.official.contract.PhoneVerifyContract;
import com.valrovan.official.login.AccountManager;
import com.valrovan.official.login.CountdownManager;

public class PhoneVerifyPresenterImpl implements PhoneVerifyContract.PhoneVerifyPresenter {

    PhoneVerifyContract.PhoneVerifyView view;

    private Context context;

    private AccountManager userService;

    CountdownManager countdownTimer;

    /**
     * Created once per presenter and handed to the shared timer by setListener; the send-code
     * callback also reads this field.
     */
    CountdownManager.CountdownListener countdownListener = new PhoneVerifyCountdownListener(this);

    public PhoneVerifyPresenterImpl(Context context, PhoneVerifyContract.PhoneVerifyView view) {
        this.context = context;
        this.view = view;
        this.userService = AccountManager.getInstance(context);
        this.countdownTimer = CountdownManager.getInstance();
    }

    /**
     * When a countdown is still running, the view shows countdown mode with the remaining whole
     * seconds (for example, 45000 ms shows as 45) and this listener takes over. An idle timer
     * leaves the view unchanged.
     */
    @Override
    public void startCountdown() {
        // 已经在计时器内,重新启动计时
        if (!countdownTimer.isIdle()) {
            view.showCountdownStarted();
            view.updateCountdown((int) countdownTimer.getRemainingMillis() / 1000);
            countdownTimer.setListener(countdownListener);
        }
    }

    @Override
    public void sendCode(String mobile) {
        Pair<Boolean, String> mobileCheck = userService.validateNickname(mobile);
        if (!mobileCheck.first) {
            view.showError(mobileCheck.second);
        } else {
            userService.sendBindSms(context, mobile, new PhoneSendCodeCallback(this));
        }
    }

    @Override
    public void bindPhone(String mobile, String code) {
        // A failing number check stops before the code is checked, and a failing code check sends
        // no request.
        Pair<Boolean, String> mobileCheck = userService.validateNickname(mobile);
        if (!mobileCheck.first) {
            view.showError(mobileCheck.second);
        } else {
            Pair<Boolean, String> codeCheck = userService.validateSmsCode(code);
            if (!codeCheck.first) {
                view.showError(codeCheck.second);
            } else {
                userService.bindPhone(context, mobile, code, new PhoneRegisterCallback(this, mobile));
            }
        }
    }
}
