/*
 * Runnable that records a pay result code on the pay activity and closes it, so finish reports
 * that code.
 */
package com.valrovan.official.activity;

class PayResultRunnable implements Runnable {
    final PyWebViewActivity activity;
    final int resultCode;

    PayResultRunnable(PyWebViewActivity activity, int resultCode) {
        this.activity = activity;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        // The status must be set before finish, since finish chooses the success or failure
        // callback from payStatus.
        activity.payStatus = resultCode;
        activity.finish();
    }
}
