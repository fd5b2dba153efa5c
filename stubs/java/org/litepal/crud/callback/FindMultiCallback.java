/*
 * Stand-in for org.litepal.crud.callback.FindMultiCallback (LitePal, not served by the registry): receives the rows
 * of an asynchronous find on the main thread.
 */
package org.litepal.crud.callback;

import java.util.List;

public interface FindMultiCallback<T> {
    void onFinish(List<T> list);
}
