/*
 * Adapts a list to RecyclerView rows. onCreateViewHolder inflates the layout that the subclass
 * names for the view type, and onBindViewHolder hands the row's item to the subclass's bindData.
 * It then sets a click handler that reports the row's current position to the listener, if one is
 * set.
 */
package com.ralnerel.water.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list: subclasses give the item layout and fill a row.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    private final LayoutInflater inflater;
    private final List<T> items;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.inflater = LayoutInflater.from(context);
        // The list is kept by reference, not copied, so the adapter shows whatever the caller
        // later puts in it.
        this.items = items;
    }

    /**
     * viewType is what getItemViewType returns, which is 0 for every row unless a subclass
     * overrides it.
     */
    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder holder, int position, T item);

    public T getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout params and RecyclerView adds
        // the row itself.
        return new RecyclerViewHolder(inflater.inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        bindData(holder, position, getItem(position));
        // The position is read at click time, so it stays right after the list changes.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            // NO_POSITION means the row was removed or the data changed and is not laid out again
            // yet, so such taps are dropped.
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
