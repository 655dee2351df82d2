/*
 * Binds the bookmarks screen's list, empty-state layout and toolbar into the activity's fields by
 * view id. Each lookup is required, so a missing id raises an exception that names the field.
 * Unbind clears all three fields so the activity no longer holds the views.
 */
package com.renretix.social.networks.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.renretix.social.networks.R;

public class BookmarksActivity$$ViewBinder<T extends BookmarksActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.nobookmarks, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.nobookmarks, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.bookmarkToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.bookmarkToolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mEmptyView = null;
    target.mToolbar = null;
  }
}
