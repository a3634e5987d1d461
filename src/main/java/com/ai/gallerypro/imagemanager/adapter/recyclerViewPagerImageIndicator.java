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
import com.ai.gallerypro.imagemanager.model.ImageItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Thumbnail strip of the photo viewer, the ImageItem twin of recyclerViewPagerAlmImageIndicator.
 * The highlight follows each item's selected flag: a tap reports its position (the listener clears
 * the previous item) and then marks the tapped item selected.
 */
public class recyclerViewPagerImageIndicator extends RecyclerView.Adapter<indicatorHolder> {

    private ArrayList<ImageItem> images;
    private Context context;
    private final imageIndicatorListener imageListener;

    public recyclerViewPagerImageIndicator(ArrayList<ImageItem> images, Context context, imageIndicatorListener imageListener) {
        this.images = images;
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
        ImageItem item = images.get(position);
        Glide.with(context)
                .load(item.getImageUrl())
                .apply(new RequestOptions()
                        .transform(new CenterCrop()))
                .into(holder.image);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first (it clears the previous item), then the highlight moves.
                imageListener.onImageIndicatorClicked(position);
                item.setSelected(true);
                notifyItemChanged(position);
            }
        });

        holder.positionController.setBackgroundColor(item.isSelected() ? 0x00000000 : context.getResources().getColor(R.color.selected_image_background));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
