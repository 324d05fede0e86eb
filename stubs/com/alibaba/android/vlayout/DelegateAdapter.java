/*
 * Stand-in for vlayout's DelegateAdapter (served only on the old support library), on androidx
 * RecyclerView: the sub-adapters follow one another, each with its own view types, and each
 * binds its items with their position inside it and in the whole list.
 */
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Adapter> adapters = new ArrayList<>();
    public final List<int[]> viewTypes = new ArrayList<>();
    /**
     * Every change in a sub-adapter reaches the whole list as notifyDataSetChanged in this stub,
     * whereas vlayout's DelegateAdapter passes the changed range on, shifted by that sub-adapter's
     * start position.
     */
    public final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        layoutManager.delegateAdapter = this;
    }

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();

        public void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }
    }

    public void setAdapters(List<Adapter> list) {
        clear();
        for (Adapter adapter : list) {
            adapter.registerAdapterDataObserver(observer);
            adapters.add(adapter);
        }
        notifyDataSetChanged();
    }

    public void addAdapter(Adapter adapter) {
        adapter.registerAdapterDataObserver(observer);
        adapters.add(adapter);
        notifyDataSetChanged();
    }

    public void clear() {
        for (Adapter adapter : adapters) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        adapters.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    /**
     * The sub-adapter index and the position inside it.
     */
    public int[] find(int position) {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < start + count) {
                return new int[]{i, position - start};
            }
            start += count;
        }
        return null;
    }

    public int getSpanSize(int position, int spans) {
        int[] found = find(position);
        if (found == null) {
            return spans;
        }
        Adapter adapter = adapters.get(found[0]);
        LayoutHelper helper = adapter.onCreateLayoutHelper();
        int columns = Math.max(1, helper == null ? 1 : helper.getSpanCount());
        int size = spans / columns;
        if (found[1] == adapter.getItemCount() - 1) {
            return spans - (found[1] % columns) * size;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        int[] found = find(position);
        int[] key = new int[]{found[0], adapters.get(found[0]).getItemViewType(found[1])};
        for (int i = 0; i < viewTypes.size(); i++) {
            if (viewTypes.get(i)[0] == key[0] && viewTypes.get(i)[1] == key[1]) {
                return i;
            }
        }
        viewTypes.add(key);
        return viewTypes.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] key = viewTypes.get(viewType);
        return adapters.get(key[0]).onCreateViewHolder(parent, key[1]);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] found = find(position);
        Adapter adapter = adapters.get(found[0]);
        adapter.onBindViewHolder(holder, found[1]);
        adapter.onBindViewHolderWithOffset(holder, found[1], position);
    }
}
