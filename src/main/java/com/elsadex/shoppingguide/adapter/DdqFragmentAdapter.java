/*
 * Shows one pager page per rush-buy round, each built as a list fragment for that round and titled
 * with its display text. setRounds swaps the list and notifies the pager, which then rebuilds
 * pages from the new rounds.
 */
package com.elsadex.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elsadex.shoppingguide.model.RushBuyRoundBean;
import com.elsadex.shoppingguide.ui.fragment.IndexDdqListFragment;

import java.util.List;

/**
 * 咚咚抢：每个场次一页
 */
public class DdqFragmentAdapter extends FragmentStatePagerAdapter {
    private List<RushBuyRoundBean> rounds;

    public DdqFragmentAdapter(FragmentManager fm, List<RushBuyRoundBean> rounds) {
        super(fm);
        this.rounds = rounds;
    }

    public void setRounds(List<RushBuyRoundBean> rounds) {
        this.rounds = rounds;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return IndexDdqListFragment.newInstance(rounds.get(position));
    }

    @Override
    public int getCount() {
        // rounds must be non-null here, since size is called on it directly.
        return rounds.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes setRounds drop and recreate all pages, not only
        // changed ones.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return rounds.get(position).getRound_show();
    }
}
