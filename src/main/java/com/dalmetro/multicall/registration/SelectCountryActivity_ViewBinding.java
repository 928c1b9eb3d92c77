/*
 * Binds SelectCountryActivity's search view, search icon row and country list from its layout. It
 * also routes debounced clicks on the search icon row to searchIconClicked. unbind clears the
 * three fields and then removes the click listener it added. A second unbind call throws.
 */
package com.dalmetro.multicall.registration;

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

public class SelectCountryActivity_ViewBinding implements Unbinder {
  private SelectCountryActivity target;

  /**
   * The clickable view is held separately so that its listener can still be removed after the
   * activity's field is nulled.
   */
  private View searchIconView;

  @UiThread
  public SelectCountryActivity_ViewBinding(SelectCountryActivity target) {
    // The decor view is the root, so every bound id must be inside the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCountryActivity_ViewBinding(final SelectCountryActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    // The view is found untyped and cast after, because it is both the searchIcon field and the
    // click target.
    view = Utils.findRequiredView(source, R.id.searchIcon, "field 'searchIcon' and method 'searchIconClicked'");
    target.searchIcon = Utils.castView(view, R.id.searchIcon, "field 'searchIcon'", LinearLayout.class);
    searchIconView = view;
    // The listener captures the activity, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchIconClicked();
      }
    });
    target.mCountryList = Utils.findRequiredViewAsType(source, R.id.countryList, "field 'mCountryList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCountryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so any later unbind hits the guard above.
    this.target = null;

    target.mSearchView = null;
    target.searchIcon = null;
    target.mCountryList = null;

    // Detaching the listener drops its reference to the activity through the captured target.
    searchIconView.setOnClickListener(null);
    searchIconView = null;
  }
}
