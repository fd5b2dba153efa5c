/*
 * Holds the server endpoint addresses and the plain string keys that the community code shares.
 * Each endpoint is a fixed path appended to CommunityManager.Config.BASE_URL. Interface fields are
 * static and final, so each string is computed once and does not change afterwards. The rest of
 * the file is event names, an asset path, keys for passing team data, and a table of background
 * drawables for weekly items.
 */
package com.tordaren.sport.rujun.community.beans;

import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.R;

import java.io.File;

public interface Constants {
    /**
     * Message, feed, comment, user and banner endpoints. With a base address B, this one is B
     * followed by /msg/readcount. If B ends in a slash, the result contains a double slash,
     * because no separator handling is done.
     */
    String MESSAGE_READ_COUNT = CommunityManager.Config.BASE_URL + "/msg/readcount";
    String OFFICIAL_LIST = CommunityManager.Config.BASE_URL + "/common/official_active_list";
    String STAR_USER_LIST = CommunityManager.Config.BASE_URL + "/common/star_user_List";
    String COACH_LIST = CommunityManager.Config.BASE_URL + "/team/member/handlerlist";
    String SPORT_LIST = CommunityManager.Config.BASE_URL + "/dynamic/sport_record_list";
    String SPORT_INFO = CommunityManager.Config.BASE_URL + "/dynamic/sport_record_info";
    String LIKE_LIST = CommunityManager.Config.BASE_URL + "/comment/thumbs_up_list";
    String CONTENT_PUBLISH = CommunityManager.Config.BASE_URL + "/comment/add";
    String COMMENT_LIST = CommunityManager.Config.BASE_URL + "/comment/list";
    String REPLAY_LIST = CommunityManager.Config.BASE_URL + "/comment/info";
    String DYNAMIC_COLLECT = CommunityManager.Config.BASE_URL + "/dynamic/collection";
    String DYNAMIC_CANCEL_COLLECT = CommunityManager.Config.BASE_URL + "/dynamic/cancel_collection";
    String DYNAMIC_PUBLISH = CommunityManager.Config.BASE_URL + "/dynamic/create_person";
    String DYNAMIC_PUBLISH_SQ = CommunityManager.Config.BASE_URL + "/dynamic/create_sq";
    String DYNAMIC_DELETE = CommunityManager.Config.BASE_URL + "/dynamic/del";
    String DYNAMIC_INFO = CommunityManager.Config.BASE_URL + "/dynamic/info";
    String DYNAMIC_LIST = CommunityManager.Config.BASE_URL + "/dynamic/list";
    String DYNAMIC_MY_COLLECTION_LIST = CommunityManager.Config.BASE_URL + "/dynamic/list/collection";
    String DYNAMIC_LIST_MY = CommunityManager.Config.BASE_URL + "/dynamic/list/my";
    String DYNAMIC_PERSONAL_OR_TEAM_LIST = CommunityManager.Config.BASE_URL + "/dynamic/list/community";
    String DYNAMIC_FOLLOW_LIST = CommunityManager.Config.BASE_URL + "/dynamic/list/follow";
    String HOT_LIST = CommunityManager.Config.BASE_URL + "/dynamic/list/hot";
    String DYNAMIC_OTHER = CommunityManager.Config.BASE_URL + "/dynamic/list/other_user";
    /**
     * Spacing differs from the other lines, but the value is built the same way: base address plus
     * /dynamic/complaint.
     */
    String COMPLAINT= CommunityManager.Config.BASE_URL +"/dynamic/complaint";
    String LIKE = CommunityManager.Config.BASE_URL + "/user/thumbs_up";
    String UN_LIKE = CommunityManager.Config.BASE_URL + "/user/no_thumbs_up";
    String FOLLOW = CommunityManager.Config.BASE_URL + "/user/notice";
    String UN_FOLLOW = CommunityManager.Config.BASE_URL + "/user/no_notice";
    String USER_INFO = CommunityManager.Config.BASE_URL + "/user/userinfo";
    String EVENT_MEMBERS_LIST = CommunityManager.Config.BASE_URL + "/team/active/query_activeuser";
    String FANS_LIST = CommunityManager.Config.BASE_URL + "/user/notice/list";
    /**
     * NOTICE_LIST and SEARCH_USER_LIST resolve to the identical /user/list address, so the address
     * alone does not tell the two requests apart.
     */
    String NOTICE_LIST = CommunityManager.Config.BASE_URL + "/user/list";
    String SEARCH_USER_LIST = CommunityManager.Config.BASE_URL + "/user/list";
    /**
     * Same path as MESSAGE_LIST_READ below. Editing one does not change the other.
     */
    String MESSAGE_DELETE = CommunityManager.Config.BASE_URL + "/msg/del";
    String BANNER_LIST = CommunityManager.Config.BASE_URL + "/common/banner_list";
    String INTERESTED_PERSON_LIST = CommunityManager.Config.BASE_URL + "/common/interested_user_list";
    /**
     * From here on, the event names are plain strings and carry no base address.
     */
    String EVENT_USER_BACKGROUND = "event_user_background";
    /**
     * Relative asset path joined with the platform file separator. On Android this gives
     * location/province.json.
     */
    String PROVINCE_JSON_PATH = "location" + File.separator + "province.json";
    String EVENT_PICK_IMG = "event_pick_img";
    String EVENT_SELECT_CITY = "event_select_city";
    String EVENT_FIND_TEAM_LOCATION = "event_find_team_location";
    /**
     * Unlike its lower-case neighbours, this value is its own name in upper case. Any code that
     * compares against the raw string must use exactly this casing.
     */
    String EVENT_FIND_TEAM_REFRESH_LOCATION = "EVENT_FIND_TEAM_REFRESH_LOCATION";


