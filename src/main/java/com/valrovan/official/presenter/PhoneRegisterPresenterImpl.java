/*
 * Drives password reset by SMS. sendResetCode validates the number and requests a verify SMS, and
 * PhoneSendRegisterCodeCallback starts the countdown on success. resetPassword checks the number
 * and then the code before sending the reset request.
 */
package com.valrovan.official.presenter;

import android.content.Context;
import android.util.Pair;

import com.valrovan.official.contract.PhoneRegisterContract;
import com.valrovan.official.login.AccountManager;
import com.valrovan.official.login.CountdownManager;

public class PhoneRegisterPresenterImpl implements PhoneRegisterContract.PhoneRegisterPresenter {

    PhoneRegisterContract.PhoneRegisterView view;

    private Context context;

    private AccountManager userService;

    CountdownManager countdownTimer;

    CountdownManager.CountdownListener countdownListener = new PhoneRegisterCountdownListener(this);

    public PhoneRegisterPresenterImpl(Context context, PhoneRegisterContract.PhoneRegisterView view) {
        this.context = context;
        this.view = view;
        this.userService = AccountManager.getInstance(context);
        this.countdownTimer = CountdownManager.getInstance();
    }

    /**
     * Called when the screen opens. If a countdown from an earlier send is still running, the view
     * resumes it with the remaining seconds and this listener gets the later ticks. Otherwise
     * nothing happens.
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
    public void sendResetCode(String mobile) {
        Pair<Boolean, String> mobileCheck = userService.validateNickname(mobile);
        if (!mobileCheck.first) {
            view.showError(mobileCheck.second);
        } else {
            userService.sendVerifySms(context, mobile, new PhoneSendRegisterCodeCallback(this));
        }
    }

    @Override
    public void resetPassword(String mobile, String smsCode, String password) {
        // The number is checked first and then the code. The first failure shows its message and
        // stops without a request.
        Pair<Boolean, String> mobileCheck = userService.validateNickname(mobile);
        if (!mobileCheck.first) {
            view.showError(mobileCheck.second);
        } else {
            Pair<Boolean, String> codeCheck = userService.validateSmsCode(smsCode);
            if (!codeCheck.first) {
                view.showError(codeCheck.second);
            } else {
                // The callback keeps the number and the new password so the view can show them
                // after a successful reset.
                userService.resetPassword(context, mobile, password, smsCode, new PhoneRegisterResultCallback(this, mobile, password));
            }
        }
    }
}
