package com.tordaren.sport.rujun.app.widget;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Division;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;

/**
 * Lines that the line charts draw over their data through the chart library: straight lines
 * without points (so touches still select only the data lines), such as a vertical line at each
 * division of a sport record.
 */
class ChartExtraLines {

    private ChartExtraLines() {
    }

    static Line straightLine(int color, float x1, float y1, float x2, float y2) {
        List<PointValue> points = new ArrayList<PointValue>();
        points.add(new PointValue(x1, y1));
        points.add(new PointValue(x2, y2));
        Line line = new Line(points);
        line.setColor(color);
        line.setHasPoints(false);
        line.setHasLabels(false);
        line.setStrokeWidth(1);
        return line;
    }

    /**
     * Adds a vertical line from minY to maxY at each division's x, in its line colour (a colour
     * resource). A null list adds nothing.
     */
    static void addDivisions(List<Line> lines, List<Division> divisions, Resources res, float minY, float maxY) {
        if (divisions == null) {
            return;
        }
        for (Division division : divisions) {
            lines.add(straightLine(res.getColor(division.getLineColor()), division.getxValue(), minY,
                    division.getxValue(), maxY));
        }
    }
}
