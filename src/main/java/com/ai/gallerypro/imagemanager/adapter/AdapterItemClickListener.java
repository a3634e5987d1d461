/*
 * Routes a row tap to one of two adapters: kind 0 calls FavoritesAdapter.openImage, and any other
 * kind calls ImageMonthAdapter.onPhotoItemClick, each with the stored position and the tapped
 * view.
 */
package com.ai.gallerypro.imagemanager.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final int position;

    public AdapterItemClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The owner's class must match kind, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                ((FavoritesAdapter) owner).openImage(position, view);
                return;
            default:
                ((ImageMonthAdapter) owner).onPhotoItemClick(position, view);
                return;
        }
    }
}
