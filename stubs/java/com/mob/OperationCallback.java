/*
 * Stand-in for MobSDK's OperationCallback (com.mob), which the registry does not serve.
 */
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable t);
}
