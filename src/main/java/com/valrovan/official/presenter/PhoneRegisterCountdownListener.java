/*
 * Relays the shared countdown timer's ticks and its finish to the password reset view of
 * PhoneRegisterPresenterImpl.
 */
package com.valrovan.official.presenter;

import com.valrovan.official.login.CountdownManager;

class PhoneRegisterCountdownListener implements CountdownManager.CountdownListener {

    final PhoneRegisterPresenterImpl presenter;

    PhoneRegisterCountdownListener(PhoneRegisterPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTick(long second) {
        // Milliseconds become whole seconds: 30999 gives 30.
        presenter.view.updateCountdown((int) second / 1000);
    }

    @Override
    public void onFinish() {
        presenter.view.resetCountdown();
    }
}
