/*
 * Maps this module's layout resource ids to the binding classes that wrap their inflated views,
 * and maps binding variable ids to variable names. getDataBinder first turns a resource id into a
 * dense internal id through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view has a tag
 * and picks one of two switch helpers by block of 50. The helper builds the binding only when the
 * tag string names the same layout. getLayoutId goes the other way, from tag string back to
 * resource id, and convertBrIdToString turns a variable id into its name. All tables are static
 * and filled once in static initialisers; the two nested lookup holders are filled only on first
 * use, and collectDependencies returns four more mapper instances from other packages.
 */
package com.tordaren.sport.rujun;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.tordaren.sport.rujun.databinding.AboutHeyouDataBindingImpl;
import com.tordaren.sport.rujun.databinding.AccountBindDataBindingImpl;
import com.tordaren.sport.rujun.databinding.AllCityItemDataBindingImpl;
import com.tordaren.sport.rujun.databinding.AuthCodeDataBindingImpl;
import com.tordaren.sport.rujun.databinding.CitySearchItemDataBindingImpl;
import com.tordaren.sport.rujun.databinding.CoachSleepDataBindingImpl;
import com.tordaren.sport.rujun.databinding.DeleteAccountDataBindingImpl;
import com.tordaren.sport.rujun.databinding.DeveloperDataBindingImpl;
import com.tordaren.sport.rujun.databinding.FegetPwdDataBindingImpl;
import com.tordaren.sport.rujun.databinding.HRDataBindingImpl;
import com.tordaren.sport.rujun.databinding.HeartRateDataBindingImpl;
import com.tordaren.sport.rujun.databinding.HotCityItemDataBindingImpl;
import com.tordaren.sport.rujun.databinding.HyActivityTrackReleaseNameBindingImpl;
import com.tordaren.sport.rujun.databinding.HyItemCitySearchNewBindingImpl;
import com.tordaren.sport.rujun.databinding.HyTrackDistanceBottomViewBindingImpl;
import com.tordaren.sport.rujun.databinding.HyTrackPlanBottomViewBindingImpl;
import com.tordaren.sport.rujun.databinding.ImageUrlImpl;
import com.tordaren.sport.rujun.databinding.InfoDataBindingImpl;
import com.tordaren.sport.rujun.databinding.ItemVerHisDataBindingImpl;
import com.tordaren.sport.rujun.databinding.LoginByAccountDataBindingImpl;
import com.tordaren.sport.rujun.databinding.LoginDataBindingImpl;
import com.tordaren.sport.rujun.databinding.MapFragmentDataBindingImpl;
import com.tordaren.sport.rujun.databinding.ProductSupportDataBindingImpl;
import com.tordaren.sport.rujun.databinding.PushMsgDataBindingImpl;
import com.tordaren.sport.rujun.databinding.PushStateDataBindingImpl;
import com.tordaren.sport.rujun.databinding.RegisterDataBindingImpl;
import com.tordaren.sport.rujun.databinding.SetHeightDataBindingImpl;
import com.tordaren.sport.rujun.databinding.SetTargetDataBindingImpl;
import com.tordaren.sport.rujun.databinding.SetWeightDataBindingImpl;
import com.tordaren.sport.rujun.databinding.SportNapDataBindingImpl;
import com.tordaren.sport.rujun.databinding.SportSettingDataBindingImpl;
import com.tordaren.sport.rujun.databinding.SportSettingDetail7DataBindingImpl;
import com.tordaren.sport.rujun.databinding.SportSettingDetailDataBindingImpl;
import com.tordaren.sport.rujun.databinding.SportSleepDataBindingImpl;
import com.tordaren.sport.rujun.databinding.SportTypeDataBindingImpl;
import com.tordaren.sport.rujun.databinding.TrackDetailBodyDataBindingImpl;
import com.tordaren.sport.rujun.databinding.TrackDetailFooterDataBindingImpl;
import com.tordaren.sport.rujun.databinding.TrackDetailHeadDataBindingImpl;
import com.tordaren.sport.rujun.databinding.TrackDetailIronBodyDataBindingImpl;
import com.tordaren.sport.rujun.databinding.TrackDetailIronHeadDataBindingImpl;
import com.tordaren.sport.rujun.databinding.TrackDetailTitleDataBindingImpl;
import com.tordaren.sport.rujun.databinding.TrackDistaceDataBindingImpl;
import com.tordaren.sport.rujun.databinding.TrackFavorDataBindingImpl;
import com.tordaren.sport.rujun.databinding.TrackImportDataBindingImpl;
import com.tordaren.sport.rujun.databinding.TrackManageDataBindingImpl;
import com.tordaren.sport.rujun.databinding.TrackOnlineDetailDataBindingImpl;
import com.tordaren.sport.rujun.databinding.TrackPlanDataBindingImpl;
import com.tordaren.sport.rujun.databinding.TrackReleaseDataBindingImpl;
import com.tordaren.sport.rujun.databinding.TrackReleaseTitleDataBindingImpl;
import com.tordaren.sport.rujun.databinding.TrackSearchDetailDataBindingImpl;
import com.tordaren.sport.rujun.databinding.TrackSportDataBindingImpl;
import com.tordaren.sport.rujun.databinding.TrackSportDetailDataBindingImpl;
import com.tordaren.sport.rujun.databinding.WatchSettingDataBindingImpl;
import com.tordaren.sport.rujun.databinding.WeatherDataBindingImpl;
import com.tordaren.sport.rujun.databinding.WeatherItemDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every table is static, so all instances share the same lookups, and a
 * call on one instance behaves like the same call on any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal ids run densely from 1 to 55, following the alphabetical order of the layout
   * names. getDataBinder relies on that dense range when it picks a helper by (id - 1) / 50.
   * Inserting a layout in the middle means renumbering every constant after it and keeping ids 1
   * to 50 in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_HTACTIVITYFINDPWD = 1;

  private static final int LAYOUT_HYABOUTHEYOU = 2;

  private static final int LAYOUT_HYACTIVITYACCOUNTBOND = 3;

  private static final int LAYOUT_HYACTIVITYAUTHCODE = 4;

  private static final int LAYOUT_HYACTIVITYCOACHSLEEPSETTING = 5;

  private static final int LAYOUT_HYACTIVITYDELETEACCOUNT = 6;

  private static final int LAYOUT_HYACTIVITYDEVELOPER = 7;

  private static final int LAYOUT_HYACTIVITYHEARTRATE = 8;

  private static final int LAYOUT_HYACTIVITYLOGIN = 9;

  private static final int LAYOUT_HYACTIVITYLOGINPASSWORD = 10;

  private static final int LAYOUT_HYACTIVITYPUSHMSG = 11;

  private static final int LAYOUT_HYACTIVITYREGISTER = 12;

  private static final int LAYOUT_HYACTIVITYSETHEIGHT = 13;

  private static final int LAYOUT_HYACTIVITYSETTARGET = 14;

  private static final int LAYOUT_HYACTIVITYSETWEIGHT = 15;

  private static final int LAYOUT_HYACTIVITYSPORTNAP = 16;

  private static final int LAYOUT_HYACTIVITYSPORTSETTING = 17;

  private static final int LAYOUT_HYACTIVITYSPORTSLEEP = 18;

  private static final int LAYOUT_HYACTIVITYTRACKDISTANCE = 19;

  private static final int LAYOUT_HYACTIVITYTRACKFAVOR = 20;

  private static final int LAYOUT_HYACTIVITYTRACKIMPORT = 21;

  private static final int LAYOUT_HYACTIVITYTRACKMANAGE = 22;

  private static final int LAYOUT_HYACTIVITYTRACKONLINEDETAIL = 23;

  private static final int LAYOUT_HYACTIVITYTRACKPLAN = 24;

  private static final int LAYOUT_HYACTIVITYTRACKRELEASE = 25;

  private static final int LAYOUT_HYACTIVITYTRACKRELEASENAME = 26;

  private static final int LAYOUT_HYACTIVITYTRACKSEARCHDETAIL = 27;

  private static final int LAYOUT_HYACTIVITYTRACKSPORT = 28;

  private static final int LAYOUT_HYACTIVITYTRACKSPORTDETAIL = 29;

  private static final int LAYOUT_HYACTIVITYWATCHSETTING = 30;

  private static final int LAYOUT_HYACTIVITYWEATHER = 31;

  private static final int LAYOUT_HYFRAGMENTMAP = 32;

  private static final int LAYOUT_HYINDEXCLASSITEM = 33;

  private static final int LAYOUT_HYITEMCITYSEARCH = 34;

  private static final int LAYOUT_HYITEMCITYSEARCHNEW = 35;

  private static final int LAYOUT_HYITEMHOTCITY = 36;

  private static final int LAYOUT_HYITEMSETTINGLAYOUTHEARTRATEWARN = 37;

  private static final int LAYOUT_HYITEMSETTINGLAYOUTMSG = 38;

  private static final int LAYOUT_HYITEMSPORTSETTINGONE = 39;

  private static final int LAYOUT_HYITEMSPORTSETTINGSEVEN = 40;

  private static final int LAYOUT_HYITEMSPORTTYPE = 41;

  private static final int LAYOUT_HYITEMVERSION = 42;

  private static final int LAYOUT_HYNEWFUTUREWEATHERITEM = 43;

  private static final int LAYOUT_HYPRODUCTSUPPORT = 44;

  private static final int LAYOUT_HYSPLASH = 45;

  private static final int LAYOUT_HYTRACKDISTANCEBOTTOMVIEW = 46;

  private static final int LAYOUT_HYTRACKPLANBOTTOMVIEW = 47;

  private static final int LAYOUT_HYTRACKSPORTDETAILBODY = 48;

  private static final int LAYOUT_HYTRACKSPORTDETAILFOOTER = 49;

  /**
   * Id 50 is the last one served by internalGetViewDataBinding0, because (50 - 1) / 50 is 0.
   */
  private static final int LAYOUT_HYTRACKSPORTDETAILHEAD = 50;

  /**
   * Id 51 is the first one served by internalGetViewDataBinding1, because (51 - 1) / 50 is 1.
   */
  private static final int LAYOUT_HYTRACKSPORTDETAILIRONBODY = 51;

  private static final int LAYOUT_HYTRACKSPORTDETAILIRONHEAD = 52;

  private static final int LAYOUT_HYTRACKSPORTDETAILTITLE = 53;

  private static final int LAYOUT_HYTRACKSPORTRELEASETITLE = 54;

  /**
   * This is the highest internal id. The capacity 55 given to INTERNAL_LAYOUT_ID_LOOKUP and to
   * InnerLayoutIdLookup.sKeys equals this count of layouts.
   */
  private static final int LAYOUT_HYUSERINFO = 55;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. SparseIntArray.get
   * returns 0 for an absent key, and no internal id is 0, so a result of 0 means the layout is not
   * in this table. That is why getDataBinder tests for a value greater than 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // The static block runs once when the class is initialised, so the table is full before any
    // getDataBinder call reads it. Each put pairs one resource id with one constant. A layout
    // added here also needs a case in the right helper, or that helper falls through to return
    // null. It also needs its tag string in InnerLayoutIdLookup, or getLayoutId returns 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.ht_activity_find_pwd, LAYOUT_HTACTIVITYFINDPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_about_heyou, LAYOUT_HYABOUTHEYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_account_bond, LAYOUT_HYACTIVITYACCOUNTBOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_authcode, LAYOUT_HYACTIVITYAUTHCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_coach_sleep_setting, LAYOUT_HYACTIVITYCOACHSLEEPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_delete_account, LAYOUT_HYACTIVITYDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_developer, LAYOUT_HYACTIVITYDEVELOPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_heart_rate, LAYOUT_HYACTIVITYHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_login, LAYOUT_HYACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_login_password, LAYOUT_HYACTIVITYLOGINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_push_msg, LAYOUT_HYACTIVITYPUSHMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_register, LAYOUT_HYACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_set_height, LAYOUT_HYACTIVITYSETHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_set_target, LAYOUT_HYACTIVITYSETTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_set_weight, LAYOUT_HYACTIVITYSETWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_sport_nap, LAYOUT_HYACTIVITYSPORTNAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_sport_setting, LAYOUT_HYACTIVITYSPORTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_sport_sleep, LAYOUT_HYACTIVITYSPORTSLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_track_distance, LAYOUT_HYACTIVITYTRACKDISTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_track_favor, LAYOUT_HYACTIVITYTRACKFAVOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_track_import, LAYOUT_HYACTIVITYTRACKIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_track_manage, LAYOUT_HYACTIVITYTRACKMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_track_online_detail, LAYOUT_HYACTIVITYTRACKONLINEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_track_plan, LAYOUT_HYACTIVITYTRACKPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_track_release, LAYOUT_HYACTIVITYTRACKRELEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_track_release_name, LAYOUT_HYACTIVITYTRACKRELEASENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_track_search_detail, LAYOUT_HYACTIVITYTRACKSEARCHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_track_sport, LAYOUT_HYACTIVITYTRACKSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_track_sport_detail, LAYOUT_HYACTIVITYTRACKSPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_watch_setting, LAYOUT_HYACTIVITYWATCHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_activity_weather, LAYOUT_HYACTIVITYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_fragment_map, LAYOUT_HYFRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_index_class_item, LAYOUT_HYINDEXCLASSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_item_city_search, LAYOUT_HYITEMCITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_item_city_search_new, LAYOUT_HYITEMCITYSEARCHNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_item_hot_city, LAYOUT_HYITEMHOTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_item_setting_layout_heart_rate_warn, LAYOUT_HYITEMSETTINGLAYOUTHEARTRATEWARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_item_setting_layout_msg, LAYOUT_HYITEMSETTINGLAYOUTMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_item_sport_setting_one, LAYOUT_HYITEMSPORTSETTINGONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_item_sport_setting_seven, LAYOUT_HYITEMSPORTSETTINGSEVEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_item_sport_type, LAYOUT_HYITEMSPORTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_item_version, LAYOUT_HYITEMVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_new_future_weather_item, LAYOUT_HYNEWFUTUREWEATHERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_product_support, LAYOUT_HYPRODUCTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_splash, LAYOUT_HYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_track_distance_bottom_view, LAYOUT_HYTRACKDISTANCEBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_track_plan_bottom_view, LAYOUT_HYTRACKPLANBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_track_sport_detail_body, LAYOUT_HYTRACKSPORTDETAILBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_track_sport_detail_footer, LAYOUT_HYTRACKSPORTDETAILFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_track_sport_detail_head, LAYOUT_HYTRACKSPORTDETAILHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_track_sport_detail_iron_body, LAYOUT_HYTRACKSPORTDETAILIRONBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_track_sport_detail_iron_head, LAYOUT_HYTRACKSPORTDETAILIRONHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_track_sport_detail_title, LAYOUT_HYTRACKSPORTDETAILTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_track_sport_release_title, LAYOUT_HYTRACKSPORTRELEASETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tordaren.sport.rujun.R.layout.hy_user_info, LAYOUT_HYUSERINFO);
  }

  /**
   * Handles internal ids 1 to 50. Each case compares the tag with a literal string by calling
   * equals on the literal, so a non-String tag fails the test instead of throwing a
   * NullPointerException. A match builds the paired binding from the component and the root view.
   * A mismatch throws IllegalArgumentException, naming the layout and echoing the tag received.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId is never 0 here, because getDataBinder calls this helper only after its
    // greater-than-0 check and only for ids 1 to 50.
    switch(internalId) {
      case  LAYOUT_HTACTIVITYFINDPWD: {
        // Example: a root view tagged "layout/ht_activity_find_pwd_0" takes this branch and yields
        // a FegetPwdDataBindingImpl. Any other tag, even one naming a different layout in this
        // table, reaches the throw below.
        if ("layout/ht_activity_find_pwd_0".equals(tag)) {
          return new FegetPwdDataBindingImpl(component, view);
        }
        // Throwing here, rather than returning null, means a wrongly tagged view fails loudly
        // instead of quietly getting no binding. The message appends the tag by string
        // concatenation, so it shows the tag's toString value.
        throw new IllegalArgumentException("The tag for ht_activity_find_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_HYABOUTHEYOU: {
        if ("layout/hy_about_heyou_0".equals(tag)) {
          return new AboutHeyouDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_about_heyou is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYACCOUNTBOND: {
        if ("layout/hy_activity_account_bond_0".equals(tag)) {
          // The layout name and the binding class name differ here (account_bond versus
          // AccountBind). The pairing is set by this constructor call, not derived from either
          // name.
          return new AccountBindDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_account_bond is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYAUTHCODE: {
        if ("layout/hy_activity_authcode_0".equals(tag)) {
          return new AuthCodeDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_authcode is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYCOACHSLEEPSETTING: {
        if ("layout/hy_activity_coach_sleep_setting_0".equals(tag)) {
          // hy_activity_coach_sleep_setting and hy_activity_sport_sleep (id 18) are separate
          // layouts with their own tags and binding classes. A view tagged for one cannot be bound
          // as the other.
          return new CoachSleepDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_coach_sleep_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYDELETEACCOUNT: {
        if ("layout/hy_activity_delete_account_0".equals(tag)) {
          return new DeleteAccountDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_delete_account is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYDEVELOPER: {
        if ("layout/hy_activity_developer_0".equals(tag)) {
          return new DeveloperDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_developer is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYHEARTRATE: {
        if ("layout/hy_activity_heart_rate_0".equals(tag)) {
          return new HeartRateDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_heart_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYLOGIN: {
        if ("layout/hy_activity_login_0".equals(tag)) {
          return new LoginDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYLOGINPASSWORD: {
        if ("layout/hy_activity_login_password_0".equals(tag)) {
          // hy_activity_login_password pairs with LoginByAccountDataBindingImpl, while
          // hy_activity_login in the case above pairs with LoginDataBindingImpl. These are two
          // layouts with two tags.
          return new LoginByAccountDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_login_password is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYPUSHMSG: {
        if ("layout/hy_activity_push_msg_0".equals(tag)) {
          return new PushMsgDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_push_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYREGISTER: {
        if ("layout/hy_activity_register_0".equals(tag)) {
          return new RegisterDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYSETHEIGHT: {
        if ("layout/hy_activity_set_height_0".equals(tag)) {
          return new SetHeightDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_set_height is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYSETTARGET: {
        if ("layout/hy_activity_set_target_0".equals(tag)) {
          return new SetTargetDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_set_target is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYSETWEIGHT: {
        if ("layout/hy_activity_set_weight_0".equals(tag)) {
          return new SetWeightDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_set_weight is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYSPORTNAP: {
        if ("layout/hy_activity_sport_nap_0".equals(tag)) {
          return new SportNapDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_sport_nap is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYSPORTSETTING: {
        if ("layout/hy_activity_sport_setting_0".equals(tag)) {
          // The sport setting screen (id 17) uses SportSettingDataBindingImpl. Its item layouts,
          // ids 39 and 40 further down, use two other classes.
          return new SportSettingDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_sport_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYSPORTSLEEP: {
        if ("layout/hy_activity_sport_sleep_0".equals(tag)) {
          return new SportSleepDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_sport_sleep is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYTRACKDISTANCE: {
        if ("layout/hy_activity_track_distance_0".equals(tag)) {
          return new TrackDistaceDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_track_distance is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYTRACKFAVOR: {
        if ("layout/hy_activity_track_favor_0".equals(tag)) {
          return new TrackFavorDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_track_favor is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYTRACKIMPORT: {
        if ("layout/hy_activity_track_import_0".equals(tag)) {
          return new TrackImportDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_track_import is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYTRACKMANAGE: {
        if ("layout/hy_activity_track_manage_0".equals(tag)) {
          return new TrackManageDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_track_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYTRACKONLINEDETAIL: {
        if ("layout/hy_activity_track_online_detail_0".equals(tag)) {
          return new TrackOnlineDetailDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_track_online_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYTRACKPLAN: {
        if ("layout/hy_activity_track_plan_0".equals(tag)) {
          // hy_activity_track_plan (id 24) and hy_track_plan_bottom_view (id 47) are bound
          // separately, each with its own tag and class.
          return new TrackPlanDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_track_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYTRACKRELEASE: {
        if ("layout/hy_activity_track_release_0".equals(tag)) {
          return new TrackReleaseDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_track_release is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYTRACKRELEASENAME: {
        if ("layout/hy_activity_track_release_name_0".equals(tag)) {
          // This class, like those for hy_item_city_search_new and the two bottom views, is named
          // after its layout. Most cases use a differently named class. Renaming either side means
          // changing this constructor call.
          return new HyActivityTrackReleaseNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_track_release_name is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYTRACKSEARCHDETAIL: {
        if ("layout/hy_activity_track_search_detail_0".equals(tag)) {
          return new TrackSearchDetailDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_track_search_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYTRACKSPORT: {
        if ("layout/hy_activity_track_sport_0".equals(tag)) {
          return new TrackSportDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_track_sport is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYTRACKSPORTDETAIL: {
        if ("layout/hy_activity_track_sport_detail_0".equals(tag)) {
          return new TrackSportDetailDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_track_sport_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYWATCHSETTING: {
        if ("layout/hy_activity_watch_setting_0".equals(tag)) {
          return new WatchSettingDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_watch_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_HYACTIVITYWEATHER: {
        if ("layout/hy_activity_weather_0".equals(tag)) {
          return new WeatherDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_activity_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_HYFRAGMENTMAP: {
        if ("layout/hy_fragment_map_0".equals(tag)) {
          // hy_fragment_map is handled exactly like the other layouts: a tag match builds
          // MapFragmentDataBindingImpl, and anything else throws.
          return new MapFragmentDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_fragment_map is invalid. Received: " + tag);
      }
      case  LAYOUT_HYINDEXCLASSITEM: {
        if ("layout/hy_index_class_item_0".equals(tag)) {
          // hy_index_class_item pairs with AllCityItemDataBindingImpl. The layout name gives no
          // hint of the class, so this case is the only place that records the pairing.
          return new AllCityItemDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_index_class_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HYITEMCITYSEARCH: {
        if ("layout/hy_item_city_search_0".equals(tag)) {
          return new CitySearchItemDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_item_city_search is invalid. Received: " + tag);
      }
      case  LAYOUT_HYITEMCITYSEARCHNEW: {
        if ("layout/hy_item_city_search_new_0".equals(tag)) {
          // hy_item_city_search (id 34) and hy_item_city_search_new (id 35) are distinct layouts
          // with distinct tags and classes. A view tagged "layout/hy_item_city_search_0" never
          // reaches this branch.
          return new HyItemCitySearchNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_item_city_search_new is invalid. Received: " + tag);
      }
      case  LAYOUT_HYITEMHOTCITY: {
        if ("layout/hy_item_hot_city_0".equals(tag)) {
          return new HotCityItemDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_item_hot_city is invalid. Received: " + tag);
      }
      case  LAYOUT_HYITEMSETTINGLAYOUTHEARTRATEWARN: {
        if ("layout/hy_item_setting_layout_heart_rate_warn_0".equals(tag)) {
          return new HRDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_item_setting_layout_heart_rate_warn is invalid. Received: " + tag);
      }
      case  LAYOUT_HYITEMSETTINGLAYOUTMSG: {
        if ("layout/hy_item_setting_layout_msg_0".equals(tag)) {
          return new PushStateDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_item_setting_layout_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_HYITEMSPORTSETTINGONE: {
        if ("layout/hy_item_sport_setting_one_0".equals(tag)) {
          return new SportSettingDetailDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_item_sport_setting_one is invalid. Received: " + tag);
      }
      case  LAYOUT_HYITEMSPORTSETTINGSEVEN: {
        if ("layout/hy_item_sport_setting_seven_0".equals(tag)) {
          // hy_item_sport_setting_one and hy_item_sport_setting_seven pair with
          // SportSettingDetailDataBindingImpl and SportSettingDetail7DataBindingImpl. The two item
          // layouts therefore never share a binding class.
          return new SportSettingDetail7DataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_item_sport_setting_seven is invalid. Received: " + tag);
      }
      case  LAYOUT_HYITEMSPORTTYPE: {
        if ("layout/hy_item_sport_type_0".equals(tag)) {
          return new SportTypeDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_item_sport_type is invalid. Received: " + tag);
      }
      case  LAYOUT_HYITEMVERSION: {
        if ("layout/hy_item_version_0".equals(tag)) {
          return new ItemVerHisDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_item_version is invalid. Received: " + tag);
      }
      case  LAYOUT_HYNEWFUTUREWEATHERITEM: {
        if ("layout/hy_new_future_weather_item_0".equals(tag)) {
          // The weather list item layout (id 43) builds WeatherItemDataBindingImpl. The weather
          // screen itself (id 31) builds WeatherDataBindingImpl.
          return new WeatherItemDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_new_future_weather_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HYPRODUCTSUPPORT: {
        if ("layout/hy_product_support_0".equals(tag)) {
          return new ProductSupportDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_product_support is invalid. Received: " + tag);
      }
      case  LAYOUT_HYSPLASH: {
        if ("layout/hy_splash_0".equals(tag)) {
          // hy_splash pairs with ImageUrlImpl, the only class in this table whose name ends in
          // neither DataBindingImpl nor BindingImpl. The tag check works the same way as in every
          // other case.
          return new ImageUrlImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_HYTRACKDISTANCEBOTTOMVIEW: {
        if ("layout/hy_track_distance_bottom_view_0".equals(tag)) {
          return new HyTrackDistanceBottomViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_track_distance_bottom_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HYTRACKPLANBOTTOMVIEW: {
        if ("layout/hy_track_plan_bottom_view_0".equals(tag)) {
          return new HyTrackPlanBottomViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_track_plan_bottom_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HYTRACKSPORTDETAILBODY: {
        if ("layout/hy_track_sport_detail_body_0".equals(tag)) {
          return new TrackDetailBodyDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_track_sport_detail_body is invalid. Received: " + tag);
      }
      case  LAYOUT_HYTRACKSPORTDETAILFOOTER: {
        if ("layout/hy_track_sport_detail_footer_0".equals(tag)) {
          return new TrackDetailFooterDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_track_sport_detail_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_HYTRACKSPORTDETAILHEAD: {
        if ("layout/hy_track_sport_detail_head_0".equals(tag)) {
          // This is the last case of the first helper. The iron head and body layouts and the
          // rest, ids 51 to 55, are in internalGetViewDataBinding1 only because they come after id
          // 50.
          return new TrackDetailHeadDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_track_sport_detail_head is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId outside 1 to 50. getDataBinder's block arithmetic never sends
    // such an id here, so in practice every call returns a binding or throws.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for internal ids 51 to 55. A 56th layout would
   * still come here up to id 100. Id 101 would give (101 - 1) / 50 = 2, and getDataBinder's switch
   * has no case for that.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_HYTRACKSPORTDETAILIRONBODY: {
        if ("layout/hy_track_sport_detail_iron_body_0".equals(tag)) {
          // The iron body and iron head layouts (ids 51 and 52) have their own classes. They are
          // separate from the plain detail body and head, ids 48 and 50, in the first helper.
          return new TrackDetailIronBodyDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_track_sport_detail_iron_body is invalid. Received: " + tag);
      }
      case  LAYOUT_HYTRACKSPORTDETAILIRONHEAD: {
        if ("layout/hy_track_sport_detail_iron_head_0".equals(tag)) {
          return new TrackDetailIronHeadDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_track_sport_detail_iron_head is invalid. Received: " + tag);
      }
      case  LAYOUT_HYTRACKSPORTDETAILTITLE: {
        if ("layout/hy_track_sport_detail_title_0".equals(tag)) {
          return new TrackDetailTitleDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_track_sport_detail_title is invalid. Received: " + tag);
      }
      case  LAYOUT_HYTRACKSPORTRELEASETITLE: {
        if ("layout/hy_track_sport_release_title_0".equals(tag)) {
          // hy_track_sport_release_title builds TrackReleaseTitleDataBindingImpl. The release
          // screen, hy_activity_track_release, uses TrackReleaseDataBindingImpl from the first
          // helper.
          return new TrackReleaseTitleDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_track_sport_release_title is invalid. Received: " + tag);
      }
      case  LAYOUT_HYUSERINFO: {
        if ("layout/hy_user_info_0".equals(tag)) {
          // This is the last case overall. A root view tagged "layout/hy_user_info_0" yields
          // InfoDataBindingImpl.
          return new InfoDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hy_user_info is invalid. Received: " + tag);
      }
    }
    // As in the first helper, only ids outside 51 to 55 fall through to null, and getDataBinder
    // never passes one.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. A resource id not in
   * INTERNAL_LAYOUT_ID_LOOKUP gives 0 and returns null without touching the view. For a known
   * layout the root view must have a tag, or a RuntimeException is thrown. The tag then either
   * selects the binding class or causes an IllegalArgumentException inside the helper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.hy_splash gives 45. A layout id from any other package gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Values 1 to 55 mean the layout is listed here; 0 means it is absent.
    if(localizedLayoutId > 0) {
      // The view is read only after the id is known to belong to this table. So a null view with
      // an unknown layout id still returns null instead of throwing.
      final Object tag = view.getTag();
      // A missing tag is rejected here with a plain RuntimeException before either helper runs, so
      // neither helper ever receives a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into blocks of 50 per helper method
      switch((localizedLayoutId - 1) / 50) {
        // Internal ids 1 to 50 land here. For example, id 45 gives (45 - 1) / 50 = 0.
        case  0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Internal ids 51 to 55 land here. Id 51 gives 50 / 50 = 1, and id 55 gives 54 / 50 = 1.
        case  1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layout id that is not in the table, or when the block index matches no case.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. A null or empty array returns null at
   * once, before any lookup. Otherwise only views[0] supplies the tag, and for a known layout that
   * tag must not be null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      // This check comes before views[0] is read, so an empty array cannot cause an
      // ArrayIndexOutOfBoundsException.
      return null;
    }
    // Same resource-to-internal translation as the single-view overload. An unknown layout returns
    // null without reading any tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view is read. The tags of the other views in the array are never
      // looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Uses the same message as the single-view path when the first root view has no tag.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Every path through this method that does not throw ends here and returns null.
    return null;
  }

  /**
   * The reverse of the tag check: turns a tag string such as "layout/hy_user_info_0" back into
   * R.layout.hy_user_info. A null or unknown tag gives 0, the same "not in this table" value that
   * INTERNAL_LAYOUT_ID_LOOKUP uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null test comes first and returns 0 without reading InnerLayoutIdLookup. So a null tag
    // never causes that holder class to be initialised.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initialises that nested class and runs its
    // static block once. Later calls reuse the filled map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Testing for null avoids unboxing a missing entry, which would throw a NullPointerException.
    // A tag from another module, for example, is not a key here and yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id from 0 to 173 to its name. Any other id, including a negative one,
   * returns null, because SparseArray.get returns null for a key it does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initialises InnerBrLookup, which fills all 174 names at once. Example: 70
    // gives "mSplashViewModel" and 71 gives "map".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of four newly constructed mappers on every call, so repeated calls create
   * new instances each time. The order is the baseAdapters mapper first, then the tordaren base,
   * business and library.common mappers. The list capacity of 4 equals the number of adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // This mapper comes from the data binding library's baseAdapters package, not from one of this
    // application's packages.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tordaren.base.DataBinderMapperImpl());
    result.add(new com.tordaren.business.DataBinderMapperImpl());
    result.add(new com.tordaren.library.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static holder for variable-name lookups. Its static initialiser runs only when sKeys is first
   * read, and only convertBrIdToString reads it, so the 174 strings are not built until a name is
   * actually requested.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the dense ids 0 to 173, each mapped to one variable name. The capacity of 174
     * equals the number of entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(174);

    static {
      // Id 0 holds "_all". From id 1 on, the names appear in ordinal string order, so the
      // upper-case names take ids 1 to 5, before all the lower-case ones.
      sKeys.put(0, "_all");
      sKeys.put(1, "AllCity");
      sKeys.put(2, "AuthCodeModel");
      sKeys.put(3, "LoginByAccountModel");
      sKeys.put(4, "LoginModel");
      sKeys.put(5, "RegisterModel");
      sKeys.put(6, "accuracy");
      sKeys.put(7, "adapter");
      sKeys.put(8, "addressVisibility");
      sKeys.put(9, "autoLapShow");
      sKeys.put(10, "autoLaps");
      sKeys.put(11, "autoLapsValue");
      sKeys.put(12, "bindInfo");
      sKeys.put(13, "bodyBean");
      sKeys.put(14, "btnEnable");
      sKeys.put(15, "btnSendTitle");
      sKeys.put(16, "calorie");
      sKeys.put(17, "calorieShow");
      sKeys.put(18, "calorisReminder");
      sKeys.put(19, "calorisReminderValue");
      sKeys.put(20, "calorisTarget");
      sKeys.put(21, "centerLatitude");
      sKeys.put(22, "centerLongitude");
      sKeys.put(23, "check");
      sKeys.put(24, "city");
      sKeys.put(25, "coachTips1");
      sKeys.put(26, "coachTips2");
      sKeys.put(27, "dec");
      sKeys.put(28, "deleteAccount");
      sKeys.put(29, "devEnabled");
      sKeys.put(30, "distanceByGroup");
      sKeys.put(31, "distanceReminder");
      sKeys.put(32, "distanceReminderValue");
      sKeys.put(33, "distanceTarget");
      sKeys.put(34, "distanceWarn");
      sKeys.put(35, "distantShow");
      sKeys.put(36, "email");
      sKeys.put(37, "emailShow");
      sKeys.put(38, "error");
      sKeys.put(39, "findEmail");
      sKeys.put(40, "footerBean");
      sKeys.put(41, "hasNewVersion");
      sKeys.put(42, "headBean");
      sKeys.put(43, "heartHighWarn");
      sKeys.put(44, "heartLowWarn");
      sKeys.put(45, "heartRateAlarm");
      sKeys.put(46, "heartRateAlarmMinValue");
      sKeys.put(47, "heartRateAlarmValue");
      sKeys.put(48, "heartRateValueShow");
      sKeys.put(49, "heartRecoveryShow");
      sKeys.put(50, "heartRecoveryWarn");
      sKeys.put(51, "heartShow");
      sKeys.put(52, "heartWarn");
      sKeys.put(53, "heartrateRangeType");
      sKeys.put(54, "height");
      sKeys.put(55, "heightReminder");
      sKeys.put(56, "heightReminderValue");
      sKeys.put(57, "heightShow");
      sKeys.put(58, "hrs");
      sKeys.put(59, "info");
      sKeys.put(60, "itemList");
      sKeys.put(61, "lapsReminder");
      sKeys.put(62, "lapsReminderValue");
      sKeys.put(63, "lapsShow");
      sKeys.put(64, "lapsWarn");
      sKeys.put(65, "latitude");
      sKeys.put(66, "logEnabled");
      sKeys.put(67, "loginBtnEnable");
      sKeys.put(68, "loginEmail");
      sKeys.put(69, "longitude");
      // Changing which name sits at an id changes what convertBrIdToString reports for that id.
      // Here, 70 reports "mSplashViewModel".
      sKeys.put(70, "mSplashViewModel");
      sKeys.put(71, "map");
      sKeys.put(72, "markerLatlnt");
      sKeys.put(73, "modebag");
      sKeys.put(74, "model");
      sKeys.put(75, "newVersionName");
      sKeys.put(76, "paceReminder");
      sKeys.put(77, "paceReminderValue");
      sKeys.put(78, "paceShow");
      sKeys.put(79, "paceSlowReminder");
      sKeys.put(80, "paceSlowReminderValue");
      sKeys.put(81, "paceSlowShow");
      sKeys.put(82, "passwd");
      sKeys.put(83, "phoneDelVisible");
      sKeys.put(84, "phoneNum");
      sKeys.put(85, "phoneNumber");
      sKeys.put(86, "planNorMode");
      sKeys.put(87, "poolDistance");
      sKeys.put(88, "pushMsgState");
      sKeys.put(89, "registBtnEnable");
      sKeys.put(90, "registerEmail");
      sKeys.put(91, "registerPasswd");
      sKeys.put(92, "resNewVersion");
      sKeys.put(93, "resVersiontip");
      sKeys.put(94, "roadDistanceValue");
      sKeys.put(95, "runawayReminder");
      sKeys.put(96, "scale");
      sKeys.put(97, "sendEnable");
      sKeys.put(98, "setType");
      sKeys.put(99, "settingSportBean");
      sKeys.put(100, "showEmpty");
      sKeys.put(101, "showList");
      sKeys.put(102, "showSex");
      sKeys.put(103, "signature");
      sKeys.put(104, "sleepActualHour");
      sKeys.put(105, "sleepActualMinute");
      sKeys.put(106, "sleepClock");
      sKeys.put(107, "sleepDeepHour");
      sKeys.put(108, "sleepDeepMinute");
      sKeys.put(109, "sleepDeepRatio");
      sKeys.put(110, "sleepEnd");
      sKeys.put(111, "sleepLightHour");
      sKeys.put(112, "sleepLightMinute");
      sKeys.put(113, "sleepLightRatio");
      sKeys.put(114, "sleepPercent");
      sKeys.put(115, "sleepPerformanceContent");
      sKeys.put(116, "sleepPerformanceData");
      sKeys.put(117, "sleepRemHour");
      sKeys.put(118, "sleepRemMinute");
      sKeys.put(119, "sleepRemRatio");
      sKeys.put(120, "sleepSoberHour");
      sKeys.put(121, "sleepSoberMinute");
      sKeys.put(122, "sleepSoberRatio");
      sKeys.put(123, "sleepStart");
      sKeys.put(124, "sleepTimeHour");
      sKeys.put(125, "sleepTimeMinute");
      sKeys.put(126, "sleepTitle");
      sKeys.put(127, "sleepTotalHour");
      sKeys.put(128, "sleepTotalMinute");
      sKeys.put(129, "speedSlowWarn");
      sKeys.put(130, "speedWarn");
      sKeys.put(131, "sportResUpload");
      sKeys.put(132, "stepTarget");
      sKeys.put(133, "strideShow");
      sKeys.put(134, "strideValue");
      sKeys.put(135, "supportFindWatch");
      sKeys.put(136, "target");
      sKeys.put(137, "time");
      sKeys.put(138, "timeReminder");
      sKeys.put(139, "timeReminderValue");
      sKeys.put(140, "timeShow");
      sKeys.put(141, "timerTick");
      sKeys.put(142, "timerTickEnable");
      sKeys.put(143, "titleBean");
      sKeys.put(144, "totalShow");
      sKeys.put(145, "typeRegist");
      sKeys.put(146, "url");
      sKeys.put(147, "userAge");
      sKeys.put(148, "userArea");
      sKeys.put(149, "userAvatar");
      sKeys.put(150, "userBirthday");
      sKeys.put(151, "userEmail");
      sKeys.put(152, "userHW");
      sKeys.put(153, "userHeight");
      sKeys.put(154, "userName");
      sKeys.put(155, "userSex");
      sKeys.put(156, "userStep");
      sKeys.put(157, "userVo2max");
      sKeys.put(158, "userWeight");
      sKeys.put(159, "value");
      sKeys.put(160, "verifyCode");
      sKeys.put(161, "versionName");
      sKeys.put(162, "viewModel");
      sKeys.put(163, "visibilityFacebookBtn");
      sKeys.put(164, "visibilityQQBtn");
      sKeys.put(165, "visibilityRoozym");
      sKeys.put(166, "visibilityRoozymGoogle");
      sKeys.put(167, "visibilityWechatBtn");
      sKeys.put(168, "visibilityWeiboBtn");
      sKeys.put(169, "weather");
      sKeys.put(170, "weatherItem");
      sKeys.put(171, "wheelDiameter");
      sKeys.put(172, "wheelShow");
      // 173 is the highest id in the table, so convertBrIdToString(174) returns null.
      sKeys.put(173, "zoomScale");
    }
  }

  /**
   * Static holder for tag-to-resource lookups, initialised on the first getLayoutId call with a
   * non-null tag. Its 55 keys are the same tag strings tested in the two helpers. Each maps to the
   * same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP uses as a key. So a view whose tag getLayoutId
   * resolves reaches the matching case in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 55 gives a table of 64 buckets with a threshold of 48 at the default
     * 0.75 load factor. Inserting the 55 entries therefore resizes the table once, to 128 buckets,
     * while the static block runs.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Keys must match the literals in the helpers character for character. The helpers compare
      // with equals, so editing a tag in one place but not the other makes getLayoutId and
      // getDataBinder disagree about that layout.
      sKeys.put("layout/ht_activity_find_pwd_0", com.tordaren.sport.rujun.R.layout.ht_activity_find_pwd);
      sKeys.put("layout/hy_about_heyou_0", com.tordaren.sport.rujun.R.layout.hy_about_heyou);
      sKeys.put("layout/hy_activity_account_bond_0", com.tordaren.sport.rujun.R.layout.hy_activity_account_bond);
      sKeys.put("layout/hy_activity_authcode_0", com.tordaren.sport.rujun.R.layout.hy_activity_authcode);
      sKeys.put("layout/hy_activity_coach_sleep_setting_0", com.tordaren.sport.rujun.R.layout.hy_activity_coach_sleep_setting);
      sKeys.put("layout/hy_activity_delete_account_0", com.tordaren.sport.rujun.R.layout.hy_activity_delete_account);
      sKeys.put("layout/hy_activity_developer_0", com.tordaren.sport.rujun.R.layout.hy_activity_developer);
      sKeys.put("layout/hy_activity_heart_rate_0", com.tordaren.sport.rujun.R.layout.hy_activity_heart_rate);
      sKeys.put("layout/hy_activity_login_0", com.tordaren.sport.rujun.R.layout.hy_activity_login);
      sKeys.put("layout/hy_activity_login_password_0", com.tordaren.sport.rujun.R.layout.hy_activity_login_password);
      sKeys.put("layout/hy_activity_push_msg_0", com.tordaren.sport.rujun.R.layout.hy_activity_push_msg);
      sKeys.put("layout/hy_activity_register_0", com.tordaren.sport.rujun.R.layout.hy_activity_register);
      sKeys.put("layout/hy_activity_set_height_0", com.tordaren.sport.rujun.R.layout.hy_activity_set_height);
      sKeys.put("layout/hy_activity_set_target_0", com.tordaren.sport.rujun.R.layout.hy_activity_set_target);
      sKeys.put("layout/hy_activity_set_weight_0", com.tordaren.sport.rujun.R.layout.hy_activity_set_weight);
      sKeys.put("layout/hy_activity_sport_nap_0", com.tordaren.sport.rujun.R.layout.hy_activity_sport_nap);
      sKeys.put("layout/hy_activity_sport_setting_0", com.tordaren.sport.rujun.R.layout.hy_activity_sport_setting);
      sKeys.put("layout/hy_activity_sport_sleep_0", com.tordaren.sport.rujun.R.layout.hy_activity_sport_sleep);
      sKeys.put("layout/hy_activity_track_distance_0", com.tordaren.sport.rujun.R.layout.hy_activity_track_distance);
      sKeys.put("layout/hy_activity_track_favor_0", com.tordaren.sport.rujun.R.layout.hy_activity_track_favor);
      sKeys.put("layout/hy_activity_track_import_0", com.tordaren.sport.rujun.R.layout.hy_activity_track_import);
      sKeys.put("layout/hy_activity_track_manage_0", com.tordaren.sport.rujun.R.layout.hy_activity_track_manage);
      sKeys.put("layout/hy_activity_track_online_detail_0", com.tordaren.sport.rujun.R.layout.hy_activity_track_online_detail);
      sKeys.put("layout/hy_activity_track_plan_0", com.tordaren.sport.rujun.R.layout.hy_activity_track_plan);
      sKeys.put("layout/hy_activity_track_release_0", com.tordaren.sport.rujun.R.layout.hy_activity_track_release);
      sKeys.put("layout/hy_activity_track_release_name_0", com.tordaren.sport.rujun.R.layout.hy_activity_track_release_name);
      sKeys.put("layout/hy_activity_track_search_detail_0", com.tordaren.sport.rujun.R.layout.hy_activity_track_search_detail);
      sKeys.put("layout/hy_activity_track_sport_0", com.tordaren.sport.rujun.R.layout.hy_activity_track_sport);
      sKeys.put("layout/hy_activity_track_sport_detail_0", com.tordaren.sport.rujun.R.layout.hy_activity_track_sport_detail);
      sKeys.put("layout/hy_activity_watch_setting_0", com.tordaren.sport.rujun.R.layout.hy_activity_watch_setting);
      sKeys.put("layout/hy_activity_weather_0", com.tordaren.sport.rujun.R.layout.hy_activity_weather);
      sKeys.put("layout/hy_fragment_map_0", com.tordaren.sport.rujun.R.layout.hy_fragment_map);
      sKeys.put("layout/hy_index_class_item_0", com.tordaren.sport.rujun.R.layout.hy_index_class_item);
      sKeys.put("layout/hy_item_city_search_0", com.tordaren.sport.rujun.R.layout.hy_item_city_search);
      sKeys.put("layout/hy_item_city_search_new_0", com.tordaren.sport.rujun.R.layout.hy_item_city_search_new);
      sKeys.put("layout/hy_item_hot_city_0", com.tordaren.sport.rujun.R.layout.hy_item_hot_city);
      sKeys.put("layout/hy_item_setting_layout_heart_rate_warn_0", com.tordaren.sport.rujun.R.layout.hy_item_setting_layout_heart_rate_warn);
      sKeys.put("layout/hy_item_setting_layout_msg_0", com.tordaren.sport.rujun.R.layout.hy_item_setting_layout_msg);
      sKeys.put("layout/hy_item_sport_setting_one_0", com.tordaren.sport.rujun.R.layout.hy_item_sport_setting_one);
      sKeys.put("layout/hy_item_sport_setting_seven_0", com.tordaren.sport.rujun.R.layout.hy_item_sport_setting_seven);
      sKeys.put("layout/hy_item_sport_type_0", com.tordaren.sport.rujun.R.layout.hy_item_sport_type);
      sKeys.put("layout/hy_item_version_0", com.tordaren.sport.rujun.R.layout.hy_item_version);
      sKeys.put("layout/hy_new_future_weather_item_0", com.tordaren.sport.rujun.R.layout.hy_new_future_weather_item);
      sKeys.put("layout/hy_product_support_0", com.tordaren.sport.rujun.R.layout.hy_product_support);
      sKeys.put("layout/hy_splash_0", com.tordaren.sport.rujun.R.layout.hy_splash);
      sKeys.put("layout/hy_track_distance_bottom_view_0", com.tordaren.sport.rujun.R.layout.hy_track_distance_bottom_view);
      sKeys.put("layout/hy_track_plan_bottom_view_0", com.tordaren.sport.rujun.R.layout.hy_track_plan_bottom_view);
      sKeys.put("layout/hy_track_sport_detail_body_0", com.tordaren.sport.rujun.R.layout.hy_track_sport_detail_body);
      sKeys.put("layout/hy_track_sport_detail_footer_0", com.tordaren.sport.rujun.R.layout.hy_track_sport_detail_footer);
      sKeys.put("layout/hy_track_sport_detail_head_0", com.tordaren.sport.rujun.R.layout.hy_track_sport_detail_head);
      sKeys.put("layout/hy_track_sport_detail_iron_body_0", com.tordaren.sport.rujun.R.layout.hy_track_sport_detail_iron_body);
      sKeys.put("layout/hy_track_sport_detail_iron_head_0", com.tordaren.sport.rujun.R.layout.hy_track_sport_detail_iron_head);
      sKeys.put("layout/hy_track_sport_detail_title_0", com.tordaren.sport.rujun.R.layout.hy_track_sport_detail_title);
      sKeys.put("layout/hy_track_sport_release_title_0", com.tordaren.sport.rujun.R.layout.hy_track_sport_release_title);
      // This is the last entry. This map and INTERNAL_LAYOUT_ID_LOOKUP each hold 55 layouts, one
      // per internal id from 1 to 55.
      sKeys.put("layout/hy_user_info_0", com.tordaren.sport.rujun.R.layout.hy_user_info);
    }
  }
}
