/*
 * Backs a ListView-style list with Wxorder rows, showing each order's id, user name and creation
 * time. Rows come in through add and sit in a list the adapter owns. getView reuses recycled row
 * views and keeps their three text views in a ViewHolder tag, so lookups happen once per inflated
 * view.
 */
package com.ralnerel.water.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnerel.water.R;
import com.ralnerel.water.domain.Wxorder;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<Wxorder> data=new ArrayList<Wxorder>();
    public OrderAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Appends the given rows after any earlier ones, with nothing removed or de-duplicated. The
     * attached list redraws only after notifyDataSetChanged.
     */
    public void add(List<Wxorder> rows){
        data.addAll(rows);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = mLayoutInflater.inflate(R.layout.activity_person_order_item, null);
            holder.txtOrderNo= convertView.findViewById(R.id.txtOrderNo);
            holder.txtWxName= convertView.findViewById(R.id.txtWxName);
            holder.txtTime= convertView.findViewById(R.id.txtTime);

            convertView.setTag(holder);

        } else {
            // A recycled view already carries the holder set when it was inflated, so no
            // findViewById calls are repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        Wxorder item=data.get(position);
        holder.txtOrderNo.setText(item.getOrderid());
        holder.txtWxName.setText(item.getUsername());
        holder.txtTime.setText(item.getCreatetime());
        return convertView;
    }

    class ViewHolder {
        public TextView txtOrderNo;
        public TextView txtWxName;
        public TextView txtTime;
    }
}
