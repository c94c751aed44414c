/*
 * Fills a RecyclerView with one row per EveryRushGoodsBean, followed by a single footer row that
 * always shows the end-of-list state. onBindViewHolder reads the caller's goods list by row
 * position and picks each row's status layout from the bean's countTime. It also records every
 * goods holder it binds in holders. notifyCountChanged then walks those recorded holders and
 * rewrites their hour, minute and second digits from the current countTime, so the countdowns can
 * change without rebinding rows. A tap on a goods row takes the row's adapter position, looks up
 * that bean's link and passes it to RecGoodsListAdapter.openLink.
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
import com.elsadex.shoppingguide.util.format.PriceFormatter;
import com.elsadex.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/*
* 适配器 即将每日不同的定时推荐商品列表中，为即将到来的列表填充数据
*
* */

public class RecEveryRushReadyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // RecyclerView 列表项点击回调接口
    private OnItemClickListener clickListener;

    /**
     * Every goods holder bound so far, each added once. A recycled holder stays in the list and
     * only gets a new position on its next bind.
     */
    public List<ReadyItemViewHolder> holders;

    /**
     * getItemViewType sets headerOffset to 1 and offset to 0. onBindViewHolder subtracts offset
     * from the adapter position, so goods rows map one-to-one onto goods indexes.
     */
    private int headerOffset, offset;

    private Context context;

    // 数据对象：每日推荐商品列表
    private List<EveryRushGoodsBean> goods;

    /**
     * Passed to the header and footer holders. context refers to the same object and is used for
     * inflation, images, colors and opening links.
     */
    private Activity activity;

    // 列表项点击回调接口
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list appear after a
     * notify call. The default click listener opens the link of the goods at the tapped position.
     */
    public RecEveryRushReadyListAdapter(Activity activity, List<EveryRushGoodsBean> goods) {
        this.activity = activity;
        this.context = activity;
        this.goods = goods;
        this.holders = new ArrayList<>();
        this.clickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position comes from getAdapterPosition in the row's click handler; with no
                // header row it equals the goods index.
                RecGoodsListAdapter.openLink(RecEveryRushReadyListAdapter.this.context, RecEveryRushReadyListAdapter.this.goods.get(position).getLink());
            }
        };
    }

    /**
     * Swaps the list reference and redraws every row. Recorded holders keep their old positions
     * until they are rebound, which is why notifyCountChanged checks each position against the new
     * size.
     */
    public void setData(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored. Only the list changes here; RecyclerView sees the
        // removal after notifyDataChanged or another notify call.
        if (position >= 0 && position < goods.size()) {
            goods.remove(position);
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Writes the countdown of each held row: hours, minutes and seconds of its goods' countTime.
     */
    public void notifyCountChanged() {
        // Visits every recorded holder, including those whose rows are currently off screen, and
        // rewrites them from countTime taken as seconds.
        for (ReadyItemViewHolder holder : holders) {
            // A holder bound before the list shrank can hold an index past its end; this check
            // keeps goods.get from throwing.
            if (holder.position < goods.size()) {
                // Example: 3725 seconds gives 3725/3600 = 1 hour, 3725%3600/60 = 125/60 = 2
                // minutes and 3725%60 = 5 seconds, shown as 01, 02 and 05.
                long seconds = goods.get(holder.position).getCountTime();
                holder.hourText.setText(String.format("%02d", seconds / 3600));
                holder.minuteText.setText(String.format("%02d", seconds % 3600 / 60));
                holder.secondText.setText(String.format("%02d", seconds % 60));
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public int getItemViewType(int position) {
        headerOffset = 1;
        // With headerOffset fixed at 1, this test reduces to position == goods.size(), the extra
        // row added by getItemCount. For 3 goods, positions 0 to 2 return types 0, 1 and 2, and
        // position 3 returns the footer type -2.
        if (headerOffset + position == goods.size() + 1) {
            return -2;
        }
        offset = 0;
        // Goods rows use their own position as view type; onCreateViewHolder treats any type other
        // than -1 and -2 as a goods row.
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
            // Passing parent with attachToRoot false gives the row layout params from the
            // RecyclerView, while RecyclerView itself adds the view to the parent.
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare, parent, false);
            holder = new ReadyItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReadyItemViewHolder) {
            final ReadyItemViewHolder readyHolder = (ReadyItemViewHolder) holder;
            // 记录当前显示列表项 ReadyItemViewHolder 到 holders 列表
            readyHolder.setPosition(position - offset);
            // ViewHolder does not override equals, so contains compares by identity and each
            // holder object is recorded only once however often it is rebound.
            if (!holders.contains(holder)) {
                holders.add(readyHolder);
            }
            // position - offset is the goods index. It throws if the list shrank without a notify
            // call.
            final EveryRushGoodsBean goodsBean = goods.get(position - offset);
            // A round tag that is null, empty or the literal text "null" counts as missing and
            // hides the progress area and the oval.
            if(goodsBean.getRushRoundTag() ==null || goodsBean.getRushRoundTag().equals("") || goodsBean.getRushRoundTag().equals("null") ){
                readyHolder.progressBase.setVisibility(View.GONE);
                readyHolder.oval.setVisibility(View.GONE);
            }else {
                readyHolder.progressBase.setVisibility(View.VISIBLE);
                readyHolder.oval.setVisibility(View.VISIBLE);
            }

            // The count tag is rewritten on every bind from countTime: more than 1 second left
            // gives 10000003, and 1 or less, including zero and negatives, gives 10000002. The
            // branch below therefore follows countTime, not any tag the bean arrived with.
            if (goodsBean.getCountTime() > 1) {
                goodsBean.setCountTag(10000003);
            } else {
                goodsBean.setCountTag(10000002);
            }

            if (goodsBean.getCountTag() == 10000001) {
                readyHolder.progressBac3.setVisibility(View.GONE);
                readyHolder.viewRight.setVisibility(View.VISIBLE);
                readyHolder.viewMiddle.setVisibility(View.GONE);
                readyHolder.countdownBase.setVisibility(View.GONE);
                readyHolder.rushingIcon.setVisibility(View.GONE);
                readyHolder.roundTag.setText(goodsBean.getRushRoundTag()+" 场");
                readyHolder.roundIng.setVisibility(View.GONE);
                readyHolder.roundBase.setVisibility(View.VISIBLE);
                readyHolder.soldBase.setVisibility(View.VISIBLE);
                readyHolder.statusBase.setBackgroundResource(R.drawable.shape_radius_every_started);
                readyHolder.statusText.setText("去购买");
                readyHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));
                readyHolder.statusIngIcon.setVisibility(View.GONE);
            } else if (goodsBean.getCountTag() == 10000002) {
                readyHolder.progressBac3.setVisibility(View.VISIBLE);
                readyHolder.viewRight.setVisibility(View.GONE);
                readyHolder.viewMiddle.setVisibility(View.GONE);
                readyHolder.rushingIcon.setVisibility(View.VISIBLE);
                readyHolder.roundIng.setVisibility(View.VISIBLE);
                readyHolder.countdownBase.setVisibility(View.GONE);
                readyHolder.roundBase.setVisibility(View.VISIBLE);
                readyHolder.soldBase.setVisibility(View.VISIBLE);
                readyHolder.roundTag.setText(goodsBean.getRushRoundTag());
                readyHolder.statusBase.setBackgroundResource(R.drawable.shape_radius_every_ing);
                readyHolder.statusText.setText("现在抢");
                readyHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                readyHolder.statusIngIcon.setVisibility(View.VISIBLE);
            } else if (goodsBean.getCountTag() == 10000003) {
                // 即将开始
                readyHolder.progressBac3.setVisibility(View.GONE);
                readyHolder.viewRight.setVisibility(View.GONE);
                readyHolder.viewMiddle.setVisibility(View.VISIBLE);
                readyHolder.roundTag.setText(goodsBean.getRushRoundTag());
                readyHolder.rushingIcon.setVisibility(View.GONE);
                readyHolder.roundIng.setVisibility(View.GONE);
                readyHolder.soldBase.setVisibility(View.GONE);
                // Only this branch shows the countdown block. Its digits are not written here;
                // notifyCountChanged fills them.
                readyHolder.countdownBase.setVisibility(View.VISIBLE);
                readyHolder.countRemind.setText("距开始还有");
                readyHolder.statusBase.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                readyHolder.statusText.setText("即将开始");
                readyHolder.roundBase.setVisibility(View.VISIBLE);
                readyHolder.roundTag.setText(goodsBean.getRushRoundTag());

                readyHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
                readyHolder.statusIngIcon.setVisibility(View.GONE);
            }

            // 加载图片 readyHolder.goodsPic 商品图片
            PicLoader.loadImage(context, goodsBean.getPic_url(), readyHolder.goodsPic);

            // 判断商品的 活动状态 显示 readyHolder.goodsTag1 和 設置不同的活動狀態
            if (goodsBean.getActivity_type().equals("3")) {
                // Activity types "3" and "2" each load their own badge drawable through Glide, and
                // any other value hides the badge. getActivity_type must be non-null, because
                // equals is called on it.
                readyHolder.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(R.drawable.icon_ju)
                        .into(readyHolder.goodsTag1);
            } else if (goodsBean.getActivity_type().equals("2")) {
                readyHolder.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(R.drawable.icon_qiang)
                        .into(readyHolder.goodsTag1);
            } else {
                readyHolder.goodsTag1.setVisibility(View.GONE);
            }

            // 商品名
            readyHolder.goodsName.setText(goodsBean.getName());

            // 设置标签
            if (goodsBean.getYijuhua() != null && !goodsBean.getYijuhua().equals("") && !goodsBean.getYijuhua().equals("null")) {
                // For a non-blank one-line text, hd_leixing "1", "2" or "3" picks the time, cart
                // or gift drawable. Any other value hides the tag. hd_leixing is read only when
                // the text is non-blank and must then be non-null.
                if (goodsBean.getHd_leixing().equals("1")) {
                    readyHolder.tag2Base.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(R.drawable.icon_every_item_time)
                            .into(readyHolder.tag2Icon);
                    readyHolder.tag2Text.setText(goodsBean.getYijuhua());
                } else if (goodsBean.getHd_leixing().equals("2")) {
                    readyHolder.tag2Base.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(R.drawable.icon_every_item_cart)
                            .into(readyHolder.tag2Icon);
                    readyHolder.tag2Text.setText(goodsBean.getYijuhua());
                } else if (goodsBean.getHd_leixing().equals("3")) {
                    readyHolder.tag2Base.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(R.drawable.icon_every_item_gift)
                            .into(readyHolder.tag2Icon);
                    readyHolder.tag2Text.setText(goodsBean.getYijuhua());
                } else {
                    readyHolder.tag2Base.setVisibility(View.GONE);
                }
            } else {
                readyHolder.tag2Base.setVisibility(View.GONE);
            }
            // Same blank test as the round tag: null, empty or "null" hides the tag.
            if (goodsBean.getSubstract() != null && !goodsBean.getSubstract().equals("") && !goodsBean.getSubstract().equals("null")) {
                readyHolder.tag3Base.setVisibility(View.VISIBLE);
                readyHolder.tag3Text.setText(goodsBean.getSubstract());
            } else {
                readyHolder.tag3Base.setVisibility(View.GONE);
            }

            // 商品价格
            readyHolder.goodsPrice.setText(PriceFormatter.format(goodsBean.getSale_price()));

            // 销量
            readyHolder.soldText.setText(PriceFormatter.format(goodsBean.getItem_sold_num()));

            //商品点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is tapped, not captured at bind time, so
                    // it follows inserts and removals that RecyclerView has already been told
                    // about.
                    int pos = holder.getAdapterPosition();
                    clickListener.onItemClick(v, pos);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setLoadState(FooterViewHolder.STATE_END, "");
            //加载更多事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                // The footer is always set to the end state, and its click handler does nothing.
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * One extra row past the goods is the footer, so an empty list still shows exactly one footer
     * row.
     */
    @Override
    public int getItemCount() {
        // 列表总数量 + 底部
        return goods.size() + 1;
    }

    /**
     * Item row holder. All views are looked up once in field initializers, which Java runs after
     * super(itemView) has set itemView, so the lookups see the inflated row.
     */
    class ReadyItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Goods index of the row this holder last showed. It is set on every bind and read by
         * notifyCountChanged.
         */
        private int position;
        // 列表项布局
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
        /**
         * notifyCountChanged writes these three digit fields; onBindViewHolder only toggles the
         * countdown block that contains them.
         */
        TextView hourText = itemView.findViewById(R.id.item_countdown_view_tv_hour);
        LinearLayout minuteBase = itemView.findViewById(R.id.item_linear_countdown_minute);
        TextView minuteText = itemView.findViewById(R.id.item_countdown_view_tv_minute);
        LinearLayout secondBase = itemView.findViewById(R.id.item_linear_countdown_second);
        TextView secondText = itemView.findViewById(R.id.item_countdown_view_tv_second);
        // 商品图片 标签 名称 标签 价格 抢卖状态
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
        public ReadyItemViewHolder(View itemView) {
            super(itemView);
        }

        private void setPosition(int position) {
            this.position = position;
        }
    }
}
