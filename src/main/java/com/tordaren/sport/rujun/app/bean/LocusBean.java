/*
 * A public-field holder for list entries, each marked as one of the two item types by itemType.
 * Which constructor is used decides what gets filled: the display strings, or only picSize.
 */
package com.tordaren.sport.rujun.app.bean;

public class LocusBean {

    public static int TYPE_DYNAMIC = 1;
    public static int TYPE_CONCERN = 2;

    /**
     * No constructor sets this field. It stays 0, which matches neither TYPE_DYNAMIC nor
     * TYPE_CONCERN, until a caller assigns it.
     */
    public int itemType;//每一项的具体类型

    public String imageUrl;
    public String title;
    public String name;
    public String headUrl;
    public String num;

    public int picSize;

    public LocusBean() {
    }

    public LocusBean(String imageUrl, String title, String name, String headUrl, String num) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.name = name;
        this.headUrl = headUrl;
        this.num = num;
    }

    public LocusBean(int picSize) {
        this.picSize = picSize;
    }
}
