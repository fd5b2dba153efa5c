package lecho.lib.hellocharts.view;

import android.content.Context;
import android.util.AttributeSet;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.provider.ColumnChartDataProvider;
import lecho.lib.hellocharts.renderer.SleepLaneChartRenderer;

/**
 * Sleep lane chart: a stacked column chart drawn by SleepLaneChartRenderer, where each column is
 * one stretch of sleep whose width is its share of the night and whose lane is its sleep type.
 */
public class SleepLaneChartView extends AbstractChartView implements ColumnChartDataProvider {
    private ColumnChartData data;
    private ColumnChartOnValueSelectListener onValueTouchListener;

    public SleepLaneChartView(Context context) {
        this(context, null, 0);
    }

    public SleepLaneChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepLaneChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChartRenderer(new SleepLaneChartRenderer(context, this, this));
        setColumnChartData(ColumnChartData.generateDummyData());
    }

    @Override
    public ColumnChartData getColumnChartData() {
        return data;
    }

    @Override
    public void setColumnChartData(ColumnChartData data) {
        if (null == data) {
            this.data = ColumnChartData.generateDummyData();
        } else {
            this.data = data;
        }
        super.onChartDataChange();
    }

    @Override
    public ColumnChartData getChartData() {
        return data;
    }

    /**
     * Hands the touched value and where its bar is drawn to the listener: x is the middle of the
     * bar, y its top, rawX and rawY the same point on the screen.
     */
    @Override
    public void callTouchListener() {
        if (null == onValueTouchListener) {
            return;
        }
        SelectedValue selectedValue = chartRenderer.getSelectedValue();
        if (selectedValue.isSet()) {
            SubcolumnValue value = data.getColumns().get(selectedValue.getFirstIndex()).getValues()
                    .get(selectedValue.getSecondIndex());
            float x = selectedValue.getCenterX() + selectedValue.getColumnWidth() / 2;
            float y = selectedValue.getCenterY();
            int[] location = new int[2];
            getLocationOnScreen(location);
            onValueTouchListener.onValueSelected(selectedValue.getFirstIndex(), selectedValue.getSecondIndex(), value,
                    x, y, location[0] + x, location[1] + y, selectedValue.getColumnWidth());
        } else {
            onValueTouchListener.onValueDeselected();
        }
    }

    public ColumnChartOnValueSelectListener getOnValueTouchListener() {
        return onValueTouchListener;
    }

    public void setOnValueTouchListener(ColumnChartOnValueSelectListener touchListener) {
        this.onValueTouchListener = touchListener;
    }

    /**
     * With the click effect on, a touched bar stays selected (its selection line drawn) after the
     * finger is lifted; with it off, only while it is touched.
     */
    public void setColumnClickEffectEnabled(boolean enabled) {
        setValueSelectionEnabled(enabled);
    }
}