    /**
     * Team endpoints covering recommendation, creation, the various team lists, details,
     * activities, editing, members, coaching, transfer, removal, leaving and joining.
     */
    String RECOMMEND_TEAM_LIST = CommunityManager.Config.BASE_URL + "/team/recommend_team_list";
    String MY_JOIN_LIST = CommunityManager.Config.BASE_URL + "/team/myjoinlist";
    String CREATE_TEAM = CommunityManager.Config.BASE_URL + "/team/create";
    String MY_TEAM_LIST = CommunityManager.Config.BASE_URL + "/team/my_team_list";
    String MY_JOIN_TEAM_LIST = CommunityManager.Config.BASE_URL + "/team/join_team_list";
    String HOT_TEAM_LIST = CommunityManager.Config.BASE_URL + "/team/hotlist";
    String SAME_CITY_TEAM_LIST = CommunityManager.Config.BASE_URL + "/team/samecitylist";
    String SEARCH_TEAM_LIST = CommunityManager.Config.BASE_URL + "/team/list";
    String TEAM_ACTIVE_LIST = CommunityManager.Config.BASE_URL + "/team/team_active_list";
    String TEAM_DETAILS = CommunityManager.Config.BASE_URL + "/team/detail";
    String TEAM_ALL_ACTIVE_LIST = CommunityManager.Config.BASE_URL + "/team/active/list";
    String JOIN_ACTIVE = CommunityManager.Config.BASE_URL + "/team/active/join_active";
    String TEAM_EDIT = CommunityManager.Config.BASE_URL + "/team/edit";
    String TEAM_EVENTS_PUBLISH = CommunityManager.Config.BASE_URL + "/team/active/publish_active";
    String TEAM_MEMBER_LIST = CommunityManager.Config.BASE_URL + "/team/member/list";
    String TEAM_MEMBER_LIST2 = CommunityManager.Config.BASE_URL + "/team/member/list/type";
    String TEAM_ACTION_COACH = CommunityManager.Config.BASE_URL + "/team/coach_handle";
    String TEAM_TRANSFER = CommunityManager.Config.BASE_URL + "/team/teamtransfer";
    String TEAM_REMOVE_MEMBERS = CommunityManager.Config.BASE_URL + "/team/remove_members";
    String TEAM_DELETE = CommunityManager.Config.BASE_URL + "/team/member/del_team";
    String TEAM_LEAVE = CommunityManager.Config.BASE_URL + "/team/member/leave";
    String JOIN_TEAM_CHECK = CommunityManager.Config.BASE_URL + "/team/join/check";
    String PERSON_JOIN_TEAM = CommunityManager.Config.BASE_URL + "/team/member/person_join";
    String TEAM_JOIN_TEAM = CommunityManager.Config.BASE_URL + "/team/member/team_join";
    String MESSAGE_LIST_COMMENT = CommunityManager.Config.BASE_URL + "/msg/comment_list";
    String MESSAGE_LIST_FANS = CommunityManager.Config.BASE_URL + "/msg/fans_add_list";
    String MESSAGE_LIST_AT_ME = CommunityManager.Config.BASE_URL + "/msg/notice_list";
    String MESSAGE_LIST_LIKE = CommunityManager.Config.BASE_URL + "/msg/up_list";
    /**
     * Resolves to /msg/del, the same address as MESSAGE_DELETE, while the two delete variants
     * below use their own paths.
     */
    String MESSAGE_LIST_READ = CommunityManager.Config.BASE_URL + "/msg/del";
    String MESSAGE_LIST_DELETE = CommunityManager.Config.BASE_URL + "/msg/delmsg";
    String MESSAGE_LIST_DELETE_ALL = CommunityManager.Config.BASE_URL + "/msg/delAll";
    /**
     * Endpoints for member-against-member and team-against-team racing lists, both under
     * /team/member/list.
     */
    String TEAM_MEMBER_RACING = CommunityManager.Config.BASE_URL + "/team/member/list/racing";
    String TEAM_AND_TEAM_RACING = CommunityManager.Config.BASE_URL + "/team/member/list/racing_team";

    /**
     * Weekly report and activity detail endpoints.
     */
    String TEAM_WEEKLY_LIST = CommunityManager.Config.BASE_URL + "/teamweekly/list";
    String TEAM_WEEKLY_DETAIL = CommunityManager.Config.BASE_URL + "/teamweekly/detail";
    String TEAM_ACTIVE_DETAIL = CommunityManager.Config.BASE_URL + "/team/active/detail";
    /**
     * Four background drawables for weekly items, listed as variants 2, 1, 3 and 4. A valid index
     * runs from 0 to 3, so a larger position must be reduced first: position 5 gives 5 % 4 = 1,
     * which is img_bg_teamweekly1.
     */
    int[] TEAM_WEEKLY_ITEM_BG = {R.mipmap.img_bg_teamweekly2, R.mipmap.img_bg_teamweekly1, R.mipmap.img_bg_teamweekly3, R.mipmap.img_bg_teamweekly4};


    /**
     * Plain keys for an event and for passing team details, the team-or-person choice, the team id
     * and the team head between components.
     */
    String EVENT_AUTO_CODE = "event_auto_code";
    String TEAM_INFO = "team_info";
    String TEAM_OR_PERSON = "team_or_person";
    String TEAM_ID_KEY = "team_id";
    String TEAM_HEAD = "team_head";
}
