/*
 * Binds a list of EditType values to tool-strip rows, each showing the enum constant's name and a
 * drawable chosen per type, and forwards row taps to one settable listener. The list and the
 * inflater come from BaseAdapter.
 */
package com.ai.gallerypro.imagemanager.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.model.EditType;

/**
 * The editor's tool strip: one icon and name per EditType, in the order they are added.
 */
public class EditAdapter extends BaseAdapter<EditType> {
    /**
     * Null until set; taps made before then are ignored.
     */
    private OnItemEditPhotoClickedListener listener;

    public interface OnItemEditPhotoClickedListener {
        void onItemEditPhotoClicked(EditType type);
    }

    public EditAdapter(FragmentActivity activity) {
        super(activity);
    }

    public void setOnItemEditPhotoClickedListener(OnItemEditPhotoClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured by the click listener at bind time, so a tap reports the type bound to that row
        // rather than reading the position later.
        final EditType type = list.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Shows the enum constant's name as written in the code, not a localised string.
        viewHolder.name.setText(type.name());
        viewHolder.icon.setImageResource(getIcon(type));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps.
                if (listener != null) {
                    listener.onItemEditPhotoClicked(type);
                }
            }
        });
    }

    private static int getIcon(EditType type) {
        switch (type) {
            case Rotate:
                return R.drawable.ic_rotate;
            case Crop:
                return R.drawable.ic_crop;
            case Saturation:
                return R.drawable.ic_saturation;
            case Brightness:
                return R.drawable.ic_brightness;
            // Any type not listed above gets the filter icon.
            default:
                return R.drawable.ic_filter;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageView);
            name = itemView.findViewById(R.id.item_text);
        }
    }
}
