/*
 * Backs a ListView-style list with Wxlanghua rows, showing each row's creation time and money
 * amount. Rows arrive through add and are kept in a list the adapter owns. getView reuses recycled
 * row views and keeps their two text views in a ViewHolder stored as the view's tag.
 */
package com.ralnerel.water.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnerel.water.R;
import com.ralnerel.water.domain.Wxlanghua;

import java.util.ArrayList;
import java.util.List;

public class LanghuaAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<Wxlanghua> data=new ArrayList<Wxlanghua>();
    public LanghuaAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Appends references to the given rows after any earlier ones, and a null list throws. An
     * attached list only redraws after notifyDataSetChanged is called.
     */
    public void add(List<Wxlanghua> rows){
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

            convertView = mLayoutInflater.inflate(R.layout.activity_person_langhua_item, null);
            holder.txtTime= convertView.findViewById(R.id.txtLanghuaTime);
            holder.txtLanghua= convertView.findViewById(R.id.txtLanghuaMoney);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Wxlanghua item=data.get(position);

        holder.txtTime.setText(item.getCreatetime());
        // String.valueOf makes sure the amount is set as text, since an int passed straight to
        // setText would be looked up as a string resource id.
        holder.txtLanghua.setText(String.valueOf(item.getMoney()));
        return convertView;
    }

    static class ViewHolder {
        public TextView txtTime;
        public TextView txtLanghua;
    }
}
