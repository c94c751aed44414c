/*
 * Shows the list footer's load state. setLoadState hides the progress bar for STATE_END, shows it
 * for any other state, and sets the message text.
 */
package com.elsadex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app787137.R;

/**
 * 列表底部：加载中 (state 11) 或加载结束 (state 10) with its message.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {
    /**
     * The only named state; any other value, such as 11, keeps the progress bar visible.
     */
    public static final int STATE_END = 10;
    private final ProgressBar progress;
    private final TextView message;

    public FooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        progress = itemView.findViewById(R.id.progress_load_footer);
        message = itemView.findViewById(R.id.tv_load_footer);
    }

    public void setLoadState(int state, String text) {
        progress.setVisibility(state == STATE_END ? View.GONE : View.VISIBLE);
        message.setText(text);
    }
}
