package com.tordaren.library.common.bean;

/**
 * Reply of the image store to an upload: key is the stored file's name under the store's domain.
 */
public class QiniuResultBean {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
