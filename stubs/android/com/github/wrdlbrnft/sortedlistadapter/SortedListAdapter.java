package com.github.wrdlbrnft.sortedlistadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for wrdlbrnft's SortedListAdapter: a RecyclerView adapter over a {@link SortedList}
 * kept in the comparator's order and changed through {@link #edit()}. Subclasses tell in
 * {@code areItemsTheSame} whether two items are the same row, in {@code areItemContentsTheSame}
 * whether a row's content is unchanged, and make the view holder in
 * {@code onCreateViewHolder(LayoutInflater, ViewGroup, int)}.
 */
public abstract class SortedListAdapter<T> extends RecyclerView.Adapter<SortedListAdapter.ViewHolder<? extends T>> {

    /** Marks a model shown by the adapter. */
    public interface ViewModel {
    }

    /** Collects changes that {@link #commit()} applies in one batch. */
    public interface Editor<T> {
        Editor<T> add(T item);

        Editor<T> add(List<T> items);

        Editor<T> remove(T item);

        Editor<T> remove(List<T> items);

        Editor<T> replaceAll(List<T> items);

        Editor<T> removeAll();

        void commit();
    }

    /** Holds one row's views; {@code performBind} fills them for an item. */
    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {
        private T currentItem;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public final void bind(T item) {
            currentItem = item;
            performBind(item);
        }

        public final T getCurrentItem() {
            return currentItem;
        }

        protected abstract void performBind(T item);
    }

    private final LayoutInflater inflater;
    private final SortedList<T> sortedList;
    private final Comparator<T> comparator;

    public SortedListAdapter(Context context, Class<T> itemClass, Comparator<T> comparator) {
        this.inflater = LayoutInflater.from(context);
        this.comparator = comparator;
        this.sortedList = new SortedList<>(itemClass, new SortedList.Callback<T>() {
            @Override
            public int compare(T a, T b) {
                return SortedListAdapter.this.comparator.compare(a, b);
            }

            @Override
            public void onChanged(int position, int count) {
                notifyItemRangeChanged(position, count);
            }

            @Override
            public boolean areContentsTheSame(T oldItem, T newItem) {
                return areItemContentsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(T item1, T item2) {
                return SortedListAdapter.this.areItemsTheSame(item1, item2);
            }

            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    /** Whether two items stand for the same row. */
    protected abstract boolean areItemsTheSame(T item1, T item2);

    /** Whether a row's content is unchanged, so it needs no redraw. */
    protected abstract boolean areItemContentsTheSame(T oldItem, T newItem);

    protected abstract ViewHolder<? extends T> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    @Override
    public final ViewHolder<? extends T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(inflater, parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(ViewHolder<? extends T> holder, int position) {
        ((ViewHolder<T>) holder).bind(getItem(position));
    }

    @Override
    public int getItemCount() {
        return sortedList.size();
    }

    public T getItem(int position) {
        return sortedList.get(position);
    }

    public Editor<T> edit() {
        return new ListEditor();
    }

    /** Records the edits in order and applies them to the sorted list on commit. */
    private class ListEditor implements Editor<T> {
        private final List<Runnable> actions = new ArrayList<>();

        @Override
        public Editor<T> add(final T item) {
            actions.add(new Runnable() {
                @Override
                public void run() {
                    sortedList.add(item);
                }
            });
            return this;
        }

        @Override
        public Editor<T> add(final List<T> items) {
            actions.add(new Runnable() {
                @Override
                public void run() {
                    sortedList.addAll(items);
                }
            });
            return this;
        }

        @Override
        public Editor<T> remove(final T item) {
            actions.add(new Runnable() {
                @Override
                public void run() {
                    sortedList.remove(item);
                }
            });
            return this;
        }

        @Override
        public Editor<T> remove(final List<T> items) {
            actions.add(new Runnable() {
                @Override
                public void run() {
                    for (T item : items) {
                        sortedList.remove(item);
                    }
                }
            });
            return this;
        }

        @Override
        public Editor<T> replaceAll(final List<T> items) {
            actions.add(new Runnable() {
                @Override
                public void run() {
                    sortedList.replaceAll(items);
                }
            });
            return this;
        }

        @Override
        public Editor<T> removeAll() {
            actions.add(new Runnable() {
                @Override
                public void run() {
                    sortedList.clear();
                }
            });
            return this;
        }

        /**
         * This stub applies the recorded edits at once on the calling thread, in one batch of
         * SortedList updates, unlike the library, which applies a commit's changes on a background
         * thread.
         */
        @Override
        public void commit() {
            sortedList.beginBatchedUpdates();
            try {
                for (Runnable action : actions) {
                    action.run();
                }
            } finally {
                sortedList.endBatchedUpdates();
            }
            actions.clear();
        }
    }
}
