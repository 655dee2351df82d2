/*
 * Tests MainActivity under Robolectric: which URL the WebView loads for the launcher intent and
 * for each extra key. It also follows round trips through the menu, where a finished page or a
 * saved bookmark appears in the History or Bookmarks list and a tap on its row starts MainActivity
 * on the same link. Each started intent is fed into a newly built activity, following the app's
 * own path.
 */
package com.renretix.social.networks.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renretix.social.networks.R;
import com.renretix.social.networks.db.BookmarksDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start(Intent intent) {
        // setup() runs onCreate, so loadUrl has already been called when the activity is returned.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String loaded(Intent intent) {
        // The shadow records the last URL passed to loadUrl, which is the value every check
        // compares.
        return shadowOf(start(intent).mWebView).getLastLoadedUrl();
    }

    /** Picks a menu item and checks that it opens the screen with the fade. */
    private static Intent openFromMenu(MainActivity main, int item, Class<?> screen) {
        shadowOf(main).clickMenuItem(item);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(R.anim.fadein, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fadeout, shadowOf(main).getPendingTransitionExitAnimationResourceId());
        return intent;
    }

    @Test
    public void loadsStartPageFromLauncherOrHandedLink() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent is resolved from the app's declared entry point and carries no
        // extra, so START_PAGE must be loaded.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals(MainActivity.START_PAGE, loaded(launcher));
        assertEquals("https://a.example/", loaded(new Intent().putExtra("url", "https://a.example/")));
        assertEquals("https://b.example/", loaded(new Intent().putExtra("historyUrl", "https://b.example/")));
    }

    @Test
    public void finishedPageShowsInHistoryAndItsRowComesBack() {
        MainActivity main = start(new Intent());
        // Overrides getTitle, because the listener reads the title from the view it is handed
        // rather than from mWebView.
        WebView page = new WebView(main) {
            @Override
            public String getTitle() {
                return "Example";
            }
        };
        // Calls the registered client's onPageFinished directly, which saves the history record
        // without loading any page.
        shadowOf(main.mWebView).getWebViewClient().onPageFinished(page, "https://example.com/");

        // The intent from the menu builds History, so the screen opens exactly as the menu would
        // open it.
        History history = Robolectric.buildActivity(History.class, openFromMenu(main, R.id.history, History.class)).setup().get();
        View row = history.mListView.getAdapter().getView(0, null, history.mListView);
        assertEquals("Example", ((TextView) row.findViewById(R.id.historyTitle)).getText().toString());
        assertEquals("https://example.com/", ((TextView) row.findViewById(R.id.historyLink)).getText().toString());

        history.mListView.performItemClick(null, 0, 0);
        // The intent History starts is fed into a new MainActivity, checking that the link reaches
        // loadUrl through the historyUrl key.
        assertEquals("https://example.com/", loaded(shadowOf(history).getNextStartedActivity()));
    }

    @Test
    public void bookmarkRowComesBackFromTheBookmarksMenu() {
        // Saved before MainActivity starts, so the Bookmarks screen finds it at row 0 and the tap
        // opens it under the "url" key.
        new BookmarksDb("https://saved.example/", "Saved").save();
        MainActivity main = start(new Intent());
        BookmarksActivity bookmarks = Robolectric.buildActivity(BookmarksActivity.class,
                openFromMenu(main, R.id.bookmarks, BookmarksActivity.class)).setup().get();
        bookmarks.mListView.performItemClick(null, 0, 0);
        assertEquals("https://saved.example/", loaded(shadowOf(bookmarks).getNextStartedActivity()));
    }
}
