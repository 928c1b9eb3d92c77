/*
 * Looks up four views of a FavouritesFragment layout by id and stores them in the fragment's
 * fields, then clears them again on unbind. Each lookup throws an exception naming the field when
 * its id is missing or the view is of another type.
 */
package com.dalmetro.multicall.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class FavouritesFragment_ViewBinding implements Unbinder {
  private FavouritesFragment target;

  @UiThread
  public FavouritesFragment_ViewBinding(FavouritesFragment target, View source) {
    this.target = target;

    target.mGroupRecyclerView = Utils.findRequiredViewAsType(source, R.id.groupList, "field 'mGroupRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
    target.mLyRemove = Utils.findRequiredViewAsType(source, R.id.lyRemove, "field 'mLyRemove'", LinearLayout.class);
    target.mTvRemove = Utils.findRequiredViewAsType(source, R.id.tvRemove, "field 'mTvRemove'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouritesFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above already fails if unbind is called
    // again.
    this.target = null;

    target.mGroupRecyclerView = null;
    target.mEmptyView = null;
    target.mLyRemove = null;
    target.mTvRemove = null;
  }
}
