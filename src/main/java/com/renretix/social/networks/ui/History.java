/*
 * Lists every saved history entry with an empty-state view. A tap reopens the link in
 * MainActivity, and a long press offers open, copy, bookmark and delete. onCreate binds the views,
 * configures the toolbar, loads all HistoryDb records into mList and installs a HistoryAdapter
 * over that same list. Every handler finds the tapped row's record by indexing mList with the list
 * position.
 */
package com.renretix.social.networks.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renretix.social.networks.R;
import com.renretix.social.networks.adapters.HistoryAdapter;
import com.renretix.social.networks.db.BookmarksDb;
import com.renretix.social.networks.db.HistoryDb;

import java.util.List;

public class History extends AppCompatActivity {
    @Bind(R.id.historyToolbar)
    Toolbar mToolbar;
    @Bind(R.id.historyList)
    ListView mListView;
    @Bind(R.id.noHistory)
    RelativeLayout mEmptyView;

    private ClipboardManager mClipboardManager;
    private ClipData mClipData;
    List<HistoryDb> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Fills the annotated fields, which stay null until this call.
        ButterKnife.bind(this);


        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("History");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_arrow);
        // The back arrow closes the screen with the fade transition also used in onBackPressed.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });

        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mList = HistoryDb.listAll(HistoryDb.class);
        // setData runs before setAdapter because HistoryAdapter.getCount reads the list's size and
        // cannot work on a null list.
        HistoryAdapter adapter = new HistoryAdapter(this);
        adapter.setData(mList);
        mListView.setAdapter(adapter);
        mListView.setEmptyView(mEmptyView);

        onListItemClick();
        onItemLongClick();
    }
    private void onItemLongClick() {
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,  final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(History.this);
                // Indices follow the entry order of R.array.history_choice: 0 opens, 1 copies, 2
                // bookmarks, 3 deletes.
                builder.setItems(R.array.history_choice, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {

                            case 0:
                                openLink(position);
                                break;
                            case 1:
                                // Copies the entry's link as plain text under the label input.
                                mClipData = ClipData.newPlainText("input", mList.get(position).getHistoryLink());
                                mClipboardManager.setPrimaryClip(mClipData);
                                Toast.makeText(History.this, "Done", Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                // Creates a new BookmarksDb from this entry, passing the link
                                // first and the title second, and saves it.
                                BookmarksDb bookmark = new BookmarksDb(mList.get(position).getHistoryLink(), mList.get(position).getHistoryTitle());
                                bookmark.save();
                                Toast.makeText(History.this, "Done", Toast.LENGTH_SHORT).show();
                                break;
                            case 3:
                                deleteHistory(position);
                                // The toast appears at once, but the list refreshes only after the
                                // delayed reload in deleteHistory.
                                Toast.makeText(History.this, "Done", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                return true;
            }
        });
    }

    /**
     * Deletes the entry at the given position, then 800 ms later reloads all history and sets a
     * new HistoryAdapter. During that gap, mList and the visible rows still include the deleted
     * entry at its old index.
     */
    private void deleteHistory(int position) {
        HistoryDb db = mList.get(position);
        db.delete();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                mList = HistoryDb.listAll(HistoryDb.class);
                HistoryAdapter adapter = new HistoryAdapter(History.this);
                adapter.setData(mList);
                mListView.setAdapter(adapter);

            }
        }, 800);
    }

    private void onListItemClick() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openLink(position);
            }
        });
    }

    /**
     * Passes the link under the historyUrl extra. NEW_TASK with CLEAR_TASK empties the current
     * task before MainActivity starts, so this screen does not stay on the back stack.
     */
    private void openLink(int position) {
        Intent intent = new Intent(this, MainActivity.class);
        String link =  mList.get(position).getHistoryLink();
        intent.putExtra("historyUrl", link);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    /**
     * Fades out after finishing, matching the toolbar's back arrow.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
}
