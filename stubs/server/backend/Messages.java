/*
 * Stand-in for the maker's push and message service (part of the back end BackendServer
 * replaces): the push client binding, the message settings (kinds from the catalogue's
 * "messageSettings": {setType, setName}), the activity and system messages (the catalogue's
 * "messages": {mid, setType, type, title, content, linkType, linkParam, androidUrl, h5Url, ctime})
 * with each user's deletions, and the red dots (the catalogue's "redTips": {rid, name, tipType,
 * prid, mtime}) with each user's closings.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Messages {

    private Messages() {
    }

    static void routes() {
        BackendServer.route("userInfo/gtbind.mvc", call -> {
            Accounts.user(call).put("pushClientId", BackendServer.need(call.json(), "clientId"));
            return "";
        });
        BackendServer.route("messageSetting/query.mvc", call -> {
            JSONObject chosen = BackendServer.object(Accounts.user(call), "messageSettings");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject kind : BackendServer.catalogList("messageSettings")) {
                JSONObject item = new JSONObject(true);
                item.put("setType", kind.getIntValue("setType"));
                item.put("setName", kind.getString("setName"));
                Integer notify = chosen.getInteger(kind.getString("setType"));
                item.put("notify", notify == null ? 1 : notify);
                item.put("status", 1);
                items.add(item);
            }
            return items;
        });
        BackendServer.route("messageSetting/update.mvc", call -> {
            JSONObject json = call.json();
            BackendServer.object(Accounts.user(call), "messageSettings").put(BackendServer.need(json, "setType"), json.getIntValue("notify"));
            return "";
        });
        BackendServer.route("userInformation/list.mvc", call -> {
            JSONObject json = call.json();
            JSONArray deleted = BackendServer.array(Accounts.user(call), "deletedMessages");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject message : BackendServer.catalogList("messages")) {
                if ((!json.containsKey("setType") || json.getIntValue("setType") == message.getIntValue("setType"))
                        && !deleted.contains(message.getString("mid"))) {
                    JSONObject item = (JSONObject) message.clone();
                    item.put("userId", call.userId);
                    found.add(item);
                }
            }
            found.sort(Comparator.comparing((JSONObject message) -> message.getLongValue("mid")).reversed());
            JSONObject result = new JSONObject(true);
            result.put("data", BackendServer.page(found, json.getIntValue("loadId"), json.getIntValue("pageSize"), result));
            return result;
        });
        BackendServer.route("userInformation/delete.mvc", call -> {
            JSONObject json = call.json();
            JSONArray deleted = BackendServer.array(Accounts.user(call), "deletedMessages");
            for (JSONObject message : BackendServer.catalogList("messages")) {
                boolean named = json.getString("mid") != null ? json.getString("mid").equals(message.getString("mid"))
                        : !json.containsKey("setType") || json.getIntValue("setType") == message.getIntValue("setType");
                if (named && !deleted.contains(message.getString("mid"))) {
                    deleted.add(message.getString("mid"));
                }
            }
            return "";
        });
        BackendServer.route("userReddot/current.mvc", call -> {
            JSONObject closed = BackendServer.object(Accounts.user(call), "closedRedTips");
            List<JSONObject> tips = new ArrayList<>();
            for (JSONObject tip : BackendServer.catalogList("redTips")) {
                String closedAt = closed.getString(tip.getString("rid"));
                JSONObject bean = (JSONObject) tip.clone();
                bean.put("userId", call.userId);
                bean.put("status", 1);
                bean.put("redTip", closedAt == null || String.valueOf(tip.getString("mtime")).compareTo(closedAt) > 0 ? 1 : 0);
                tips.add(bean);
            }
            return tips;
        });
        BackendServer.route("userReddot/closeReddot.mvc", call -> {
            BackendServer.object(Accounts.user(call), "closedRedTips").put(BackendServer.need(call.json(), "rid"), BackendServer.now());
            return "";
        });
    }
}
