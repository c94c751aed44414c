/*
 * ButterKnife view binder for IndexDdqFragment: bind finds each required view in the source by its
 * id, casts it to the field's type and stores it in the fragment's package-visible field. unbind
 * sets the same seven fields back to null and is reached from ButterKnife.unbind in the fragment's
 * onDestroyView.
 */
package com.elsadex.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app787137.R;

public class IndexDdqFragment$$ViewBinder<T extends IndexDdqFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent, and the quoted field description names the
        // field in that error; castView then checks the view against the field's type.
        target.relativeTabBac=(RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.relative_tab_bac, "field \'relativeTabBac\'"), R.id.relative_tab_bac, "field \'relativeTabBac\'");
        target.tvTitleRushBuy=(TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title_rush_buy, "field \'tvTitleRushBuy\'"), R.id.tv_title_rush_buy, "field \'tvTitleRushBuy\'");
        target.linearLoading=(LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_loading, "field \'linearLoading\'"), R.id.linear_loading, "field \'linearLoading\'");
        target.imageErrorReminder=(ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image_error_reminder, "field \'imageErrorReminder\'"), R.id.image_error_reminder, "field \'imageErrorReminder\'");
        target.tvErrorReminder=(TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_error_reminder, "field \'tvErrorReminder\'"), R.id.tv_error_reminder, "field \'tvErrorReminder\'");
        target.btnErrorReload=(Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_error_reload, "field \'btnErrorReload\'"), R.id.btn_error_reload, "field \'btnErrorReload\'");
        target.linearErrorReload=(LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_error_reload, "field \'linearErrorReload\'"), R.id.linear_error_reload, "field \'linearErrorReload\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's references to the destroyed view hierarchy.
        target.relativeTabBac=null;
        target.tvTitleRushBuy=null;
        target.linearLoading=null;
        target.imageErrorReminder=null;
        target.tvErrorReminder=null;
        target.btnErrorReload=null;
        target.linearErrorReload=null;
    }
}
