package com.valrovan.official.activity;

class PayResultRunnable implements Runnable {
    final PyWebViewActivity activity;
    final int alipay_result;

    PayResultRunnable(PyWebViewActivity activity, int alipay_result) {
        this.activity = activity;
        this.alipay_result = alipay_result;
    }

    @Override
    public void run() {
        activity.payStatus = alipay_result;
        activity.finish();
    }
}
