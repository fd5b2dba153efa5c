/*
 * Lists sport records with a multi-type adapter. View type 0 renders one record row with an icon,
 * an HTML-formatted summary and a check box. Rows of view type 1027 only wire their cancel and
 * confirm buttons to the adapter's child-click callback. The constructor registers the layout for
 * type 0, and each item supplies its own view type.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.text.Html;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.ISport;
import com.tordaren.sport.rujun.community.beans.imp.ResponseSport;

import java.util.List;

/**
 * 运动记录列表适配器
 */
public class SportNoteAdapter extends BaseMultiItemQuickAdapter {

    private List data;

    public SportNoteAdapter(List data) {
        super(data);
        this.data = data;
        addItemType(0, R.layout.sport_note_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        switch (helper.getItemViewType()){
            case 0:
                if(item instanceof ISport){
                    ISport iSport = (ISport)item;
                    iSport.getItemName();
                    iSport.getDistance();
                    iSport.getIcon();
                    iSport.duration();
                    iSport.day();
                    ImageView imageView = (ImageView)helper.getView(R.id.sport_note_item_icon);
                    // The cast means type-0 items must be ResponseSport instances; the icon
                    // resource is looked up from that object.
                    imageView.setImageResource(ResponseSport.getSportIconResId((ResponseSport)item));
                    boolean checked = iSport.isChecked();
                    // toString2 builds an HTML string from the record using the row's context.
                    // Html.fromHtml then turns it into styled text for the label.
                    String str = iSport.toString2(helper.itemView.getContext(),iSport);
                    helper.setText(R.id.sport_note_item_text, Html.fromHtml(str));
                    CheckBox checkBox = (CheckBox)helper.getView(R.id.sport_note_item_check);
                    checkBox.setChecked(checked);
                }
                break;
            case 1027:
                // Registering both children lets the adapter's child-click listener receive taps
                // on cancel and confirm.
                helper.addOnClickListener(R.id.sport_note_list_cancel);
                helper.addOnClickListener(R.id.sport_note_list_confirm);
                break;
        }
    }
}
