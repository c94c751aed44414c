/*
 * Binds a list of goods to item_recycler_goods rows. setData swaps in a new list and redraws every
 * row, and onBindViewHolder fills the picture, name, price and sold count for one position. A
 * click on a row passes that goods' link to openLink, which starts an ACTION_VIEW intent. The
 * goods list and the search results both use this adapter.
 */
package com.elsadex.shoppingguide.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.model.GoodsBean;
import com.elsadex.shoppingguide.util.format.PriceFormatter;
import com.elsadex.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表：shared by the goods lists and the search results; a click opens the goods' link.
 */
public class RecGoodsListAdapter extends RecyclerView.Adapter<RecGoodsListAdapter.GoodsViewHolder> {
    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 until setData is called; setData keeps the caller's list
     * as given.
     */
    private List<? extends GoodsBean> goods = new ArrayList<>();

    public RecGoodsListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<? extends GoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        // Final, so the click listener below keeps the goods of this position even after the
        // holder is bound elsewhere.
        final GoodsBean bean = goods.get(position);
        PicLoader.loadImage(context, bean.getPic_url(), holder.pic);
        holder.name.setText(bean.getName());
        holder.price.setText(PriceFormatter.format(bean.getSale_price()));
        holder.sold.setText(PriceFormatter.format(bean.getItem_sold_num()));
        // Set again on every bind because holders are reused for other positions; the new listener
        // replaces the old one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(context, bean.getLink());
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Opens a goods' link in the browser.
     */
    public static void openLink(Context context, String link) {
        // The link is parsed as a URI and handed to any app that handles ACTION_VIEW for its
        // scheme.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * Looks up the four row views once, when the row is inflated, so binding needs no further
     * findViewById calls.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView name;
        final TextView price;
        final TextView sold;

        GoodsViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.item_img_goods_pic);
            name = itemView.findViewById(R.id.item_tv_goods_name);
            price = itemView.findViewById(R.id.item_tv_goods_price);
            sold = itemView.findViewById(R.id.item_tv_goods_sold);
        }
    }
}
