package com.renretix.social.networks.db;

import com.orm.SugarRecord;

/**
 * Persisted bookmark: the link and its page title; the public no-argument constructor is kept for
 * the Sugar ORM record base class.
 */
public class BookmarksDb extends SugarRecord {
    public String bookmarks;
    public String title;


    public BookmarksDb(){

    }
    /**
     * Takes the link first, then the title, the reverse of the HistoryDb constructor's order.
     */
    public BookmarksDb (String link, String title){
        bookmarks = link;
        this.title = title;
    }

    public String getBookmarks() {
        return bookmarks;
    }

    public String getTitle() {
        return title;
    }
}
