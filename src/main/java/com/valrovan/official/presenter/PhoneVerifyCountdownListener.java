/*
 * Relays the shared countdown timer's ticks and its finish to the phone bind view of
 * PhoneVerifyPresenterImpl.
 */
package com.valrovan.official.presenter;

import com.valrovan.official.login.CountdownManager;

class PhoneVerifyCountdownListener implements CountdownManager.CountdownListener {

    final PhoneVerifyPresenterImpl presenter;

    PhoneVerifyCountdownListener(PhoneVerifyPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTick(long second) {
        // Milliseconds become whole seconds: 1500 gives 1.
        presenter.view.updateCountdown((int) second / 1000);
    }

    @Override
    public void onFinish() {
        presenter.view.resetCountdown();
    }
}
