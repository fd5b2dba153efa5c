/*
 * Part of the MagicIndicator stand-in (net.lucode.hackware.magicindicator), which the registry does not
 * serve: a tab title that follows the pager. Percents run from 0 to 1 while the pager scrolls from a
 * page to the next one.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The pager is leaving this title's page; leavePercent 0 still shows it fully selected. */
    void onLeave(int index, int totalCount, float leavePercent);

    /** The pager is entering this title's page; enterPercent 1 shows it fully selected. */
    void onEnter(int index, int totalCount, float enterPercent);
}
