/*
 * A serializable, likeable feed post. It supplies its media list, text, collection state and
 * count, like count, comment count, publish time, location, author, id, sport record and team
 * name.
 */
package com.tordaren.sport.rujun.community.beans;

import java.io.Serializable;
import java.util.ArrayList;

public interface IDynamic extends Serializable, ILikeAble {
    ArrayList<Material> getMaterialList();

    String getContent();

    boolean isCollected();

    long getCountOfCollected();
    long getLikeCount();

    long getCommentCountByI();

    long getPublishTime();

    String getLocation();

    boolean isLiked();

    IUser getUser();

    long getUserDynamicId();

    ISport getSportItem();

    String getTeamName();
}
