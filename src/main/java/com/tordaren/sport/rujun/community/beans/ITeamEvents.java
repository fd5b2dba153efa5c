/*
 * Team event contract that gives the joined users and their count, id, cover, topic, content,
 * location text, start and stop time text, team name and a State.
 */
package com.tordaren.sport.rujun.community.beans;

import com.tordaren.library.common.CommonApp;
import com.tordaren.sport.rujun.community.R;

import java.io.Serializable;
import java.util.ArrayList;

public interface ITeamEvents extends Serializable {

    int getJoinCount();

    ArrayList<IUser> getJoinList();

    long getIdByI();

    /**
     * 封面
     */
    String getCover();

    String getTopic();

    String getEventContent();

    String getLocationSrt();

    String getStartTimeStr();

    String getStopTimeStr();

    String getTeamName();

    /**
     * Each constant loads its text from string resources through CommonApp.getContext() once, when
     * the enum is first initialised. A context must therefore exist by then, and text() keeps that
     * first value for the life of the process.
     */
    public static enum State {
        EVENT_END(CommonApp.getContext().getString(R.string.item_recommend_event_end)),
        APPLY_END(CommonApp.getContext().getString(R.string.item_recommend_apply_end)),
        APPLY_ALREADY(CommonApp.getContext().getString(R.string.item_recommend_apply_already)),
        APPLY_NOT(CommonApp.getContext().getString(R.string.item_recommend_apply_not));
        private String txt;

        private State(String txt) {
            this.txt = txt;
        }

        public String text(){
            return this.txt;
        }
    }

    State getState();
}
