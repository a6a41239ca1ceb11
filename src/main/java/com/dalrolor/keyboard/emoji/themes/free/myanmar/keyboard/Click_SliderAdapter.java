/*
 * Supplies pages to an auto image slider. Each page inflates one item layout holding an ImageView,
 * and Glide loads into it a fixed drawable chosen by page position. The page count does not come
 * from the images: it stays zero until setCount is called, so the slider shows no pages before
 * then. Positions 0 to 3 each get their own slide, and every later position reuses the fifth.
 */
package com.dalrolor.keyboard.emoji.themes.free.myanmar.keyboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

public class Click_SliderAdapter extends SliderViewAdapter<Click_SliderAdapter.SliderAdapterVH> {

    private Context context;
    private int mCount;

    public Click_SliderAdapter(Context context) {
        this.context = context;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {

        // With a null parent, the layout_ attributes on the item's root element are not applied.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.click_image_slider_layout_item, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        // Example: after setCount(7), positions 4, 5 and 6 all reach default and show ic_slide_5.
        switch (position) {
            case 0:
                // Glide.with(view) ties the load to the lifecycle of the view's host, so the
                // request is cleared when that host is destroyed.
                Glide.with(viewHolder.itemView)
                        .load(R.drawable.ic_slide_1)
                        .fitCenter()
                        .into(viewHolder.iv_auto_image_slider);
                break;

            case 1:
                Glide.with(viewHolder.itemView)
                        .load(R.drawable.ic_slide_2)
                        .fitCenter()
                        .into(viewHolder.iv_auto_image_slider);
                break;
            case 2:
                Glide.with(viewHolder.itemView)
                        .load(R.drawable.ic_slide_3)
                        .fitCenter()
                        .into(viewHolder.iv_auto_image_slider);
                break;
            case 3:
                Glide.with(viewHolder.itemView)
                        .load(R.drawable.ic_slide_4)
                        .fitCenter()
                        .into(viewHolder.iv_auto_image_slider);
                break;
            default:
                Glide.with(viewHolder.itemView)
                        .load(R.drawable.ic_slide_5)
                        .fitCenter()
                        .into(viewHolder.iv_auto_image_slider);
                break;
        }
    }

    @Override
    public int getCount() {
        return mCount;
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView iv_auto_image_slider;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            // Found once here so that each bind reuses this ImageView instead of searching the
            // layout again.
            iv_auto_image_slider = itemView.findViewById(R.id.iv_auto_image_slider);
            this.itemView = itemView;
        }
    }
}
