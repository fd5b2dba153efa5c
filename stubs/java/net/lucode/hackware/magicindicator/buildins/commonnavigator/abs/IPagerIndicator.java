/*
 * Part of the MagicIndicator stand-in (net.lucode.hackware.magicindicator), which the registry does not
 * serve: the mark under (or behind) the selected title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** Called after each layout with the titles' bounds, one entry per title. */
    void onPositionDataProvide(List<PositionData> dataList);
}
