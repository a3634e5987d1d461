package com.ai.gallerypro.imagemanager.helper;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallerypro.imagemanager.R;

/**
 * Row of a viewer's thumbnail strip (layout indicator_holder): the thumbnail and the view whose
 * background marks the selected one.
 */
public class indicatorHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public View positionController;

    public indicatorHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.imageIndicator);
        positionController = itemView.findViewById(R.id.activeImage);
    }
}
