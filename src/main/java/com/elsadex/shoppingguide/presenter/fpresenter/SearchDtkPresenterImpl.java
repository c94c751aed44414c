/*
 * Runs the search start screen. It prefills and watches the search box and asks the server for
 * related words as the text changes. It shows hot and category tags from the server and history
 * tags from local prefs. Every tap or search action is turned into search, which saves the trimmed
 * keyword and starts SearchActivity with it. Every entry point builds the keyword through
 * keywordItem. Network callbacks first check one view getter for null and drop the reply when it
 * is.
 */
package com.elsadex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elsadex.shoppingguide.data.prefs.SearchKeywordPrefs;
import com.elsadex.shoppingguide.model.SearchTagsBean;
import com.elsadex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.elsadex.shoppingguide.net.ApiServiceFactory;
import com.elsadex.shoppingguide.net.ApiSubscriber;
import com.elsadex.shoppingguide.net.RequestUtil;
import com.elsadex.shoppingguide.presenter.fpresenter.contract.SearchDtkPresenter;
import com.elsadex.shoppingguide.ui.activity.SearchActivity;
import com.elsadex.shoppingguide.ui.fragment.view.DtkSearchView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 搜索首页：热门、分类和历史标签，输入联想词，搜索后打开结果页
 */
public class SearchDtkPresenterImpl implements SearchDtkPresenter {
    private final DtkSearchView view;
    /**
     * One listener serves all three tag layouts; the tapped tag's text becomes the keyword, so
     * hot, category and history tags search the same way.
     */
    private final TagFlowLayout.OnTagClickListener tagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public void onTagClick(int position, String tag) {
            search(keywordItem(tag));
        }
    };

    public SearchDtkPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    /**
     * Package-visible so SearchAllPresenterImpl can share it. search reads only the name; act is
     * fixed to 1, and describe repeats the same input.
     */
    static Goods_Search_Hot_New keywordItem(String keyword) {
        Goods_Search_Hot_New item = new Goods_Search_Hot_New();
        item.setAct(1);
        item.setName(keyword);
        item.setDescribe(keyword);
        return item;
    }

    @Override
    public void initSearch() {
        String keyword = view.getActivityIntent().getStringExtra(SearchActivity.EXTRA_KEYWORD);
        // The prefill happens before the watcher is added, so it does not trigger a related-words
        // request.
        if (keyword != null) {
            view.getSearchEditText().setText(keyword);
        }
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each change sends a request; stale replies are filtered
                // in loadRelativeWords.
                loadRelativeWords(s.toString().trim());
            }
        });
        view.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled and consumed; returning false leaves
                // other actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(keywordItem(v.getText().toString()));
                    return true;
                }
                return false;
            }
        });
        view.getRightSearchIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(keywordItem(view.getSearchEditText().getText().toString()));
            }
        });
        view.getRelativeWordList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The items are the strings given to the ArrayAdapter in loadRelativeWords.
                search(keywordItem((String) parent.getItemAtPosition(position)));
            }
        });
        view.getHotFlowLayout().setOnTagClickListener(tagClickListener);
        view.getCategoryFlowLayout().setOnTagClickListener(tagClickListener);
        view.getHistoryFlowLayout().setOnTagClickListener(tagClickListener);
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored history, then reads it again, so the history tags and their
                // section hide.
                SearchKeywordPrefs.clearHistory(view.getCurrentActivity());
                refreshSearchHistory();
            }
        });
    }

    /**
     * The words related to the typed text; empty text hides them.
     */
    private void loadRelativeWords(final String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
            return;
        }
        ApiSubscriber.request(ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                .getRelativeWords(RequestUtil.buildRequest(view.getCurrentActivity(), "search/words", "kw", keyword)),
                new ApiSubscriber<List<String>>() {
                    @Override
                    protected void onSuccess(List<String> data) {
                        // A reply is dropped when the list is gone or the box no longer holds this
                        // keyword, e.g. the reply for "sh" arriving after the user typed "shoe"
                        // cannot overwrite the newer words.
                        if (view.getRelativeWordList() == null
                                || !keyword.equals(view.getSearchEditText().getText().toString().trim())) {
                            return;
                        }
                        view.getRelativeWordList().setAdapter(new ArrayAdapter<>(view.getCurrentActivity(),
                                android.R.layout.simple_list_item_1, data));
                        // An empty word list hides the section rather than showing an empty list.
                        view.getRelativeWordLayout().setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    protected void onFailure() {
                    }
                });
    }

    @Override
    public void loadSearchTags() {
        // History comes from local prefs, so it shows even if the tag request fails.
        refreshSearchHistory();
        ApiSubscriber.request(ApiServiceFactory.create(ApiServiceFactory.BASE_URL)
                .getSearchTags(RequestUtil.buildRequest(view.getCurrentActivity(), "search/tags")),
                new ApiSubscriber<SearchTagsBean>() {
                    @Override
                    protected void onSuccess(SearchTagsBean data) {
                        // The hot layout's presence is the only screen check before all four
                        // widgets are used.
                        if (view.getHotFlowLayout() == null) {
                            return;
                        }
                        view.getHotFlowLayout().setTags(data.getHot());
                        // Each section hides when its list is empty.
                        view.getHotListLayout().setVisibility(data.getHot().isEmpty() ? View.GONE : View.VISIBLE);
                        view.getCategoryFlowLayout().setTags(data.getCategory());
                        view.getCategoryListLayout().setVisibility(data.getCategory().isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    protected void onFailure() {
                    }
                });
    }

    @Override
    public void refreshSearchHistory() {
        List<String> history = SearchKeywordPrefs.getHistory(view.getCurrentActivity());
        // Read again from prefs on each call, so it reflects additions from search and the clear
        // action.
        view.getHistoryFlowLayout().setTags(history);
        view.getHistoryListLayout().setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Saves the keyword in the history and opens its results; an empty keyword searches nothing.
     */
    @Override
    public void search(Goods_Search_Hot_New item) {
        // Trimmed before both saving and opening, e.g. "  shoe " is stored and searched as "shoe".
        String keyword = item.getName().trim();
        if (keyword.isEmpty()) {
            return;
        }
        Activity activity = view.getCurrentActivity();
        SearchKeywordPrefs.addHistory(activity, keyword);
        // The results screen receives the keyword through EXTRA_KEYWORD, the same extra initSearch
        // reads to prefill the box.
        activity.startActivity(new Intent(activity, SearchActivity.class).putExtra(SearchActivity.EXTRA_KEYWORD, keyword));
    }
}
