/*
 * Butter Knife binding for ContactListActivity. The constructor finds the two RecyclerViews, the
 * search icon and the SearchView in a source view and stores them in the activity's fields. It
 * also routes search icon clicks, through a debouncing listener, to searchIconClicked. unbind must
 * run at most once; it clears the fields and the click listener.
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

public class ContactListActivity_ViewBinding implements Unbinder {
  private ContactListActivity target;

  private View searchIconView;

  @UiThread
  public ContactListActivity_ViewBinding(ContactListActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactListActivity_ViewBinding(final ContactListActivity target, View source) {
    this.target = target;

    View view;
    target.mContactRecyclview = Utils.findRequiredViewAsType(source, R.id.contactRecyclview, "field 'mContactRecyclview'", RecyclerView.class);
    target.mSelectedContactRecyclview = Utils.findRequiredViewAsType(source, R.id.selectedContactRecyclview, "field 'mSelectedContactRecyclview'", RecyclerView.class);
    // The search icon is looked up once because it is needed both as a typed field and as the view
    // that receives the click listener.
    view = Utils.findRequiredView(source, R.id.searchIcon, "field 'mSearchIcon' and method 'searchIconClicked'");
    target.mSearchIcon = Utils.castView(view, R.id.searchIcon, "field 'mSearchIcon'", LinearLayout.class);
    // Keeping this reference lets unbind detach the listener after the activity's own field has
    // been nulled.
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchIconClicked();
      }
    });
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactListActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactRecyclview = null;
    target.mSelectedContactRecyclview = null;
    target.mSearchIcon = null;
    target.mSearchView = null;

    // Removes the listener so the view no longer refers to this binding or, through it, to the
    // activity.
    searchIconView.setOnClickListener(null);
    searchIconView = null;
  }
}
