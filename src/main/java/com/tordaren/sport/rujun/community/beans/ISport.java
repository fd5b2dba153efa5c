package com.tordaren.sport.rujun.community.beans;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tordaren.business.utils.GlobalContext;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.io.Serializable;

/**
 * Sport record shown in multi-type lists. getItemType defaults to 0, so implementations use the
 * adapter's default layout unless they override it.
 */
public interface ISport extends Serializable, ICheckable, MultiItemEntity {
    String getName(Context context);

    String getIcon();

    int day();

    int duration();

    long getDistance();

    String getItemName();

    @Override
    default int getItemType() {
        return 0;
    }

    /**
     * Builds HTML text with grey labels and white values. &#160; keeps name, distance and duration
     * from wrapping apart. <br /> puts the item name on its own line. Distance comes from the
     * sport argument and duration from this object.
     */
    default String toString2(Context c, ISport sport) {
        String name = getName(c);
        String s = Tools.htmlTagConvertStr(
                new Tools.HtmlTag("#b2b2b2", GlobalContext.getInstance().
                        getContext().getString(R.string.preview_done)),
                new Tools.HtmlTag("#ffffff", "&#160;" + name + "&#160;" +
                        Tools.convertSportDistance(sport)),
                new Tools.HtmlTag("#b2b2b2", ",&#160;" +
                        GlobalContext.getInstance().getContext().getString(R.string.preview_done_time)
                ),
                new Tools.HtmlTag("#ffffff", "&#160;" + Tools.sportNoteDuration(duration())),
                new Tools.HtmlTag("#b2b2b2", "<br />"+getItemName()));
        return s;
    }

    /**
     * 完成 跑步 11.15km, 耗时 01:16:54
     */
    default String toString3(Context c){
        // c is only used for the name; both labels are read from the global context.
        String name = getName(c);
        return GlobalContext.getInstance().
                getContext().getString(R.string.preview_done) +" "+ name +" "+
                Tools.convertDistance( getDistance()) + ", " +
                GlobalContext.getInstance().getContext().getString(R.string.preview_done_time)+" "
                + Tools.sportNoteDuration(duration());
    }
}
