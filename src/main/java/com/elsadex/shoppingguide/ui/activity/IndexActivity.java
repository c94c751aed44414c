/*
 * Hosts the home screen's six tab pages in frame_index_content, with one clickable view per tab in
 * TAB_VIEW_IDS. showTab creates a tab's page the first time it is picked and afterwards only hides
 * and shows the pages, so each page keeps its state while another tab is in front. A push extra is
 * stored through CidStore and raises isFromPush before the Today page is first created. Key events
 * go first to a static handler of the shown tab's page class, and then to the default handling if
 * that handler returns false.
 */
package com.elsadex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.data.local.CidStore;
import com.elsadex.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.elsadex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.elsadex.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.elsadex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.elsadex.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.elsadex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

/**
 * 首页：底部标签栏，每个标签一个页面。A push carries a category id in EXTRA_PUSH_CID.
 */
public class IndexActivity extends FragmentActivity implements View.OnClickListener {
    public static final String EXTRA_PUSH_CID = "push_cid";
    /**
     * These indexes are positions in TAB_VIEW_IDS and tabs; createTab and onKeyDown switch on the
     * same values.
     */
    public static final int TAB_TODAY = 0, TAB_DDQ = 1, TAB_NINE = 2, TAB_EVERY = 3, TAB_EDITOR = 4, TAB_PERSONAL = 5;
    private static final int[] TAB_VIEW_IDS = {R.id.tab_today, R.id.tab_ddq, R.id.tab_nine, R.id.tab_every,
            R.id.tab_editor, R.id.tab_personal};
    /**
     * Set by a push; IndexTodayNewsFragment.showPushedClassify clears it once it has jumped.
     */
    public static boolean isFromPush = false;
    /**
     * One slot per tab, null until that tab is first shown; a filled slot is reused for the
     * activity's whole life.
     */
    private final Fragment[] tabs = new Fragment[TAB_VIEW_IDS.length];
    /**
     * -1 means no page shown yet: the first showTab call then skips the hide step. onCreate always
     * shows Today, so currentTab is at least 0 before any click or key reaches this activity.
     */
    private int currentTab = -1;

    /**
     * A recreated activity starts as on a first start: the old tab pages are not restored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null stops the fragment manager from restoring old pages; tabs starts empty, so
        // restored pages would sit in the container without a slot while new ones were added on
        // top.
        super.onCreate(null);
        setContentView(R.layout.activity_index);
        for (int id : TAB_VIEW_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // Only a non-null extra counts; the cid is saved and the flag raised before showTab below
        // creates the Today page.
        String pushCid = getIntent().getStringExtra(EXTRA_PUSH_CID);
        if (pushCid != null) {
            CidStore.saveCid(getApplicationContext(), pushCid);
            isFromPush = true;
        }
        showTab(TAB_TODAY);
    }

    @Override
    public void onClick(View v) {
        // The loop does not stop at a match, but the ids differ, so at most one showTab runs; a
        // view with another id does nothing.
        for (int i = 0; i < TAB_VIEW_IDS.length; i++) {
            if (TAB_VIEW_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    /**
     * Shows a tab's page; the Today tab tapped again reloads its shown page.
     */
    public void showTab(int index) {
        // Tapping the shown tab again builds no transaction: Today reloads through its static
        // refreshData, and every other tab ignores the tap.
        if (index == currentTab) {
            if (index == TAB_TODAY) {
                IndexTodayNewsFragment.refreshData();
            }
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The old page is hidden, not removed, so its views stay alive and showing it again needs
        // no reload.
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.frame_index_content, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        // commitNow runs the transaction at once, so the page is attached before currentTab
        // changes and before the tab views' selected states follow it.
        transaction.commitNow();
        currentTab = index;
        // Exactly one tab view ends up selected: for index 2, only R.id.tab_nine gets true.
        for (int i = 0; i < TAB_VIEW_IDS.length; i++) {
            findViewById(TAB_VIEW_IDS[i]).setSelected(i == index);
        }
    }

    public Fragment getCurrentTab() {
        return tabs[currentTab];
    }

    /**
     * The default branch serves TAB_PERSONAL and any index past it; the Nine page is the only one
     * built with its constructor and no tag.
     */
    private static Fragment createTab(int index) {
        switch (index) {
            case TAB_TODAY:
                return IndexTodayNewsFragment.newInstance("today");
            case TAB_DDQ:
                return IndexDdqFragment.newInstance("ddq");
            case TAB_NINE:
                return new IndexNineNineFragment();
            case TAB_EVERY:
                return EveryRushFragment.newInstance("every");
            case TAB_EDITOR:
                return IndexEditorSayFragment.newInstance("editor");
            default:
                return IndexPersonalFragment.newInstance("personal");
        }
    }

    /**
     * The shown tab's handler answers first; a key it leaves (false) gets the default handling,
     * which finishes on back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Nine and Every have no handler and stay false here. So on Nine a back press goes
        // straight to super.onKeyDown, while on Ddq a true from handleBackKey keeps the activity
        // open.
        boolean handled = false;
        switch (currentTab) {
            case TAB_TODAY:
                handled = IndexTodayNewsFragment.onBackKey(keyCode, event);
                break;
            case TAB_DDQ:
                handled = IndexDdqFragment.handleBackKey(keyCode, event);
                break;
            case TAB_EDITOR:
                handled = IndexEditorSayFragment.handleBackKey(keyCode, event);
                break;
            case TAB_PERSONAL:
                handled = IndexPersonalFragment.isBackKey(keyCode, event);
                break;
            default:
                break;
        }
        // With || the default handling runs only when the tab's handler returned false.
        return handled || super.onKeyDown(keyCode, event);
    }
}
