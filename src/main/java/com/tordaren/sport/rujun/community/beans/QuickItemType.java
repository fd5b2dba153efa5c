/*
 * Item type codes for list entries. Every value is distinct, and 0, which ISport returns by
 * default, matches none of them.
 */
package com.tordaren.sport.rujun.community.beans;

public interface QuickItemType {
    int ITEM_TYPE_MESSAGE_COMMENT = 1;
    int ITEM_TYPE_MESSAGE_FANS = 2;
    int ITEM_TYPE_MESSAGE_AT_ME = 3;
    int ITEM_TYPE_MESSAGE_LIKE = 4;
    int ITEM_TYPE_DYNAMIC = 11;
    int ITEM_TYPE_USER = 12;
    int ITEM_TYPE_EVENT = 13;
    int ITEM_TYPE_TEAM = 14;
    int ITEM_TYPE_TEAM_ADD = 15;

    int ITEM_TYPE_SPORT_NOTE_TITLE = 1027;
    int ITEM_TYPE_SPORT_NOTE_NO = 1028;

    int ITEM_TYPE_RECOMMEND = 1213;

}
