/*
 * Feeds a ListView with history records. setData stores the list, getCount reports its size, and
 * getView fills each row's link and title from the record at that position. Rows are recycled
 * through a holder kept as the view's tag, so findViewById runs only when a new row is inflated.
 */
package com.renretix.social.networks.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renretix.social.networks.R;
import com.renretix.social.networks.db.HistoryDb;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    ViewHolder holder;
    List<HistoryDb> mList;
    protected Context mContext;
    private LayoutInflater myInflater;

    public HistoryAdapter(Context context) {
        mContext = context;
        myInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the list reference as given. It must be called before the adapter is attached,
     * because getCount reads the list's size.
     */
    public void setData(List<HistoryDb> list){
        mList = list;
    } 


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means the ListView has no recycled row to offer, so a new row is
        // inflated and its child views are looked up once.
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.history_layout, null);


            holder = new ViewHolder();

            holder.link = (TextView) convertView.findViewById(R.id.historyLink);
            holder.title = (TextView) convertView.findViewById(R.id.historyTitle);
            holder.mImage = (ImageView) convertView.findViewById(R.id.history_image_type);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Text is set on every call, including for reused rows, so a recycled row never keeps the
        // previous record's link or title.
        holder.link.setText(mList.get(position).getHistoryLink());
        holder.title.setText(mList.get(position).getHistoryTitle());

        return convertView;

    }

    private static class ViewHolder {
        ImageView mImage;
        TextView title;
        TextView link;
    }
}
