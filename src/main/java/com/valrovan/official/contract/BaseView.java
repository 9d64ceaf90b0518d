/*
 * Shared view callbacks: showing and hiding progress, showing an error message, and closing the
 * screen.
 */
package com.valrovan.official.contract;

public interface BaseView {

    /**
     * 显示进度
     */
    void showProgressDialog();

    /**
     * 隐藏进度
     */
    void hideProgressDialog();

    /**
     * 显示错误
     */
    void showError(String message);

    /**
     * 关闭接口
     */
    void quit();
}
