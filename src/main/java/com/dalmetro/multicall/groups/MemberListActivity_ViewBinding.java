/*
 * Connects MemberListActivity's view fields and click methods to the views in its layout, and
 * undoes that on unbind. The constructor looks up each required view by id, assigns it to the
 * activity, and attaches click listeners that call searchIconClicked and addMembers. unbind clears
 * those fields and listeners and may run only once.
 */
package com.dalmetro.multicall.groups;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class MemberListActivity_ViewBinding implements Unbinder {
  private MemberListActivity target;

  private View searchIconView;
  private View addMembersView;

  @UiThread
  public MemberListActivity_ViewBinding(MemberListActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have been called or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberListActivity_ViewBinding(final MemberListActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the view is missing or has the wrong type.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.searchIcon, "field 'mSearchIcon' and method 'searchIconClicked'");
    target.mSearchIcon = Utils.castView(view, R.id.searchIcon, "field 'mSearchIcon'", LinearLayout.class);
    // The view is kept so that unbind can detach its click listener later.
    searchIconView = view;
    // The debouncing listener filters out rapid repeat taps, so a double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchIconClicked();
      }
    });
    target.mMemberRecyclview = Utils.findRequiredViewAsType(source, R.id.memberRecyclview, "field 'mMemberRecyclview'", RecyclerView.class);
    target.mSelectedContactRecyclview = Utils.findRequiredViewAsType(source, R.id.selectedContactRecyclview, "field 'mSelectedContactRecyclview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addMembers, "method 'addMembers'");
    addMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMembers();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberListActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step fails.
    this.target = null;

    target.mSearchView = null;
    target.mSearchIcon = null;
    target.mMemberRecyclview = null;
    target.mSelectedContactRecyclview = null;

    searchIconView.setOnClickListener(null);
    searchIconView = null;
    addMembersView.setOnClickListener(null);
    addMembersView = null;
  }
}
