/*
 * Models a red-dot tip node received as a result bean. Nodes form a tree through the childrens
 * list, and rid and prid hold the server ids of the node and its parent. findChild walks that tree
 * to find a node by server id. parseRedTip copies part of a node into a RedTip table record.
 */
package com.tordaren.sport.rujun.data.model.social;

import com.tordaren.base.http.wraper.ResultBean;
import com.tordaren.library.common.bean.table.RedTip;

import java.util.List;

public class RedTipBean implements ResultBean {

    private String urid;         // 新增的业务id
    private String userId;
    private long rid;          // 服务器的业务id
    private int redTip;
    private int cnum;
    private int status;
    private String ctime;
    private String mtime;
    private String name;
    private long prid;         // 服务器的上级业务id
    private int tipType;
    /**
     * A null list marks a leaf node; findChild skips the loop when it is null.
     */
    private List<RedTipBean> childrens;

    /**
     * The int argument is widened to long for the comparison with rid. If this node matches, it is
     * returned at once. Otherwise every child is searched recursively, and the loop does not stop
     * at a hit, so when several descendants share the id, the last match in list order is
     * returned. No match gives null. Example: root 1 with children 2 and 3, findChild(3): 1 fails,
     * child 2 returns null, child 3 returns itself.
     */
    public RedTipBean findChild(int rid) {

        if (rid == this.rid) {
            return this;
        }

        RedTipBean result = null;

        if (childrens != null) {

            for (RedTipBean red : childrens) {
                RedTipBean item = red.findChild(rid);
                if (item != null) {
                    result = item;
                }
            }
        }

        return result;
    }

    public String getUrid() {
        return urid;
    }

    public void setUrid(String urid) {
        this.urid = urid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public long getRid() {
        return this.rid;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String UserId) {
        this.userId = UserId;
    }


    public int getRedTip() {
        return redTip;
    }

    public void setRedTip(int RedTip) {
        this.redTip = RedTip;
    }

    public int getCnum() {
        return cnum;
    }

    public void setCnum(int Cnum) {
        this.cnum = Cnum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int Status) {
        this.status = Status;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String Ctime) {
        this.ctime = Ctime;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String Mtime) {
        this.mtime = Mtime;
    }

    public String getName() {
        return name;
    }

    public void setName(String Name) {
        this.name = Name;
    }

    public long getPrid() {
        return prid;
    }

    public void setPrid(long prid) {
        this.prid = prid;
    }

    public int getTipType() {
        return tipType;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    public List<RedTipBean> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<RedTipBean> childrens) {
        this.childrens = childrens;
    }


    /**
     * Copies userId, rid, prid, mtime, name, redTip and tipType. urid, cnum, status, ctime and
     * childrens are left out, so converting a whole tree means calling this on each node
     * separately.
     */
    public RedTip parseRedTip() {

        RedTip return_data = new RedTip();

        return_data.setUserId(this.getUserId());
        return_data.setRid(this.getRid());
        return_data.setPrid(this.getPrid());
        return_data.setMtime(this.getMtime());
        return_data.setName(this.getName());
        return_data.setRedTip(this.getRedTip());
        return_data.setTipType(this.getTipType());

        return return_data;
    }

    @Override
    public String toString() {
        // Includes childrens, so the text nests each child's own toString recursively down the
        // tree.
        return "RedTipBean{" +
                "urid='" + urid + '\'' +
                ", userId='" + userId + '\'' +
                ", rid=" + rid +
                ", redTip=" + redTip +
                ", cnum=" + cnum +
                ", status=" + status +
                ", ctime='" + ctime + '\'' +
                ", mtime='" + mtime + '\'' +
                ", name='" + name + '\'' +
                ", prid=" + prid +
                ", tipType=" + tipType +
                ", childrens=" + childrens +
                '}';
    }
}
