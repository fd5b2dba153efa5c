/*
 * Bundles implementations of the community bean interfaces whose values come from the Tools random
 * helper, the urls image array and fixed Chinese text, plus a main method that prunes numbered
 * files from a local folder. The types build one another on construction: list holders fill
 * themselves with ten entries, and each comment, reply, like or dynamic creates its own
 * SimpleUser. Values set in constructors or field initializers stay fixed for an object's life.
 * Getters that call the random helper directly return a new value on every call, so two reads of
 * one count can differ.
 */
package com.tordaren.sport.rujun.community.utils;

import android.content.Context;

import com.tordaren.sport.rujun.community.beans.FollowState;
import com.tordaren.sport.rujun.community.beans.Gender;
import com.tordaren.sport.rujun.community.beans.IAssociationMembersDynamic;
import com.tordaren.sport.rujun.community.beans.IBanner;
import com.tordaren.sport.rujun.community.beans.IComment;
import com.tordaren.sport.rujun.community.beans.IDynamic;
import com.tordaren.sport.rujun.community.beans.ILike;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.IListWithCountComment;
import com.tordaren.sport.rujun.community.beans.IListWithCountLike;
import com.tordaren.sport.rujun.community.beans.IListWithCountReply;
import com.tordaren.sport.rujun.community.beans.ILocation;
import com.tordaren.sport.rujun.community.beans.IReply;
import com.tordaren.sport.rujun.community.beans.ISport;
import com.tordaren.sport.rujun.community.beans.ITeamAndTeam;
import com.tordaren.sport.rujun.community.beans.ITeamEvents;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.Level;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.PageDataResponse;
import com.tordaren.sport.rujun.community.beans.imp.TeamEvents;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public interface TestManager {
    /**
     * Shared by every class here as the pool of image addresses. It is indexed by a random draw
     * bounded by urls.length or by a position taken modulo its length, so entries can be added or
     * removed without other changes. SimpleSport reads urls[0], so the array needs at least one
     * entry.
     */
    String[] urls = new String[]{
            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic15.nipic.com%2F20110708%2F3388327_164155701127_2.jpg&refer=http%3A%2F%2Fpic15.nipic.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1636994243&t=fe3f428687cf4e527316987f6e2ad1b1",
            "https://img0.baidu.com/it/u=789862599,3243415018&fm=253&fmt=auto&app=120&f=GIF?w=533&h=300",
            "https://img0.baidu.com/it/u=2953039099,769603661&fm=26&fmt=auto",
            "https://img2.baidu.com/it/u=3043039063,2684560819&fm=26&fmt=auto",
            "https://img0.baidu.com/it/u=2629179158,1827636584&fm=26&fmt=auto",
    };

    /**
     * getList builds a new list of ten anonymous TeamEvents on each call. The count is drawn
     * separately, so it never reflects the list size.
     */
    class SimpleListWithCountTeamInsideActivity implements IListWithCount<ITeamEvents> {

        @Override
        public int getCount() {
            return Tools.randomAbs(100000);
        }

        @Override
        public ArrayList<ITeamEvents> getList() {
            ArrayList<ITeamEvents> list = new ArrayList<>();
            for (int i = 0; i < 10; i++) list.add(new TeamEvents() {
            });
            return list;
        }
    }

    class SimpleListWithCountTeamAndTeam implements IListWithCount<ITeamAndTeam> {

        @Override
        public int getCount() {
            return Tools.randomAbs(100000);
        }

        @Override
        public ArrayList<ITeamAndTeam> getList() {
            ArrayList<ITeamAndTeam> list = new ArrayList<>();
            // An anonymous ITeamAndTeam with an empty body compiles only if the interface declares
            // no abstract methods, so every entry relies on default methods alone.
            for (int i = 0; i < 10; i++) list.add(new ITeamAndTeam() {
            });
            return list;
        }
    }

    class SimpleListWithCountUser implements IListWithCount<IUser> {

        @Override
        public int getCount() {
            return Tools.randomAbs(100000);
        }

        @Override
        public ArrayList<IUser> getList() {
            ArrayList<IUser> list = new ArrayList<>();
            // Like the other list holders, each getList call returns a new list of ten freshly
            // built users, each with its own random name and avatar.
            for (int i = 0; i < 10; i++) list.add(new SimpleUser());
            return list;
        }
    }

    /**
     * Cover and url are drawn independently on each call, so a banner's cover image and its link
     * can differ and can change between reads.
     */
    class SimpleBanner implements IBanner {
        @Override
        public String getCover() {
            return urls[Tools.randomAbs(urls.length)];
        }

        @Override
        public String getUrl() {
            return urls[Tools.randomAbs(urls.length)];
        }
    }

    /**
     * joinCount and the ten-user join list are fixed at construction and unrelated to each other,
     * so getJoinCount does not match getJoinList().size(). The id, cover and state are redrawn on
     * every call.
     */
    class SimpleTeamEvents implements ITeamEvents {
        ArrayList<IUser> list = new ArrayList<>();
        int joinCount;

        public SimpleTeamEvents() {
            joinCount = Tools.randomAbs(1002000);
            for (int i = 0; i < 10; i++) list.add(new SimpleUser());
        }

        @Override
        public long getIdByI() {
            return Tools.randomAbs(10000);
        }

        @Override
        public String getCover() {
            return urls[Tools.randomAbs(urls.length)];
        }

        @Override
        public ArrayList<IUser> getJoinList() {
            return list;
        }

        @Override
        public int getJoinCount() {
            return joinCount;
        }

        @Override
        public State getState() {
            // Each State constant can be chosen, and a constant added to the enum is picked up
            // without changing this line.
            return State.values()[Tools.randomAbs(State.values().length)];
        }

        @Override
        public String getEventContent() {
            return "时间：周天早上7点10 上梅林A出口集合 交通：地铁上梅林A出口集合 距离：22公里（跟不上中途可以下撤） 路线：深燃集团-梅林后山-塘朗山-塘朗山折返-梅林绿道-深燃集团 注意事项： 大家穿长袖外面套件短袖，记得带换的衣服。越野鞋、越野包，体力不好的登山杖，自备2-3饼水以及垫肚子的干粮，防晒装备。";
        }

        @Override
        public String getLocationSrt() {
            return "上梅林地铁站A出口";
        }

        @Override
        public String getStartTimeStr() {
            return "2021.7.31 00:00";
        }

        @Override
        public String getStopTimeStr() {
            return "2021.8.6 23:59";
        }

        @Override
        public String getTeamName() {
            return "星跃深圳跑团";
        }

        @Override
        public String getTopic() {
            return "建军节穿越天使之翼";
        }
    }

    class SimpleRecommendTeam extends BaseTeamInfo {
    }

    /**
     * Adds only the IAssociationMembersDynamic type to SimpleDynamic. Any method that interface
     * requires must therefore already be met by SimpleDynamic's members.
     */
    class SimpleAssociationMembersDynamic extends SimpleDynamic implements IAssociationMembersDynamic {

    }

    class SimpleAssociationTeamAdd extends BaseTeamInfo {

        @Override
        public int getItemType() {
            // Reports a fixed item type of 14 in place of the value BaseTeamInfo would give.
            return 14;
        }
    }

    /**
     * The checked flag is the only state kept between calls. setChecked and isChecked round-trip
     * it, while distance, duration, day and item name are redrawn on each read.
     */
    class SimpleSport implements ISport {
        private boolean checked;

        @Override
        public long getDistance() {
            return Tools.randomAbs(1000000000);
        }

        @Override
        public String getName(Context context) {
            return "星跃健身";
        }

        @Override
        public int duration() {
            // The bound is 1000 * 60 * 60 * 24 = 86,400,000, the number of milliseconds in one
            // day.
            return Tools.randomAbs(1000 * 60 * 60 * 24);
        }

        @Override
        public String getItemName() {
            return "AI训练-" + Tools.randomAbs(9);
        }

        @Override
        public String getIcon() {
            // Always the first url, so every sport item shows the same icon.
            return urls[0];
        }

        @Override
        public int day() {
            return Tools.randomAbs(10000);
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void setChecked(boolean b) {
            this.checked = b;
        }
    }

    /**
     * Builds its material list, author, liked flag and publish time once, in the field
     * initializers and the constructor. Counts, team name, location and collected state are drawn
     * again on each getter call.
     */
    class SimpleDynamic implements IDynamic {
        ArrayList<Material> list = new ArrayList<>();
        SimpleUser simpleUser = new SimpleUser();
        /**
         * Drawn once, so isLiked keeps the same answer for the object's whole life.
         */
        boolean isLiked = Tools.randomAbs(7) > 4;
        private final Calendar calendar;

        public SimpleDynamic() {
            calendar = Calendar.getInstance();
            // The bound is 60 * 60 * 24 * 60 = 5,184,000 minutes, or 3600 days, subtracted from
            // the current time. The publish time is fixed here, so later getPublishTime calls
            // agree.
            calendar.add(Calendar.MINUTE, -Tools.randomAbs(60 * 60 * 24 * 60));
            int size = Tools.randomAbs(10);
            Material.ScaleType[] values = Material.ScaleType.values();
            for (int i = 0; i < size; i++) {
                // Urls are taken in order and wrap around. With five urls, i = 5 reuses urls[0]
                // and i = 6 reuses urls[1], while the image or video type is drawn per item.
                Material material = new Material(urls[i % urls.length], Tools.randomAbs(9) > 4 ? MaterialType.VDO : MaterialType.IMG);
                Material.ScaleType scaleType = values[Tools.randomAbs(values.length)];
                int w = 1000;
                material.setHeight(1000);
                // Height is fixed at 1000 and width scales from the same base. A scale of 0.75
                // gives 750 by 1000, and the int cast drops any fraction, so a scale of 0.3333
                // gives 333.
                material.setWidth((int) (scaleType.scale() * w));
                list.add(material);
            }
        }

        @Override
        public ArrayList<Material> getMaterialList() {
            return list;
        }

        @Override
        public long byId() {
            return 0;
        }

        @Override
        public String getContent() {
            // The draw is divided by 3 before the test. With five urls, results 0 to 2 pick the
            // short text and 3 or 4 pick the longer repeated one.
            return Tools.randomAbs(urls.length) / 3 == 0 ? "近期，内蒙古、甘肃、宁夏等地报告多例本土确诊病例和无症状感染者。其中，陕甘宁持续出现新增确诊病例，活动轨迹点多、线长、面广。 详细" : "近期，内蒙古、甘肃、宁夏等地报告多例本土确诊病例和无症状感染者。其中，陕甘宁持近期，内蒙古、甘肃、宁夏等地报告多例本土确诊病例和无症状感染者。其中，陕甘宁持近期，内蒙古、甘肃、宁夏等地报告多例本土确诊病例和无症状感染者。其中，陕甘宁持续出现新增确诊病例，活动轨迹点多、线长、面广。 详细";
        }

        @Override
        public IUser getUser() {
            return simpleUser;
        }

        @Override
        public long getLikeCount() {
            return Tools.randomAbs(1000000000);
        }

        @Override
        public long getUserDynamicId() {
            return 0;
        }

        @Override
        public boolean isDynamic() {
            return false;
        }

        @Override
        public long getCommentCountByI() {
            return Tools.randomAbs(1000000000);
        }

        @Override
        public boolean isLiked() {
            return isLiked;
        }

        @Override
        public void setLiked(boolean isLike) {

        }

        @Override
        public void likeCountIncrement() {

        }

        @Override
        public void likeCountDecrement() {
        }

        @Override
        public String getTeamName() {
            return "TeamName-" + Tools.randomAbs(100000);
        }

        @Override
        public long getPublishTime() {
            return calendar.getTimeInMillis();
        }

        @Override
        public ISport getSportItem() {
            return new SimpleSport();
        }

        @Override
        public String getLocation() {
            // An even draw returns null, so callers must handle a dynamic with no location.
            return Tools.randomAbs(9) % 2 == 0 ? null : "深圳·深圳湾公园";
        }

        @Override
        public long getCountOfCollected() {
            return Tools.randomAbs(1000000000);
        }

        @Override
        public boolean isCollected() {
            return Tools.randomAbs(9) > 5;
        }
    }

    class SimpleUser extends UserCommunity {
        /**
         * Field initializers run before the constructor body, so icon is already chosen when the
         * constructor hands it to setUserAvatar.
         */
        private String icon = urls[Tools.randomAbs(urls.length)];
        /**
         * Chosen once per user, so the follow state stays stable across reads, unlike gender and
         * level, which are redrawn on every call.
         */
        FollowState followState = FollowState.values()[Tools.randomAbs(FollowState.values().length)];
        /**
         * Every SimpleUser starts with the same id, so logic keyed on getUserIdByI treats all of
         * them as one user until setId gives each a distinct value.
         */
        private String uId = "teamuser011";
        private String name;

        public SimpleUser() {
            // Math.random() * 26 lies in [0, 26), so adding 97 and truncating gives 97 to 122, the
            // codes of 'a' to 'z'. A draw of 0.5 gives 13 + 97 = 110, which is 'n'.
            char v = (char) (int) ((Math.random() * 26) + 97);
            name = v + (Tools.randomAbs(urls.length) % 3 == 0 ? "把酒no临风" : "人生几何时—");
            // The name and avatar are pushed into the UserCommunity superclass through its
            // setters, so inherited getters for them return these values.
            setUserName(name);
            setUserAvatar(icon);
        }

        @Override
        public String getUserIdByI() {
            return uId;
        }

        public void setId(String id) {
            uId = id;
        }

        @Override
        public String getBackground() {
            return urls[Tools.randomAbs(urls.length)];
        }

        @Override
        public long getCountOfSport() {
            return Tools.randomAbs(1000000);
        }

        @Override
        public long getCountOfFans() {
            return Tools.randomAbs(1000000);
        }

        @Override
        public FollowState getFollowState() {
            return followState;
        }

        @Override
        public Gender getGender() {
            return Gender.values()[Tools.randomAbs(Gender.values().length)];
        }

        @Override
        public ILocation getLocation() {
            return new ILocation() {
                @Override
                public String getCity() {
                    return "深圳";
                }

                @Override
                public String getProvince() {
                    return "广东";
                }
            };
        }

        @Override
        public String getSignature() {
            // The draw indexes a two-entry array, so the signature is either empty or the fixed
            // sentence, and may change between calls.
            return new String[]{"", "我们应当努力奋斗，有所作为。这样，我们就 可以说，我们没有虚度年华，我们应当努力…"}[Tools.randomAbs(2)];
        }

        @Override
        public long getCountOfDynamic() {
            return Tools.randomAbs(1000);
        }

        @Override
        public long getCountOfFollow() {
            return Tools.randomAbs(1000);
        }

        @Override
        public long getDurationOfSport() {
            return Tools.randomAbs(1000);
        }

        @Override
        public long getNumberOfSport() {
            return Tools.randomAbs(1000);
        }

        @Override
        public Level getLevel() {
            return Level.values()[Tools.randomAbs(Level.values().length)];
        }
    }

    /**
     * The list size comes from the constructor argument, while getCount is drawn separately, so
     * the reported total is unrelated to the number of likes held.
     */
    class SimpleLikeListWithCount implements IListWithCountLike {
        private ArrayList<ILike> likes = new ArrayList<>();

        public SimpleLikeListWithCount(int size) {
            for (int i = 0; i < size; i++) likes.add(new SimpleLike());
        }

        @Override
        public int getCount() {
            return Tools.randomAbs(1000000000);
        }

        @Override
        public ArrayList<ILike> getList() {
            return likes;
        }
    }

    class SimpleLike implements ILike {
        SimpleUser simpleUser = new SimpleUser();

        @Override
        public IUser getUser() {
            return simpleUser;
        }

        @Override
        public long getTime() {
            // A new Calendar is built on each call, so a like's time moves on every read, unlike
            // SimpleDynamic, which fixes its time once.
            final Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MINUTE, -Tools.randomAbs(60 * 60 * 24 * 60));
            return calendar.getTimeInMillis();
        }
    }

    /**
     * Construction is deep. Ten comments each create one user of their own plus a reply list of
     * ten replies with one user each, so one instance builds 10 + 100 = 110 SimpleUser objects.
     */
    class SimpleListWithCountComment extends PageDataResponse<IComment> implements IListWithCountComment {
        private ArrayList<IComment> comments = new ArrayList<>();

        public SimpleListWithCountComment() {
            for (int i = 0; i < 10; i++) comments.add(new SimpleComment());
        }

        @Override
        public int getCount() {
            return Tools.randomAbs(1000000000);
        }

        @Override
        public ArrayList<IComment> getList() {
            return comments;
        }
    }

    class SimpleComment extends SimpleReply implements IComment {
        /**
         * Each comment owns its reply list, built when the comment is created, so replies are
         * never shared between comments.
         */
        IListWithCountReply listReply = new SimpleListWithCountReply();

        @Override
        public long byId() {
            return 0;
        }

        @Override
        public long getLikeCount() {
            return Tools.randomAbs(1000000000);
        }

        @Override
        public IListWithCountReply getReplyList() {
            return listReply;
        }

        @Override
        public boolean isDynamic() {
            return false;
        }

        @Override
        public void setLiked(boolean isLike) {
        }
    }

    class SimpleListWithCountReply implements IListWithCountReply {
        ArrayList<IReply> list = new ArrayList<>();

        public SimpleListWithCountReply() {
            for (int i = 0; i < 10; i++) list.add(new SimpleReply());
        }

        @Override
        public int getCount() {
            return Tools.randomAbs(20000);
        }

        @Override
        public ArrayList<IReply> getList() {
            return list;
        }
    }

    class IReplyEnter extends SimpleReply {

        @Override
        public int getItemType() {
            // Reports item type 1, overriding SimpleReply's, while keeping all of SimpleReply's
            // other behaviour.
            return 1;
        }
    }

    class SimpleReply implements IReply {
        SimpleUser simpleUser = new SimpleUser();

        @Override
        public IUser getUser() {
            return simpleUser;
        }

        @Override
        public String getMsg() {
            return "近日，苹果举行了备受关注的“炸场”发布会，发布全新MacBook Pro，升级了更强性能的M1 Pro/Max芯片，引入了iPhone 13“同款”刘海屏，整体产品力强悍，当然14999元起步的价格也很“强悍”。不过，除了主产品赚钱外苹果在小物件上的赚钱能力也不容小觑。在全新MacBook Pro上架同时";
        }

        @Override
        public long getTime() {
            // As with likes, the time is recomputed per call by subtracting up to 5,184,000
            // minutes from now.
            final Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MINUTE, -Tools.randomAbs(60 * 60 * 24 * 60));
            return calendar.getTimeInMillis();
        }

        @Override
        public long getLikeCount() {
            return Tools.randomAbs(20000);
        }

        @Override
        public void setLiked(boolean isLike) {
        }

        @Override
        public void likeCountIncrement() {
        }

        @Override
        public void likeCountDecrement() {

        }

        @Override
        public long byId() {
            return 0;
        }

        @Override
        public boolean isLiked() {
            // Redrawn on every call, so a reply's liked state can differ between two reads of the
            // same object.
            return Tools.randomAbs(10) > 4;
        }

        @Override
        public boolean isDynamic() {
            return false;
        }
    }

    // Deletes files whose name ends in "_<number>.<ext>"
    static void main(String[] args) {
        File file = new File("C:\\Users\\Administrator\\Desktop\\星跃健身\\drawable-hdpi");
        for (File listFile : file.listFiles()) {
            String name = listFile.getName();
            if (name.contains("_")) {
                String[] split = name.split("_");
                if (split != null && split.length > 1) {
                    try {
                        String s = split[split.length - 1];
                        // Only the part after the last underscore and before the first dot must
                        // parse as an int. For "icon_2.png" the tail is "2.png" and "2" parses, so
                        // the file is deleted. For "ic_back.png" the tail is "back", and the
                        // NumberFormatException keeps the file.
                        Integer.parseInt(s.substring(0, s.indexOf(".")));
                        listFile.delete();
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }
    }
}
