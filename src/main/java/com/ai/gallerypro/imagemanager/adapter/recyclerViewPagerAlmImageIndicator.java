/*
 * Shows a strip of image thumbnails loaded by Glide from URL strings and tracks one selected
 * position. A tap first reports its position to the imageIndicatorListener, then moves the
 * selection, which rebinds only the old and new rows. Each bind colours positionController: the
 * selected row is transparent and every other row gets selected_image_background.
 */
package com.ai.gallerypro.imagemanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.helper.indicatorHolder;
import com.ai.gallerypro.imagemanager.interfaces.imageIndicatorListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class recyclerViewPagerAlmImageIndicator extends RecyclerView.Adapter<indicatorHolder> {

    private List<String> imageUrls;
    private Context context;
    private final imageIndicatorListener imageListener;
    /**
     * A value of -1 means nothing is selected yet, so at first every row shows the
     * selected_image_background colour.
     */
    private int selectedPosition = -1;

    public recyclerViewPagerAlmImageIndicator(List<String> imageUrls, Context context, imageIndicatorListener imageListener) {
        this.imageUrls = imageUrls;
        this.context = context;
        this.imageListener = imageListener;
    }

    @NonNull
    @Override
    public indicatorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.indicator_holder, parent, false);
        return new indicatorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull indicatorHolder holder, @SuppressLint("RecyclerView") int position) {
        String imageUrl = imageUrls.get(position);
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .transform(new CenterCrop()))
                .into(holder.image);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageListener.onImageIndicatorClicked(position);
                // The listener runs before the highlight moves; setSelectedPosition is public, so
                // the host can also move the highlight without a tap.
                setSelectedPosition(position);
            }
        });

        holder.positionController.setBackgroundColor(position == selectedPosition ? 0x00000000 : context.getResources().getColor(R.color.selected_image_background));
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public void setSelectedPosition(int position) {
        int previousSelectedPosition = selectedPosition;
        selectedPosition = position;
        // Both rows are notified so the old one regains the tint and the new one clears it; moving
        // from 2 to 5 rebinds rows 2 and 5 only.
        notifyItemChanged(previousSelectedPosition);
        notifyItemChanged(selectedPosition);
    }
}
