/*
 * Base adapter for a RecyclerView that shows one data list plus an optional header at position 0
 * and an optional footer at the last position. An optional empty view replaces every row when the
 * list is empty. getItemViewType decides where header, footer and empty rows go, using
 * getItemCount, and onCreateViewHolder and onBindViewHolder branch on those types. Subclasses
 * supply convert(), which receives each item with its position shifted back by one when a header
 * exists. A scroll listener records whether the list is moving, passes that flag to convert, and
 * rebinds everything once scrolling stops.
 */
package com.zenrivia.user.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView与ListView的不同之处：
 * 1.RecyclerView布局方式没单独抽出一个方法去设定，那我们就在构造器里面实现。
 * 2.RecyclerView的itemClick事件需要我们去手动实现，毕竟不是所有的viewItem都要点击。
 * <p>
 * notice：1.用了notifyDataSetChanged方法，所以不用单独添加了一个方法去处理Data改变问题
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
    /**
     * The same list object that getData() returns.
     */
    private ArrayList<T> realDatas;
    private OnItemClickListener listener;
    private final RecyclerView.LayoutManager layoutManager;
    /**
     * Layout ids for ordinary rows, indexed by the view type that getItemViewType returns.
     */
    private final int[] mItemLayoutId;
    private Context cxt;
    /**
     * True while the RecyclerView is dragging or settling; read in onBindViewHolder and handed to
     * convert.
     */
    private boolean isScrolling;
    private boolean isStaggeredGrid;
    /**
     * Sentinel view types for header, empty view and footer, kept distinct from 0, the type used
     * by data rows.
     */
    private final int TYPE_HEADER = 101;
    private final int TYPE_Empty = 102;
    private final int TYPE_Footer = 103;
    private View mheadview;
    /**
     * -1 means no row is selected; it is only applied while selection mode has been turned on with
     * isSeleortItem(true).
     */
    private int selectedpos = -1;
    private boolean isSelected = false;
    private View EmptyView;
    private View FooterView;

    /**
     * An ArrayList argument becomes the backing store itself rather than a copy; other collections
     * are copied and null gives an empty list.
     */
    public BaseRecyclerAdapter(RecyclerView recyclerView, Collection<T> datas, int... itemLayoutId) {
        if (datas == null) {
            realDatas = new ArrayList<T>();
        } else if (datas instanceof ArrayList) {
            realDatas = (ArrayList<T>) datas;
        } else {
            realDatas = new ArrayList<T>(datas);
        }
        this.mItemLayoutId = itemLayoutId;
        this.cxt = recyclerView.getContext();
        this.layoutManager = recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling both count as scrolling. On returning to idle the whole
                // list is rebound, so convert runs again with isScrolling false.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                if (!isScrolling) {
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 当childView 点击时候的回调监听
     */
    public interface OnItemClickListener {
        void onItemClick(View v, Object data, int position);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        RecyclerHolder holder;
        // Header, footer and empty holders wrap the single view instance set on the adapter rather
        // than a freshly inflated layout.
        if (viewType == TYPE_HEADER) {
            holder = new RecyclerHolder(mheadview);
        } else if (viewType == TYPE_Footer) {
            holder = new RecyclerHolder(FooterView);
        } else if (viewType == TYPE_Empty && realDatas.isEmpty()) {
            holder = new RecyclerHolder(EmptyView);
        } else {
            LayoutInflater inflater = LayoutInflater.from(cxt);
            // Data rows get type 0 from getItemViewType, so the first layout id in the varargs
            // array is the one inflated.
            final View root = inflater.inflate(mItemLayoutId[viewType], parent, false);

            holder = new RecyclerHolder(root);
        }
        return holder;
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only for grids. Header and footer take getSpanCount() cells so each fills a whole row,
        // while every other position takes one cell; with 3 columns the header spans 3.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return (type == TYPE_HEADER||type == TYPE_Footer) ? gridManager.getSpanCount() : 1;
                }
            });
        }

    }
    @Override
    public void onViewAttachedToWindow(RecyclerHolder holder) {
        super.onViewAttachedToWindow(holder);
        // 适配瀑布流
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // Header and footer span all columns, as in the grid above.
            int type = getItemViewType(holder.getLayoutPosition());
            p.setFullSpan(type == TYPE_HEADER || type == TYPE_Footer);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_Footer ||
                (getItemViewType(position) == TYPE_Empty && realDatas.isEmpty())) {
            //注意头部这里不需要处理 直接return
        } else {
            // In selection mode each bound row's selected flag is written: true only at
            // selectedpos (an adapter position, header included), false elsewhere.
            if (isSelected) {
                if (position == selectedpos) { //判断是否被选中的position
                    holder.itemView.setSelected(true);
                } else {
                    holder.itemView.setSelected(false);
                }
            }
            if (realDatas.size() != 0) {
                //如果头部不为空的话
                if (mheadview != null) {
                    // With a header, adapter position 1 maps to data index 0, so both the item and
                    // the position given to convert are shifted down by one.
                    convert(holder, realDatas.get(position - 1), position - 1, isScrolling);
                } else {
                    convert(holder, realDatas.get(position), position, isScrolling);
                }
                // The click listener gets the same data index, so onItemClick reports positions in
                // data terms, not adapter terms.
                holder.itemView.setOnClickListener(getOnClickListener(mheadview != null ? position - 1 : position));
            }

        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 items with a header and a footer give 7 rows. With no items and an empty view
        // set, the count is forced to 1, which hides header and footer.
        int Headnum = this.realDatas.size();
        if (mheadview != null) {
            Headnum += 1;//如果头部不为空的话 数量加1
        }
        if (FooterView != null) {
            Headnum += 1;//如果尾部不为空的话 数量加1
        }
        if ((EmptyView != null) && this.realDatas.size() == 0) {
            //数据为空时只显示空布局
            Headnum = 1;
        }
        return Headnum;
    }

    /**
     * Stores the selected adapter position and rebinds every row; it changes nothing visible
     * unless isSeleortItem(true) was called.
     */
    public void setSeleortItem(int Selectedpos) {
        this.selectedpos = Selectedpos;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Order matters: the header wins at position 0, then the footer at the last index, and
        // only then the empty view at 0 when there is no header.
        if (position == 0 && mheadview != null) {
            return TYPE_HEADER; //如果position是0的话 并且头不为空的话
        } else if (position == getItemCount() - 1 && FooterView != null) {
            return TYPE_Footer;
        } else if (position == 0 && EmptyView != null && realDatas.isEmpty()) {
            return TYPE_Empty;
        }
        // Data rows fall back to the default type, 0.
        return super.getItemViewType(position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    public void isSeleortItem(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * position is a data index. The item is looked up when the click happens, so it reflects the
     * list at that moment.
     */
    public View.OnClickListener getOnClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(@Nullable View v) {
                if (listener != null && v != null) {
                    listener.onItemClick(v, realDatas.get(position), position);
                }
            }
        };
    }

    /**
     * 用户可能会重新设置数据  所以直接调用父类的notifyDataSetChanged()是不会即时刷新数据的适配器的
     *
     * @param datas
     * @return 这里返回自身的实例是因为方便重新设置数据后直接刷新本页面中的适配器，如 .setData(datas).notifyDataSetChanged();
     */
    public BaseRecyclerAdapter<T> setData(Collection<T> datas) {
        // Does not notify; chain notifyDataSetChanged() after it. An ArrayList is kept by
        // reference, not copied.
        if (datas == null) {
            realDatas = new ArrayList<T>();
        } else if (datas instanceof ArrayList) {
            realDatas = (ArrayList<T>) datas;
        } else {
            realDatas = new ArrayList<>(datas);
        }
        return this;
    }

    /**
     * 用户可能会重新设置数据  所以直接调用父类的notifyDataSetChanged()是不会即时刷新数据的适配器的
     *
     * @param datas
     * @return 这里返回自身的实例是因为方便重新设置数据后直接刷新本页面中的适配器，如 .setData(datas).notifyDataSetChanged();
     */
    public BaseRecyclerAdapter<T> setAddData(Collection<T> datas) {
        // Any List argument is appended in place. A null argument discards all current data, and a
        // non-List collection replaces the data with a copy instead of appending. No notify is
        // sent.
        if (datas == null) {
            realDatas = new ArrayList<T>();
        } else if (datas instanceof List) {
            realDatas.addAll(datas);
        } else {
            realDatas = new ArrayList<>(datas);
        }
        return this;
    }


    /**
     * pos is a data index, not an adapter position; the header is not counted.
     */
    public T getItem(int pos) {
        return realDatas.get(pos);
    }

    /**
     * 直接获取集合
     *
     * @return
     */
    public Collection<T> getData() {
        // Returns the live backing list, so edits made through it change the adapter's data
        // without any notify.
        return realDatas;
    }

    /**
     * Called for each data row with its data index; isScrolling is true while the list is moving.
     */
    public abstract void convert(RecyclerHolder holder, T item, int position, boolean isScrolling);

    /*空布局*/
    public void setEmptyView(View EmptyView) {
        // None of the header, footer or empty setters notify; call notifyDataSetChanged afterwards
        // so counts and view types are recomputed.
        this.EmptyView = EmptyView;
    }

    /*头布局*/
    public void setHeadView(View headview) {
        mheadview = headview;
    }

    /*获取头布局*/
    public View getHeadView() {
        return mheadview;
    }

    public View getFooterView() {
        return FooterView;
    }

    public void setFooterView(View FooterView) {
        this.FooterView = FooterView;
    }


}
