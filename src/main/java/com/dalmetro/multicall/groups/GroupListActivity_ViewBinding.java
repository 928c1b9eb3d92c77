/*
 * Connects GroupListActivity's annotated fields and click methods to the views in its layout, and
 * later undoes that connection. The constructor finds each view by id, stores it in the activity's
 * field, and sets debounced click listeners that call searchIconClicked and createGroup. unbind
 * sets those fields and listeners back to null and may run only once.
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

public class GroupListActivity_ViewBinding implements Unbinder
{
    /**
     * unbind sets this to null, so a null here means the bindings are already released.
     */
    private GroupListActivity target;

    private View searchIconView;

    private View createGroupView;

    @UiThread
    public GroupListActivity_ViewBinding( GroupListActivity target )
    {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this( target, target.getWindow().getDecorView() );
    }

    @UiThread
    public GroupListActivity_ViewBinding( final GroupListActivity target, View source )
    {
        this.target = target;

        View view;
        // The findRequired calls throw when an id is missing from the layout, and the message
        // names the field.
        target.mSearchView = Utils.findRequiredViewAsType( source, R.id.search_view, "field 'mSearchView'", SearchView.class );
        view = Utils.findRequiredView( source, R.id.searchIcon, "field 'mSearchIcon' and method 'searchIconClicked'" );
        target.mSearchIcon = Utils.castView( view, R.id.searchIcon, "field 'mSearchIcon'", LinearLayout.class );
        searchIconView = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just
        // handled, so a double tap does not run the handler twice.
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View clickedView )
            {
                target.searchIconClicked();
            }
        } );
        target.mGroupRecycleview = Utils.findRequiredViewAsType( source, R.id.groupRecycleview, "field 'mGroupRecycleview'", RecyclerView.class );
        target.mSelectedContactRecyclview = Utils.findRequiredViewAsType( source, R.id.selectedContactRecyclview, "field 'mSelectedContactRecyclview'", RecyclerView.class );
        view = Utils.findRequiredView( source, R.id.createGroup, "field 'mCreateGroup' and method 'createGroup'" );
        target.mCreateGroup = Utils.castView( view, R.id.createGroup, "field 'mCreateGroup'", LinearLayout.class );
        createGroupView = view;
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View clickedView )
            {
                target.createGroup();
            }
        } );
    }

    @Override
    @CallSuper
    public void unbind()
    {
        GroupListActivity target = this.target;
        // A second call to unbind throws instead of quietly doing nothing.
        if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.mSearchView = null;
        target.mSearchIcon = null;
        target.mGroupRecycleview = null;
        target.mSelectedContactRecyclview = null;
        target.mCreateGroup = null;

        // The listeners are removed so the views no longer refer back to the activity.
        searchIconView.setOnClickListener( null );
        searchIconView = null;
        createGroupView.setOnClickListener( null );
        createGroupView = null;
    }
}
