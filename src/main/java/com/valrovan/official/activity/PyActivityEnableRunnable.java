/*
 * Runnable that turns the pay screen's left and right buttons and its scroll view back on through
 * the listener's activity reference.
 */
package com.valrovan.official.activity;

class PyActivityEnableRunnable implements Runnable {
    final PyActivity.ScrollClickListener holder;

    PyActivityEnableRunnable(PyActivity.ScrollClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.leftButton.setEnabled(true);
        holder.activity.rightButton.setEnabled(true);
        holder.activity.scrollView.setEnabled(true);
    }
}
