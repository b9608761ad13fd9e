/*
 * Adapts a list of GridItemData to a recycler list built on BaseRecyclerAdapter, supplying one row
 * layout and writing each item's name and icon into that row.
 */
package com.ralnerel.water.adapter;

import android.content.Context;

import com.ralnerel.water.R;
import com.ralnerel.water.domain.GridItemData;

import java.util.List;

public class GridItemAdapter extends BaseRecyclerAdapter<GridItemData>{
    public GridItemAdapter(Context context, List<GridItemData> items) {
        super(context, items);
    }

    /**
     * Ignores viewType, so every row is inflated from the same layout whatever type the base
     * adapter asks for.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.activity_person_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, GridItemData item) {
        holder.getTextView(R.id.item_name).setText(item.getName());
        // An icon resource of 0 means no icon, and the image view is then cleared.
        if(item.getIconRes()!=0){
           holder.getImageView(R.id.item_icon).setImageResource(item.getIconRes());
        }else{
           holder.getImageView(R.id.item_icon).setImageDrawable(null);
        }
    }

}
