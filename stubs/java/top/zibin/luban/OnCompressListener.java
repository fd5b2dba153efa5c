/*
 * Stand-in for Luban's OnCompressListener (top.zibin.luban), which the registry does not serve: told on
 * the main thread when a run starts and, in the order the files were given, of each result.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
