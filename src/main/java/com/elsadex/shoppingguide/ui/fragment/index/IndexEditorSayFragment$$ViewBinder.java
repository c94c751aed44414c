/*
 * ButterKnife view binder for IndexEditorSayFragment: bind finds each of seven required views in
 * the source by id, casts it to its field's type and assigns it to the fragment, and unbind sets
 * those fields back to null. The web view is not among them, since the fragment finds it itself in
 * inflateContentView.
 */
package com.elsadex.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app787137.R;

public class IndexEditorSayFragment$$ViewBinder<T extends IndexEditorSayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent, naming the field from the quoted
        // description; castView then checks the view against the field's type.
        target.tvWebTitle=(TextView)finder.castView((View)finder.findRequiredView(source, R.id.index_editor_tv_title, "field \'tvWebTitle\'"), R.id.index_editor_tv_title, "field \'tvWebTitle\'");
        target.progressBarWeb=(ProgressBar)finder.castView((View)finder.findRequiredView(source, R.id.progress_webview_editor_say, "field \'progressBarWeb\'"), R.id.progress_webview_editor_say, "field \'progressBarWeb\'");
        // The swipe layout is bound like the rest; the fragment registers itself as its refresh
        // listener in initView.
        target.mSwipeToLoadLayout=(SwipeToLoadLayout)finder.castView((View)finder.findRequiredView(source, R.id.swipeToLoadLayout, "field \'mSwipeToLoadLayout\'"), R.id.swipeToLoadLayout, "field \'mSwipeToLoadLayout\'");
        target.imageErrorReminder=(ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image_error_reminder, "field \'imageErrorReminder\'"), R.id.image_error_reminder, "field \'imageErrorReminder\'");
        target.tvErrorReminder=(TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_error_reminder, "field \'tvErrorReminder\'"), R.id.tv_error_reminder, "field \'tvErrorReminder\'");
        target.btnErrorReload=(Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_error_reload, "field \'btnErrorReload\'"), R.id.btn_error_reload, "field \'btnErrorReload\'");
        target.linearErrorReload=(LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_error_reload, "field \'linearErrorReload\'"), R.id.linear_error_reload, "field \'linearErrorReload\'");
    }

    @Override
    public void unbind(T target) {
        // Runs from ButterKnife.unbind in the fragment's onDestroyView and leaves the static web
        // view field to that method.
        target.tvWebTitle=null;
        target.progressBarWeb=null;
        target.mSwipeToLoadLayout=null;
        target.imageErrorReminder=null;
        target.tvErrorReminder=null;
        target.btnErrorReload=null;
        target.linearErrorReload=null;
    }
}
