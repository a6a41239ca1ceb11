/*
 * Shows theme images in a RecyclerView grid with a Facebook native ad row at every position
 * divisible by 13. getItemViewType marks those positions as ads, onCreateViewHolder inflates an ad
 * layout for them and starts loading an ad, and onBindViewHolder maps every other position back to
 * an index into arrayItems before loading that image with Glide. A click on a theme row passes
 * that index to the callback.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.Click_CheckNetworkState;
import com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard.R;

public class ClickThemesRecyclerAdapter extends RecyclerView.Adapter<ClickThemesRecyclerAdapter.ThemeViewHolder> {

    private int AD_TYPE = 0;
    private int CONTENT_TYPE = 1;
    private Context mContext;
    private final int[] arrayItems;
    private ClickThemeItemClickedCallback callback;
    // The grid keeps the rows of the connection it was made with
    private final boolean online;


    /**
     * mContext must be an Activity, because the ad branch of onCreateViewHolder casts it to one.
     */
    public ClickThemesRecyclerAdapter(Context mContext, int[] arrayItems, ClickThemeItemClickedCallback callback) {
        this.mContext = mContext;
        this.arrayItems = arrayItems;
        this.callback = callback;
        this.online = Click_CheckNetworkState.isNetworkAvailable(mContext);
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = null;

        if(viewType == CONTENT_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.click_themes_recycler_view_layout, parent, false);
        }
        else if(viewType == AD_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.click_my_fb_native_recycler_view_ad_layout, parent, false);
            // The ad loads once per created holder, not per bind. A recycled ad holder keeps the
            // ad it already shows, since onBindViewHolder returns early for ad rows.
            ClickThisAppNewAds.loadFbNativeAd((Activity) mContext,(LinearLayout)view);
        }
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {

        if(position % 13 == 0) {
            return;
        }
        // Map the list position to the theme index, skipping the ad rows before it
        int newPos = position - (position / 13 + 1);
        // Position 1 gives index 0 and position 12 gives 11. Position 13 is an ad, so position 14
        // gives 14 - (1 + 1) = 12.
        Glide.with(mContext).load(arrayItems[newPos]).into(holder.icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The callback receives the theme index, not the adapter position.
                callback.onThemeClicked(newPos);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if(position % 13 == 0) {
            return AD_TYPE;
        }
        return CONTENT_TYPE;
    }

    @Override
    public int getItemCount() {
        if (online) {
            // This adds one ad row per 12 themes plus the row at 0. With 24 themes that is 24 + 2
            // + 1 = 27 rows, with ads at 0, 13 and 26. Offline the count is fixed at 5.
            return arrayItems.length + arrayItems.length / 12 + 1;
        } else {
            return 5;
        }
    }

    static class ThemeViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        ThemeViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.recycler_view_image);
        }
    }
}
