package com.elsadex.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 子页面适配器：pages and their titles, in the same order. setData replaces all pages.
 */
public class BaseChildFragmentAdapter extends FragmentStatePagerAdapter {
    private List<String> titles = new ArrayList<>();
    private List<? extends Fragment> fragments = new ArrayList<>();

    /**
     * @param behavior how pages are told they are shown; the support pager has one way,
     *                 setUserVisibleHint (0), so only that value is taken.
     */
    public BaseChildFragmentAdapter(FragmentManager fm, int behavior) {
        super(fm);
    }

    public void setData(List<String> titles, List<? extends Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
