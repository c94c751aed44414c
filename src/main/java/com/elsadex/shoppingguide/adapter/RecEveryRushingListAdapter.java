/*
 * Fills a RecyclerView with goods rows that are all drawn in the same in-progress rush state,
 * followed by one footer row set to the end state. Every goods row gets the same visibility
 * pattern. Progress bar 3 is resized to the screen width, and the countdown label reads as time
 * left until the offer ends. Bound holders are recorded in the public holders list together with
 * their goods index. A tap passes the row's adapter position to the click listener, which opens
 * that bean's link through RecGoodsListAdapter.openLink.
 */
package com.elsadex.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.elsadex.shoppingguide.adapter.holder.FooterViewHolder;
import com.elsadex.shoppingguide.model.EveryRushGoodsBean;
import com.elsadex.shoppingguide.util.screen.ScreenUtil;
import com.elsadex.shoppingguide.util.format.PriceFormatter;
import com.elsadex.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器-即将每日不同的定时推荐商品列表中，为正在抢购的列表填充数据
 */

public class RecEveryRushingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // RecyclerView 列表项点击回调接口
    private OnItemClickListener clickListener;

    // 维护一个 RushingItemViewHolder 列表
    public List<RushingItemViewHolder> holders;

    /**
     * getItemViewType sets headerOffset to 1 and offset to 0, so in onBindViewHolder the goods
     * index equals the adapter position.
     */
    private int headerOffset, offset;

    private Context context;

    private Activity activity;
    // 数据对象：每日推荐商品列表
    private List<EveryRushGoodsBean> goods;

    // 列表项点击回调接口
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Keeps the caller's list reference, which setData later replaces. The click listener opens
     * the link of the goods at the tapped position.
     */
    public RecEveryRushingListAdapter(Activity activity, List<EveryRushGoodsBean> goods) {
        this.activity = activity;
        this.context = activity;
        this.goods = goods;
        this.holders = new ArrayList<>();
        this.clickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position comes from getAdapterPosition in the row click handler and indexes
                // goods directly, since no header row is shown.
                RecGoodsListAdapter.openLink(RecEveryRushingListAdapter.this.context, RecEveryRushingListAdapter.this.goods.get(position).getLink());
            }
        };
    }

    /**
     * Redraws all rows for the new list. Recorded holders get their new positions only when they
     * are rebound.
     */
    public void setData(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public int getItemViewType(int position) {
        headerOffset = 1;
        // True only for position == goods.size(), the extra row from getItemCount. With 2 goods,
        // positions 0 and 1 return types 0 and 1, and position 2 returns the footer type -2.
        if (headerOffset + position == goods.size() + 1) {
            return -2;
        }
        offset = 0;
        return position;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 头部，-2 底部加载，其余为商品项
        RecyclerView.ViewHolder holder = null;
        if (viewType == -1) {
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            holder = new EveryRushListHeaderVH(view, activity);
        } else if (viewType == -2) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            holder = new FooterViewHolder(view, activity);
        } else {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            // Passing parent still gives the row matching layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare_ing, parent, false);
            holder = new RushingItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RushingItemViewHolder) {
            final RushingItemViewHolder rushHolder = (RushingItemViewHolder) holder;
            // 记录当前显示列表项 RushingItemViewHolder 到 holders 列表
            rushHolder.setPosition(position - offset);
            // The comparison is by identity, so each holder object is recorded once even though it
            // is rebound many times.
            if (!holders.contains(holder)) {
                holders.add(rushHolder);
            }
            // Indexes goods directly. A list that shrank without a notify call makes this throw.
            final EveryRushGoodsBean goodsBean = goods.get(position - offset);
            // Null, empty or the literal text "null" counts as no round tag and hides the progress
            // area and the oval.
            if(goodsBean.getRushRoundTag() ==null || goodsBean.getRushRoundTag().equals("") || goodsBean.getRushRoundTag().equals("null") ){
                rushHolder.progressBase.setVisibility(View.GONE);
                rushHolder.oval.setVisibility(View.GONE);
            }else {
                rushHolder.progressBase.setVisibility(View.VISIBLE);
                rushHolder.oval.setVisibility(View.VISIBLE);
            }
                // Every goods row gets this same rushing layout whatever its countTime: progress
                // bars 1 and 3 shown, bar 2 hidden, countdown shown and the round block hidden.
                rushHolder.viewRight.setVisibility(View.VISIBLE);
                rushHolder.viewMiddle.setVisibility(View.GONE);
                rushHolder.rushingIcon.setVisibility(View.VISIBLE);
                rushHolder.roundIng.setVisibility(View.VISIBLE);
                rushHolder.progressBac1.setVisibility(View.VISIBLE);
                rushHolder.progressBac2.setVisibility(View.GONE);
                rushHolder.progressBac3.setVisibility(View.VISIBLE);
                rushHolder.countdownBase.setVisibility(View.VISIBLE);
                rushHolder.roundBase.setVisibility(View.GONE);
                // The cast holds only while progressBac3's parent in the row layout is a
                // RelativeLayout; any other parent type throws ClassCastException here.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rushHolder.progressBac3.getLayoutParams();
                // The height is 30 dp in pixels. The width is the screen width minus 20 dp. For
                // example, on a 1080-pixel screen where 20 dp is 60 px, the width is 1020.
                lp.height = ScreenUtil.dpToPx(context,30.0);
                lp.width = PriceFormatter.toInt(ScreenUtil.getScreenWidth(context)-ScreenUtil.dpToPx(context,20.0));
                // Setting the params back requests a new layout pass, so the new size takes
                // effect.
                rushHolder.progressBac3.setLayoutParams(lp);

                rushHolder.countRemind.setText("距福利结束还剩");
                rushHolder.roundTag.setText(goodsBean.getRushRoundTag());
                rushHolder.statusBase.setBackgroundResource(R.drawable.shape_radius_every_ing);
                rushHolder.statusText.setText("现在抢");
                rushHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                rushHolder.statusIngIcon.setVisibility(View.VISIBLE);
            PicLoader.loadImage(context, goodsBean.getPic_url(), rushHolder.goodsPic);
            // Types "3" and "2" load their own badge drawables through Glide. getActivity_type
            // must be non-null, because equals is called on it.
            if (goodsBean.getActivity_type().equals("3")) {
                rushHolder.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(R.drawable.icon_ju)
                        .into(rushHolder.goodsTag1);
            } else if (goodsBean.getActivity_type().equals("2")) {
                rushHolder.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(R.drawable.icon_qiang)
                        .into(rushHolder.goodsTag1);
            } else {
                rushHolder.goodsTag1.setVisibility(View.VISIBLE);
            }
            rushHolder.goodsName.setText(goodsBean.getName());
            // hd_leixing "1", "2" or "3" picks the time, cart or gift icon for a non-blank
            // one-line text. Other values, or blank text, hide the tag.
            if (goodsBean.getYijuhua() != null && !goodsBean.getYijuhua().equals("") && !goodsBean.getYijuhua().equals("null")) {
                if (goodsBean.getHd_leixing().equals("1")) {
                    rushHolder.tag2Base.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(R.drawable.icon_every_item_time)
                            .into(rushHolder.tag2Icon);
                    rushHolder.tag2Text.setText(goodsBean.getYijuhua());
                } else if (goodsBean.getHd_leixing().equals("2")) {
                    rushHolder.tag2Base.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(R.drawable.icon_every_item_cart)
                            .into(rushHolder.tag2Icon);
                    rushHolder.tag2Text.setText(goodsBean.getYijuhua());
                } else if (goodsBean.getHd_leixing().equals("3")) {
                    rushHolder.tag2Base.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(R.drawable.icon_every_item_gift)
                            .into(rushHolder.tag2Icon);
                    rushHolder.tag2Text.setText(goodsBean.getYijuhua());
                } else {
                    rushHolder.tag2Base.setVisibility(View.GONE);
                }
            } else {
                rushHolder.tag2Base.setVisibility(View.GONE);
            }
            // Same blank test as the round tag: null, empty or "null" hides the tag.
            if (goodsBean.getSubstract() != null && !goodsBean.getSubstract().equals("") && !goodsBean.getSubstract().equals("null")) {
                rushHolder.tag3Base.setVisibility(View.VISIBLE);
                rushHolder.tag3Text.setText(goodsBean.getSubstract());
            } else {
                rushHolder.tag3Base.setVisibility(View.GONE);
            }
            rushHolder.goodsPrice.setText(PriceFormatter.format(goodsBean.getSale_price()));
            rushHolder.soldText.setText(PriceFormatter.format(goodsBean.getItem_sold_num()));
            //商品点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so the position matches the row's current place in the
                    // adapter rather than its place at bind time.
                    int pos = holder.getAdapterPosition();
                    clickListener.onItemClick(v, pos);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setLoadState(FooterViewHolder.STATE_END, "");
            //加载更多事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * The row past the last goods is the footer, so an empty list shows only the footer.
     */
    @Override
    public int getItemCount() {
        // 列表总数量 + 底部
        return goods.size() + 1;
    }

    /**
     * Item row holder. Field initializers run after super(itemView) has set itemView, so every
     * findViewById here searches the inflated row once.
     */
    class RushingItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Goods index last bound to this holder, set on every bind in onBindViewHolder.
         */
        private int position;
        // 列表项布局
        RelativeLayout relativeBase = itemView.findViewById(R.id.item_relative_every_rush_base);
        RelativeLayout progressBase = itemView.findViewById(R.id.item_relative_every_rush_progress_base);
        RelativeLayout oval = itemView.findViewById(R.id.item_relative_every_rush_oval);
        View progressBac1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
        View progressBac2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
        View progressBac3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);
        View viewLeft = itemView.findViewById(R.id.item_view_left);
        View viewMiddle = itemView.findViewById(R.id.item_view_middle);
        View viewRight = itemView.findViewById(R.id.item_view_right);
        LinearLayout roundBase = itemView.findViewById(R.id.item_linear_round_base);
        ImageView rushingIcon = itemView.findViewById(R.id.item_iv_rushing_icon);
        TextView roundTag = itemView.findViewById(R.id.item_tv_round_tag);
        TextView roundIng = itemView.findViewById(R.id.item_tv_round_ing);
        LinearLayout countdownBase = itemView.findViewById(R.id.item_linear_countdown_base);
        TextView countRemind = itemView.findViewById(R.id.item_tv_count_remind);
        LinearLayout hourBase = itemView.findViewById(R.id.item_linear_countdown_hour);
        TextView hourText = itemView.findViewById(R.id.item_countdown_view_tv_hour);
        LinearLayout minuteBase = itemView.findViewById(R.id.item_linear_countdown_minute);
        TextView minuteText = itemView.findViewById(R.id.item_countdown_view_tv_minute);
        LinearLayout secondBase = itemView.findViewById(R.id.item_linear_countdown_second);
        TextView secondText = itemView.findViewById(R.id.item_countdown_view_tv_second);
        ImageView goodsPic = itemView.findViewById(R.id.item_img_every_rush_goods_pic);
        ImageView goodsTag1 = itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
        TextView goodsName = itemView.findViewById(R.id.item_tv_every_rush_goods_name);
        LinearLayout tag2Base = itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
        ImageView tag2Icon = itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
        TextView tag2Text = itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
        LinearLayout tag3Base = itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
        TextView tag3Text = itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
        TextView goodsPrice = itemView.findViewById(R.id.item_tv_every_rush_goods_price);
        LinearLayout soldBase = itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        TextView soldText = itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
        LinearLayout statusBase = itemView.findViewById(R.id.item_linear_every_rush_goods_status);
        TextView statusText = itemView.findViewById(R.id.item_tv_every_rush_goods_status);
        ImageView statusIngIcon = itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);
        public RushingItemViewHolder(View itemView) {
            super(itemView);
        }

        private void setPosition(int position) {
            this.position = position;
        }
    }
}
