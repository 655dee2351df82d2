/*
 * Drives the History and Bookmarks screens under Robolectric on records saved with Sugar. Each
 * test seeds two rows, First then Second, starts a screen, and acts on its list through taps,
 * long-press menus and the back controls. Shared helpers check several behaviours. Rows render in
 * saved order. Opening a row starts MainActivity with the link under that screen's extra key and
 * with flags that clear the task. Copy puts the link on the clipboard. Delete reloads the list
 * after 800 ms. Both ways back finish with the fade pair.
 */
package com.renretix.social.networks.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.renretix.social.networks.R;
import com.renretix.social.networks.db.BookmarksDb;
import com.renretix.social.networks.db.HistoryDb;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The History and Bookmarks screens, on records saved through Sugar. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * setup() runs the activity through create, start, resume and visible, so the screen has
     * loaded its list by the time it is returned.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Long-presses a row and taps the menu item with the given label. */
    private static void choose(ListView list, int position, String label) {
        // The long-click listener is called directly with no row view; the screen is expected to
        // show its options as an AlertDialog, which ShadowDialog reports as the latest dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getCount(); i++) {
            // Items are matched by their string form, so the label must equal the menu text
            // exactly; a label that is not found fails the test instead of passing silently.
            if (label.equals(String.valueOf(menu.getItemAtPosition(i)))) {
                menu.performItemClick(null, i, 0);
                return;
            }
        }
        fail("no menu item " + label);
    }

    private static String text(ListView list, int position, int id) {
        // Asks the adapter for a fresh row with a null convertView instead of reading the
        // ListView's children, which need not be laid out in a test.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void assertOpened(Activity from, String key, String link) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls check
        // separate starts in the order they happened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(link, intent.getStringExtra(key));
        // The flags must equal exactly NEW_TASK | CLEAR_TASK; any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    private static void assertRows(ListView list, View emptyView, int titleId, int linkId) {
        // Only row 1 is read: Second was saved last, so it proves both records loaded in order,
        // and the empty view must be hidden once rows exist.
        assertEquals(View.GONE, emptyView.getVisibility());
        assertEquals("Second", text(list, 1, titleId));
        assertEquals("https://second.example/", text(list, 1, linkId));
    }

    private static void assertTapAndOpenItemOpenTheLink(Activity activity, ListView list, String key) {
        // Tapping row 1 opens Second, then the Open item on row 0 opens First, giving two starts
        // checked in order.
        list.performItemClick(null, 1, 0);
        assertOpened(activity, key, "https://second.example/");
        choose(list, 0, "Open");
        assertOpened(activity, key, "https://first.example/");
    }

    /** Copies the second row's link, then deletes the first row: the list reloads 800 ms later. */
    private static void assertCopyAndDelete(Activity activity, ListView list) {
        choose(list, 1, "Copy link");
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://second.example/", manager.getPrimaryClip().getItemAt(0).getText().toString());

        choose(list, 0, "Delete");
        // The reload after a delete is posted 800 ms ahead: idling 799 ms leaves it pending, so
        // the count is still 2, and one more millisecond reaches 800 ms, so the deleted row is
        // gone and the count is 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(799));
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, list.getAdapter().getCount());
    }

    private static void assertBackClosesWithFade(Class<? extends Activity> screen, int toolbarId) {
        Activity byArrow = start(screen);
        ViewGroup toolbar = byArrow.findViewById(toolbarId);
        // The navigation arrow is an ImageButton child of the toolbar; every such child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Activity byKey = start(screen);
        byKey.onBackPressed();
        // Both instances, one closed by the arrow and one by the back key, must be finishing with
        // fadein entering and fadeout exiting.
        for (Activity activity : new Activity[] {byArrow, byKey}) {
            assertTrue(activity.isFinishing());
            assertEquals(R.anim.fadein, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
            assertEquals(R.anim.fadeout, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        }
    }

    private static History history() {
        // Second is saved after First, so it is expected at position 1.
        new HistoryDb("First", "https://first.example/").save();
        new HistoryDb("Second", "https://second.example/").save();
        return start(History.class);
    }

    private static BookmarksActivity bookmarks() {
        // BookmarksDb takes the link first and the title second, the reverse of HistoryDb's
        // argument order.
        new BookmarksDb("https://first.example/", "First").save();
        new BookmarksDb("https://second.example/", "Second").save();
        return start(BookmarksActivity.class);
    }

    @Test
    public void listsShowRowsOrTheEmptyView() {
        // Started before any record is saved, so both lists are empty and must show their empty
        // views.
        assertEquals(View.VISIBLE, start(History.class).mEmptyView.getVisibility());
        assertEquals(View.VISIBLE, start(BookmarksActivity.class).mEmptyView.getVisibility());
        History history = history();
        assertRows(history.mListView, history.mEmptyView, R.id.historyTitle, R.id.historyLink);
        BookmarksActivity bookmarks = bookmarks();
        assertRows(bookmarks.mListView, bookmarks.mEmptyView, R.id.bookmarkTitle, R.id.bookmarkLink);
    }

    @Test
    public void tapAndOpenItemOpenTheLinkInMainActivity() {
        History history = history();
        assertTapAndOpenItemOpenTheLink(history, history.mListView, "historyUrl");
        BookmarksActivity bookmarks = bookmarks();
        assertTapAndOpenItemOpenTheLink(bookmarks, bookmarks.mListView, "url");
    }

    @Test
    public void historySavesAsBookmarkCopiesAndDeletes() {
        History activity = history();
        choose(activity.mListView, 1, "Save as bookmark");
        // The only bookmark after the save is the one made from row 1, so index 0 holds Second's
        // link and title.
        BookmarksDb bookmark = BookmarksDb.listAll(BookmarksDb.class).get(0);
        assertEquals("https://second.example/", bookmark.getBookmarks());
        assertEquals("Second", bookmark.getTitle());
        assertEquals("Done", ShadowToast.getTextOfLatestToast());

        assertCopyAndDelete(activity, activity.mListView);
        // Row 0, First, was deleted, so the first remaining history record is Second.
        assertEquals("Second", HistoryDb.listAll(HistoryDb.class).get(0).getHistoryTitle());
    }

    @Test
    public void bookmarksCopyAndDelete() {
        BookmarksActivity activity = bookmarks();
        assertCopyAndDelete(activity, activity.mListView);
        // As with history, deleting row 0 leaves Second as the first stored bookmark.
        assertEquals("Second", BookmarksDb.listAll(BookmarksDb.class).get(0).getTitle());
    }

    @Test
    public void backArrowAndBackKeyCloseBothScreensWithFade() {
        assertBackClosesWithFade(History.class, R.id.historyToolbar);
        assertBackClosesWithFade(BookmarksActivity.class, R.id.bookmarkToolbar);
    }
}
