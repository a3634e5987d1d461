/*
 * Generic RecyclerView adapter base holding a list of items, an inflater from the activity, and
 * insert and clear helpers that notify the view.
 */
package com.ai.gallerypro.imagemanager.adapter;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter {
    protected Activity activity;
    protected List<T> list;
    protected LayoutInflater inflater;

    public BaseAdapter(Activity activity) {
        this.activity = activity;
        list = new ArrayList<T>();
        this.inflater = activity.getLayoutInflater();
    }

    /**
     * Sorts before notifying so indexOf finds the item's final row; with an equal duplicate
     * already present it reports the first match.
     */
    public synchronized void add(T object) {
        list.add(object);
        sort();
        notifyItemInserted(list.indexOf(object));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // Hook for subclasses to order the list before an insertion is announced.
    public synchronized void sort() {

    }

    public synchronized void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /* Returns the contents of the list */
    public ArrayList<T> getData() {
        // The cast holds only while list is still the ArrayList made in the constructor; the live
        // list is returned, not a copy.
        return (ArrayList<T>) list;
    }
}
