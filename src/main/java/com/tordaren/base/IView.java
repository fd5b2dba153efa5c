/*
 * Contract for screens to show progress dialogs, messages and toasts.
 */
package com.tordaren.base;

public abstract interface IView {


    void setProgressMessage(String message);

    void dismissDialog();

    void showToast(String message);

    void showDialog();
}
