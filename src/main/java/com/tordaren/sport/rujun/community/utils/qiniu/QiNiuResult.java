package com.tordaren.sport.rujun.community.utils.qiniu;

/**
 * Answer of the storage to an upload: key is the stored file's name, which appended to the
 * download domain gives its address.
 */
public class QiNiuResult {
    private String key;

    public String getKey() {
        return key;
    }
}
