/*
 * A persisted history entry holding a page title and link. SugarRecord supplies save, delete and
 * listAll, and the empty constructor lets it build instances when loading rows.
 */
package com.renretix.social.networks.db;

import com.orm.SugarRecord;

public class HistoryDb extends SugarRecord  {
    public String historyTitle;
    public String historyLink;


    public HistoryDb(){

    }
    public HistoryDb (String title, String link){
        historyTitle = title;
        historyLink = link;
    }
    /**
     * Returns only the link, so anything that relies on toString shows the URL.
     */
    @Override
    public String toString() {
        return historyLink;
    }

    public String getHistoryTitle() {
        return historyTitle;
    }

    public void setHistoryTitle(String historyTitle) {
        this.historyTitle = historyTitle;
    }

    public String getHistoryLink() {
        return historyLink;
    }

    public void setHistoryLink(String historyLink) {
        this.historyLink = historyLink;
    }
}
