/*
 * Routes a tap on a MyCreationImageAdapter row back to that adapter: kind 0 calls onOpenClick and
 * any other kind calls onDeleteClick, passing the position fixed at construction and the tapped
 * view.
 */
package com.ai.gallerypro.imagemanager.adapter;

import android.view.View;

public final class MyCreationImageClickListener implements View.OnClickListener {
    public final int kind;
    public final MyCreationImageAdapter adapter;
    public final int position;

    public MyCreationImageClickListener(MyCreationImageAdapter myCreationImageAdapter, int position, int kind) {
        this.kind = kind;
        this.adapter = myCreationImageAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                adapter.onOpenClick(position, view);
                return;
            default:
                adapter.onDeleteClick(position, view);
                return;
        }
    }
}
