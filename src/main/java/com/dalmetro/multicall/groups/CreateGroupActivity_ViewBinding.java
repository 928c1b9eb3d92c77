/*
 * Wires CreateGroupActivity's views and click handlers, then clears them again. The constructor
 * finds five views by id and stores them in the activity's fields. It then finds seven clickable
 * views, keeps each one in its own field of this class and gives it a debounced listener that
 * calls the matching activity method. unbind reverses this by nulling the activity fields and
 * detaching each listener. Construction must run on the UI thread once the layout with these ids
 * is in place, and unbind may run only once per instance.
 */
package com.dalmetro.multicall.groups;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as the "already cleared" marker.
   */
  private CreateGroupActivity target;

  /**
   * Each of the seven view fields keeps a clicked view so unbind can remove its listener without
   * looking it up again.
   */
  private View view7f0a00bb;

  private View view7f0a00d1;

  private View view7f0a00e0;

  private View view7f0a018a;

  private View view7f0a00af;

  private View view7f0a00a7;

  private View view7f0a00b5;

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    // Uses the window's decor view as the search root, so the ids may sit anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mMemberView = Utils.findRequiredViewAsType(source, R.id.memberView, "field 'mMemberView'", RecyclerView.class);
    target.mProfile = Utils.findRequiredViewAsType(source, R.id.selectedProfile, "field 'mProfile'", TextView.class);
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.groupName, "field 'mGroupName'", TextView.class);
    target.mGroupImage = Utils.findRequiredViewAsType(source, R.id.groupImage, "field 'mGroupImage'", ImageView.class);
    target.mMemeberCount = Utils.findRequiredViewAsType(source, R.id.memeberCount, "field 'mMemeberCount'", TextView.class);
    // Click targets are only kept in this class's fields and are not assigned to the activity.
    view = Utils.findRequiredView(source, R.id.createGroup, "method 'createGroup'");
    view7f0a00bb = view;
    // The debounced listener ignores a repeat click that arrives before the first has been
    // handled, so a quick double tap does not call createGroup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraIcon, "method 'addGroupProfilePic'");
    view7f0a00d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGroupProfilePic();
      }
    });
    view = Utils.findRequiredView(source, R.id.addGroupName, "method 'addGroupName'");
    view7f0a00e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGroupName();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile, "method 'chooseProfile'");
    view7f0a018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.addFromcontacts, "method 'addFromContact'");
    view7f0a00af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFromContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.addFromGroup, "method 'addFromGroup'");
    view7f0a00a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFromGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.addNumber, "method 'addAddNumber'");
    view7f0a00b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddNumber();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberView = null;
    target.mProfile = null;
    target.mGroupName = null;
    target.mGroupImage = null;
    target.mMemeberCount = null;

    // The anonymous listeners hold the activity, so clearing them stops these views from keeping
    // it reachable.
    view7f0a00bb.setOnClickListener(null);
    view7f0a00bb = null;
    view7f0a00d1.setOnClickListener(null);
    view7f0a00d1 = null;
    view7f0a00e0.setOnClickListener(null);
    view7f0a00e0 = null;
    view7f0a018a.setOnClickListener(null);
    view7f0a018a = null;
    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
    view7f0a00a7.setOnClickListener(null);
    view7f0a00a7 = null;
    view7f0a00b5.setOnClickListener(null);
    view7f0a00b5 = null;
  }
}
