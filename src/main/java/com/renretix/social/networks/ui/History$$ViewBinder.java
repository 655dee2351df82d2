/*
 * Binds the history screen's toolbar, list and empty-state layout into the activity's fields by
 * view id. Each lookup is required, so a missing id raises an exception that names the field.
 * Unbind clears all three fields so the activity no longer holds the views.
 */
package com.renretix.social.networks.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.renretix.social.networks.R;

public class History$$ViewBinder<T extends History> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.historyToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.historyToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.historyList, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.historyList, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.noHistory, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.noHistory, "field 'mEmptyView'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mListView = null;
    target.mEmptyView = null;
  }
}
