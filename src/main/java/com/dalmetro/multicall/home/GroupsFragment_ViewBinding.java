/*
 * Connects a GroupsFragment to its inflated layout by finding five views by id and assigning them
 * to the fragment's fields. The search icon also gets a click listener that calls
 * searchIconClicked. unbind reverses this by nulling the fields and detaching the listener, and it
 * throws if called a second time.
 */
package com.dalmetro.multicall.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class GroupsFragment_ViewBinding implements Unbinder {
  private GroupsFragment target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View searchIconClickView;

  @UiThread
  public GroupsFragment_ViewBinding(final GroupsFragment target, View source) {
    this.target = target;

    target.mGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.groupList, "field 'mGroupRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.searchIcon, "field 'mSearchIcon' and method 'searchIconClicked'");
    target.mSearchIcon = Utils.castView(view, R.id.searchIcon, "field 'mSearchIcon'", LinearLayout.class);
    searchIconClickView = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchIconClicked();
      }
    });
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'mLayoutSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupRecyclerView = null;
    target.mEmptyView = null;
    target.mSearchView = null;
    target.mSearchIcon = null;
    target.mLayoutSearch = null;

    // The listener captures the fragment, so removing it stops the view from keeping the fragment
    // reachable.
    searchIconClickView.setOnClickListener(null);
    searchIconClickView = null;
  }
}
