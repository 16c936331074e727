// Stand-in for the FlycoTabLayout library (com.flyco.tablayout), which no registry serves:
// the tab select callback of SlidingTabLayout.
package com.flyco.tablayout.listener;

/**
 * Called when a tab is tapped: onTabSelect for another tab, onTabReselect for the current one.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
