/*
 * Card that shows one fitness index: a title from an XML attribute, a value in a semi-bold italic
 * font, and a label, grade and explanation chosen from string resources by index kind and grade.
 * The constructor reads the attributes before inflating the layout, so the title is known when the
 * title view is filled. setValue then updates the texts whenever new results arrive.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.util.FontUtil;
import com.tordaren.sport.rujun.R;

public class FitnessReportIndexView extends RelativeLayout {

    private String title = "";
    private TextView tvTxt;
    private TextView tvData;
    private TextView tvType;
    private TextView tvContent;

    private Context mContext;

    public FitnessReportIndexView(Context context) {
        this(context, null);
    }

    public FitnessReportIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitnessReportIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initView, which reads mContext for the font.
        mContext = context;
        if (attrs != null) {
            // Uses the fitness_part_view styleable shared with the other fitness report cards; it
            // must be read before initView sets the title.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.fitness_part_view, defStyleAttr, 0);
            loadAttributes(a);
            a.recycle();
        }
        initView(context);
    }

    private void loadAttributes(TypedArray a) {
        int count = a.getIndexCount();
        // Only attributes actually set in XML are visited, so the title stays the empty string
        // when it is absent.
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            // index 1: title text
            if (attr == 1) {
                title = a.getString(attr);
            }
        }
    }

    private void initView(Context context) {
        // Inflated with this view as root, so the card's children are found by findViewById on
        // this view.
        LayoutInflater.from(context).inflate(R.layout.hy_fitness_report_index, this);
        TextView tvTitle = (TextView) findViewById(R.id.fitness_report_index_title);
        tvTxt = (TextView) findViewById(R.id.fitness_report_index_txt);
        tvData = (TextView) findViewById(R.id.fitness_report_index_data);
        tvType = (TextView) findViewById(R.id.fitness_report_index_type);
        tvContent = (TextView) findViewById(R.id.fitness_report_index_content);

        // title already holds the XML value because the attributes were loaded earlier in the
        // constructor.
        tvTitle.setText(title);
        Typeface font = FontUtil.getFontSemiBoldItalic(mContext);
        tvData.setTypeface(font);
    }

    public void setValue(int index, String data, int type){
        // A null or empty value keeps whatever value was shown before.
        if(!TextUtils.isEmpty(data)){
            tvData.setText(data);
        }

        // Index 0 selects the physical texts, with grades 1 to 4, and index 1 selects the benefits
        // texts, with grades 1 to 5. Any other index changes only the value.
        if(index == 0){
            tvTxt.setText(R.string.fitness_report_index_physical_txt);
            // A grade outside the listed cases leaves the previous grade and explanation on
            // screen, although the label above has already been replaced.
            switch (type){
                case 4:
                    tvType.setText(R.string.fitness_report_index_physical_type4);
                    tvContent.setText(R.string.fitness_report_index_physical_content4);
                    break;
                case 3:
                    tvType.setText(R.string.fitness_report_index_physical_type3);
                    tvContent.setText(R.string.fitness_report_index_physical_content3);
                    break;
                case 2:
                    tvType.setText(R.string.fitness_report_index_physical_type2);
                    tvContent.setText(R.string.fitness_report_index_physical_content2);
                    break;
                case 1:
                    tvType.setText(R.string.fitness_report_index_physical_type1);
                    tvContent.setText(R.string.fitness_report_index_physical_content1);
                    break;
            }
        }else if(index == 1){
            tvTxt.setText(R.string.fitness_report_index_benefits_txt);
            switch (type){
                case 5:
                    tvType.setText(R.string.fitness_report_index_benefits_type5);
                    tvContent.setText(R.string.fitness_report_index_benefits_content5);
                    break;
                case 4:
                    tvType.setText(R.string.fitness_report_index_benefits_type4);
                    tvContent.setText(R.string.fitness_report_index_benefits_content4);
                    break;
                case 3:
                    tvType.setText(R.string.fitness_report_index_benefits_type3);
                    tvContent.setText(R.string.fitness_report_index_benefits_content3);
                    break;
                case 2:
                    tvType.setText(R.string.fitness_report_index_benefits_type2);
                    tvContent.setText(R.string.fitness_report_index_benefits_content2);
                    break;
                case 1:
                    tvType.setText(R.string.fitness_report_index_benefits_type1);
                    tvContent.setText(R.string.fitness_report_index_benefits_content1);
                    break;
            }
        }
    }
}
