// Stand-in for the SwipeToLoadLayout library (not served by any registry): refresh callback.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
