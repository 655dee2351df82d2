/*
 * Shows all saved bookmarks in a list with an empty-state view. A tap opens the bookmark in
 * MainActivity, and a long press offers open, copy and delete. onCreate binds the views, sets up
 * the toolbar, loads every BookmarksDb record into mList, and installs the adapter and both click
 * listeners. The handlers index into mList by list position, so mList and the adapter's data must
 * stay in the same order.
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
import com.renretix.social.networks.adapters.BookmarksAdapter;
import com.renretix.social.networks.db.BookmarksDb;

import java.util.List;

public class BookmarksActivity extends AppCompatActivity {

    @Bind(R.id.bookmarkToolbar)
    Toolbar mToolbar;
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.nobookmarks)
    RelativeLayout mEmptyView;

    List <BookmarksDb> mList;

    private ClipboardManager mClipboardManager;
    private ClipData mClipData;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);

        // Must run before any toolbar or list call, because the bound fields are null until then.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Bookmarks");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_arrow);
        // The toolbar's back arrow finishes the activity with the same fade transition as the back
        // button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });



        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The same list object is passed to the adapter, and the click handlers look up records in
        // it by position.
        mList = BookmarksDb.listAll(BookmarksDb.class);
        BookmarksAdapter adapter = new BookmarksAdapter(this);
        adapter.setData(mList);
        mListView.setAdapter(adapter);
        // The ListView shows this layout in place of the list whenever the adapter reports no
        // rows.
        mListView.setEmptyView(mEmptyView);

        onListItemClick();
        onItemLongClick();
    }



    private void onItemLongClick() {
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,  final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BookmarksActivity.this);
                // Choice indices follow the entry order of R.array.camera_choice: 0 opens, 1
                // copies the link, 2 deletes.
                builder.setItems(R.array.camera_choice, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {

                            case 0:
                                openLink(position);
                                break;
                            case 1:
                                // Copies the bookmark's stored link as plain text under the label
                                // input.
                                mClipData = ClipData.newPlainText("input", mList.get(position).getBookmarks());
                                mClipboardManager.setPrimaryClip(mClipData);
                                Toast.makeText(BookmarksActivity.this, "Done", Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                Toast.makeText(BookmarksActivity.this, "Done", Toast.LENGTH_SHORT).show();
                                deleteBookmark(position);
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
     * Deletes the record at the given position, then after 800 ms reloads all bookmarks and
     * installs a new adapter. Until that reload runs, mList still holds the deleted record at its
     * old index.
     */
    private void deleteBookmark(int position) {
        BookmarksDb db = mList.get(position);
        db.delete();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                mList = BookmarksDb.listAll(BookmarksDb.class);
                BookmarksAdapter adapter = new BookmarksAdapter(BookmarksActivity.this);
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
     * Starts MainActivity with the link under the url extra. NEW_TASK together with CLEAR_TASK
     * clears the existing task first, so this screen and any earlier activities leave the back
     * stack.
     */
    private void openLink(int position) {
        Intent intent = new Intent(this, MainActivity.class);
        String link = mList.get(position).getBookmarks();
        intent.putExtra("url", link);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Fades out the same way as the toolbar's back arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
}
