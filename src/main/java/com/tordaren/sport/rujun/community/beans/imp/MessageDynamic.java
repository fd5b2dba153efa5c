/*
 * Base for messages tied to a post: the id is userDynamicId, and getMaterial gives one preview
 * item built from the first URL.
 */
package com.tordaren.sport.rujun.community.beans.imp;

import android.text.TextUtils;

import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialType;

public class MessageDynamic extends MessageImp {

    public long getDynamicId() {
        return getUserDynamicId();
    }

    public Material getMaterial() {
        int contentMediaType = getContentMediaType();
        String urls = getUrls();
        if (!TextUtils.isEmpty(urls)) {
            String url;
            // Only the first "@"-separated URL is previewed.
            if (urls.contains("@"))
                url = urls.split("@")[0];
            else
                url = urls;
            MaterialType[] types = MaterialType.values();
            for (MaterialType type : types) {
                // The media type is matched as an int here, unlike DynamicResponse, which compares
                // strings; VDO gets the cover suffix and keeps the raw URL as the real URL.
                if (contentMediaType == type.type()) {
                    Material material = new Material(url, type);
                    if (MaterialType.VDO.equals(type)) {
                        material.setUrl(url + CommunityManager.Config.Niu7.VDO_COVER_FORMAT);
                        material.setRealUrl(url);
                    }
                    return material;
                }
            }
        }
        // Empty URLs or an unmatched type both give an OTHER item that carries the raw urls
        // string, which may be null.
        return new Material(urls, MaterialType.OTHER);
    }
}
