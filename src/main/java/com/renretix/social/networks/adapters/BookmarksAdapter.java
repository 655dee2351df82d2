/*
 * Binds saved bookmark records to list rows. setData supplies the list, getCount sizes the view
 * from it, and getView inflates or reuses a row and fills its title and link text from the record
 * at that position. setData must be called before the list first asks for a count.
 */
package com.renretix.social.networks.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renretix.social.networks.R;
import com.renretix.social.networks.db.BookmarksDb;

import java.util.List;

/**
 * List adapter that shows each bookmark as a row with its title and link.
 */
public class BookmarksAdapter extends BaseAdapter {
    /**
     * Holds the caller's own list object, as the assignment does not copy it, so the rows read
     * whatever that list holds at draw time.
     */
    List<BookmarksDb> mList;
    private LayoutInflater myInflater;

    public BookmarksAdapter(Context context) {
        myInflater = LayoutInflater.from(context);
    }

    public void setData(List<BookmarksDb> list){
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
        // A non-null convertView is a recycled row, so only fresh rows are inflated; both kinds
        // get their texts reset below, so a reused row never keeps another record's title or link.
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.bookmark_layout, null);
        }
        ((TextView) convertView.findViewById(R.id.bookmarkTitle)).setText(mList.get(position).getTitle());
        ((TextView) convertView.findViewById(R.id.bookmarkLink)).setText(mList.get(position).getBookmarks());
        return convertView;
    }
}
