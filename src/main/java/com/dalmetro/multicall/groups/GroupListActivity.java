/*
 * Shows the user's saved groups in a searchable list with sticky first-letter headers, and returns
 * the members of the groups the user ticks. Groups are read from storage on the first resume into
 * a full list, leaving out an optional excluded group id. The search box narrows that list into a
 * filtered list, which is what the inner adapter reads. Ticked groups go into a map keyed by group
 * id that the selected-items adapter also holds. Done merges and de-duplicates their members,
 * checks a 24-member ceiling and returns them as JSON; tapping a row instead opens that group's
 * members and passes on what comes back.
 */
package com.dalmetro.multicall.groups;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.collection.ArraySet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class GroupListActivity extends BaseActivity {

    @BindView(R.id.groupRecycleview)
    RecyclerView mGroupRecycleview;
    /**
     * Every group loaded from storage, minus the excluded id; each search rebuilds the filtered
     * list from this list.
     */
    private List<Group> mGroupList = new ArrayList<>();
    private GroupAdapter mGroupAdapter;
    /**
     * The rows the adapter shows. Each query change rebuilds it from mGroupList, and each load
     * resets it to the whole of mGroupList.
     */
    private List<Group> mGroupFilterList = new ArrayList<>();
    /**
     * Ticked groups keyed by group id, kept in tick order. The selected-items adapter is given
     * this same map instance, so both work on the same entries.
     */
    private Map<Long, Group> mSelectedGroupList = new LinkedHashMap<>();
    @BindView(R.id.selectedContactRecyclview)
    RecyclerView mSelectedContactRecyclview;
    private SelectedContactAdapter mSelectedContactAdapter;
    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.searchIcon)
    LinearLayout mSearchIcon;
    @BindView(R.id.createGroup)
    LinearLayout mCreateGroup;

    /**
     * Members the caller already has, from the "group_memeber_size" extra, or 0 when it is absent.
     * Done rejects a selection that would take this count plus the selection past 24.
     */
    private int memberSize;
    /**
     * Makes onResume load storage only once; later reloads come from request code 12 in
     * onActivityResult.
     */
    boolean isFirstTimeResumeCalled = true;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_group_list );
        setTitle( getResources().getString( R.string.groups ) );
        initSearchView();
        initRecycleView();
        showDone();
        setDoneListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // Union of the members of every ticked group. A member who is in two groups
                // appears twice here until removeDuplicates collapses entries that share a phone
                // number.
                ArrayList<Member> mSelectedMemberList = new ArrayList<>();
                String groupName = null;
                long id = -1;
                for ( Map.Entry<Long, Group> entry : mSelectedGroupList.entrySet() )
                {
                    mSelectedMemberList.addAll( entry.getValue().getMemberList() );
                }
                mSelectedMemberList = removeDuplicates( mSelectedMemberList );

                // When nothing is selected, no result is set, so finish() hands the caller the
                // default cancelled result.
                if ( mSelectedMemberList.size() > 0 )
                {
                    // Example: memberSize 20 plus 5 distinct selected members gives 25 > 24, so a
                    // toast is shown and the activity stays open; 4 members would give 24 and
                    // pass.
                    if ( ( memberSize + mSelectedMemberList.size() ) > 24 )
                    {
                        AlertDialogUtils.showToast( GroupListActivity.this, "Maximum number of members can be only 24" );
                        return;
                    }

                    // A name and id are returned only when exactly one group is ticked. With two
                    // or more groups only the member list is sent.
                    if ( mSelectedGroupList.size() == 1 )
                    {
                        Group group = mSelectedGroupList.values().iterator().next();
                        groupName = group.getName();
                        id = group.getGroupIdId();
                    }
                    Intent intent = new Intent();
                    intent.putExtra( "member_list", new Gson().toJson( mSelectedMemberList ) );
                    // A group whose name is null or empty sends neither its name nor its id.
                    if ( !TextUtils.isEmpty( groupName ) )
                    {
                        intent.putExtra( "group_name", groupName );
                        intent.putExtra( "group_id", id );
                    }
                    setResult( RESULT_OK, intent );
                }
                finish();
            }
        } );
        memberSize = getIntent().getIntExtra( "group_memeber_size", 0 );

        if ( getIntent().getBooleanExtra( "group_list_from_add_group", false ) )
        {
            mCreateGroup.setVisibility( View.GONE );
        }

    }

    @Override
    protected void onPause()
    {
        super.onPause();

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // 0 means no group is left out, because the removal loop in fetchAndUpdateList runs only
        // for a non-zero id.
        long groupId = 0;
        if ( getIntent().hasExtra( "group_id" ) )
        {
            groupId = getIntent().getLongExtra( "group_id", 0 );
        }
        if ( isFirstTimeResumeCalled )
        {
            mSelectedContactAdapter.notifyDataSetChanged( false );
            fetchAndUpdateList( groupId );
            isFirstTimeResumeCalled = false;
        }
    }

    /**
     * Storage is read on a worker thread. The full list and the filtered list the adapter reads are
     * only replaced on the UI thread, and the filtered list starts as the full list.
     */
    private synchronized void fetchAndUpdateList( final long groupId )
    {
        new Thread( new Runnable()
        {
            @Override
            public void run()
            {
                // The removal below changes this local ArrayList, not the list that StorageUtil
                // returned.
                final List<Group> groupList = new ArrayList<>( StorageUtil.getGroupList( GroupListActivity.this ) );
                // Only the first group with a matching id is dropped; the break ends the scan
                // there.
                if ( groupId != 0 )
                {
                    for ( int i = 0; i < groupList.size(); i++ )
                    {
                        if ( groupList.get( i ).getGroupIdId() == groupId )
                        {
                            groupList.remove( i );
                            break;
                        }
                    }
                }

                runOnUiThread( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The filtered list is reset to the full list, so text typed before the
                        // load finishes is not applied until the query changes again.
                        mGroupList.clear();
                        mGroupList.addAll( groupList );
                        mGroupFilterList.clear();
                        mGroupFilterList.addAll( mGroupList );
                        mGroupAdapter.notifyDataSetChanged();
                    }
                } );
            }
        } ).start();

    }

    private void initRecycleView()
    {
        mGroupAdapter = new GroupAdapter();
        mGroupRecycleview.setLayoutManager( new LinearLayoutManager( this ) );
        mGroupRecycleview.addItemDecoration( new DividerItemDecoration( this, DividerItemDecoration.VERTICAL ) );
        mGroupRecycleview.setAdapter( mGroupAdapter );
        // Headers follow GroupAdapter.getHeaderId, which is the first character of each visible
        // group name.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration( mGroupAdapter );
        mGroupRecycleview.addItemDecoration( headersDecoration );
        //Create selected list

        mSelectedContactAdapter = new SelectedContactAdapter( this, mGroupAdapter, mSelectedGroupList, mSelectedContactRecyclview, new ArraySet<>(), true );
        mSelectedContactRecyclview.setAdapter( mSelectedContactAdapter );
    }

    private void initSearchView()
    {
        // Reaches the SearchView's inner text field through the support library's search_src_text
        // id in order to recolour the typed text.
        SearchView.SearchAutoComplete searchEditText = (SearchView.SearchAutoComplete) mSearchView.findViewById( R.id.search_src_text );
        searchEditText.setTextColor( ContextCompat.getColor( this, R.color.text_color ) );

        mSearchView.setOnCloseListener( new SearchView.OnCloseListener()
        {
            @Override
            public boolean onClose()
            {
                // Shows again the icon that searchIconClicked hid. Returning false lets SearchView
                // carry out its normal close.
                mSearchIcon.setVisibility( View.VISIBLE );
                return false;
            }
        } );

        mSearchView.setOnQueryTextListener( new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit( String query )
            {
                // Submit adds nothing, because filtering already runs on every keystroke.
                return true;
            }

            @Override
            public boolean onQueryTextChange( String newText )
            {
                filterDataList( newText );
                return true;
            }
        } );
    }

    private void filterDataList( String filterText )
    {
        // Matching is a case-insensitive substring test on the group name, so an empty query keeps
        // every group. Example: "fam" matches both "Family" and "My Famous Five".
        mGroupFilterList.clear();
        List<Group> memberTempList = mGroupList;
        for ( Group contact : memberTempList )
        {
            if ( contact.getName().toLowerCase().contains( filterText.toLowerCase() ) )
            {
                mGroupFilterList.add( contact );
            }
        }
        mGroupAdapter.notifyDataSetChanged();
    }

    @OnClick( R.id.searchIcon )
    public void searchIconClicked()
    {
        Animation a = AnimationUtils.loadAnimation( this, android.R.anim.fade_in );
        mSearchIcon.setVisibility( View.GONE );
        mSearchView.setIconified( false );
        mSearchView.startAnimation( a );
    }

    /**
     * Binds rows from mGroupFilterList, groups them under headers by the first character of each
     * name, and writes checkbox ticks into mSelectedGroupList.
     */
    private class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>
    {
        /**
         * Fetched from the ImageLoader singleton the first time a row is bound.
         */
        ImageLoader imageLoader;
        /**
         * The target view is cleared before each load, so a recycled row does not briefly show
         * another group's picture.
         */
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory( true )
                .cacheOnDisc( true )
                .resetViewBeforeLoading( true )
                .build();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType )
        {
            View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_group, parent, false );
            GroupViewHolder holder = new GroupViewHolder( view );
            return holder;
        }

        @Override
        public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, int position )
        {
            final Group group = mGroupFilterList.get( position );
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            groupViewHolder.mGroupName.setText( getName( position ) );
            // Both avatar views are hidden first because holders are recycled. Exactly one is then
            // made visible, depending on whether the group has a picture URI.
            groupViewHolder.mGroupProfileImage.setVisibility( View.GONE );
            groupViewHolder.mGroupLetter.setVisibility( View.GONE );
            String image = mGroupFilterList.get( position ).getmGroupPicUri();
            if ( imageLoader == null )
            {
                imageLoader = ImageLoader.getInstance();
            }
            if ( image != null )
            {
                imageLoader.displayImage( image, groupViewHolder.mGroupProfileImage, options );
                groupViewHolder.mGroupProfileImage.setVisibility( View.VISIBLE );
            }
            else
            {
                // Without a picture the row shows the group's initials, e.g. "Soccer Team" as
                // "ST".
                groupViewHolder.mGroupLetter.setVisibility( View.VISIBLE );
                GroupUtility.setContactLetter( groupViewHolder.mGroupLetter, getName( position ) );
            }

            groupViewHolder.itemView.setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick( View v )
                {
                    // Opens the group's members and passes on the caller's member count; the
                    // result comes back under request code 22.
                    Intent intent = new Intent( GroupListActivity.this, MemberListActivity.class );
                    intent.putExtra( "member_list", new Gson().toJson( group.getMemberList() ) );
                    intent.putExtra( "group_memeber_size", memberSize );
                    intent.putExtra( "group_name", group.getName() );
                    startActivityForResult( intent, 22 );
                }
            } );

            // The listener is removed before setChecked. Otherwise, restoring the state on a
            // recycled row would fire the listener left by the row's previous group and add or
            // remove the wrong id.
            groupViewHolder.mCheckBox.setOnCheckedChangeListener( null );
            if ( mSelectedGroupList.containsKey( group.getGroupIdId() ) )
            {
                groupViewHolder.mCheckBox.setChecked( true );
            }
            else
            {
                groupViewHolder.mCheckBox.setChecked( false );
            }
            groupViewHolder.mCheckBox.setOnCheckedChangeListener( null );
            groupViewHolder.mCheckBox.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
                {
                    // Ticking adds or replaces the entry for this id. Unticking removes the entry
                    // only if it is present, so the selected-items adapter is notified only when
                    // something is actually removed.
                    if ( isChecked )
                    {
                        mSelectedGroupList.put( group.getGroupIdId(), group );
                        mSelectedContactAdapter.notifyDataSetChanged( true );
                    }
                    else if ( mSelectedGroupList.containsKey( group.getGroupIdId() ) )
                    {
                        mSelectedGroupList.remove( group.getGroupIdId() );
                        mSelectedContactAdapter.notifyDataSetChanged( false );
                    }

                    // The tick state is also stored on the Group object itself.
                    group.setIsChecked( isChecked );
                }
            } );
        }

        @Override
        public long getHeaderId( int i )
        {
            // Rows whose names start with the same character share one header id, so each
            // consecutive run of them gets one header. Case matters: "a" and "A" get different
            // headers.
            return getName( i ).charAt( 0 ); // group by first character of letter-value
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder( @NonNull ViewGroup viewGroup )
        {
            View view = LayoutInflater.from( viewGroup.getContext() ).inflate( R.layout.item_index, viewGroup, false );
            return new RecyclerView.ViewHolder( view )
            {
            };
        }

        /**
         * Shows the same first character that getHeaderId groups by.
         */
        @Override
        public void onBindHeaderViewHolder( @NonNull RecyclerView.ViewHolder viewHolder, int i )
        {
            ( (TextView) viewHolder.itemView ).setText( String.valueOf( getName( i ).charAt( 0 ) ) );
        }

        public String getName( int position )
        {
            return mGroupFilterList.get( position ).getName();
        }

        @Override
        public long getItemId( int position )
        {
            // Ids are derived from the name's hash, so two groups with the same name get the same
            // id.
            return getName( position ).hashCode();
        }

        @Override
        public int getItemCount()
        {
            return mGroupFilterList.size();
        }

        private class GroupViewHolder extends RecyclerView.ViewHolder
        {
            private TextView mGroupName;
            private TextView mGroupLetter;
            private CircleImageView mGroupProfileImage;
            AppCompatCheckBox mCheckBox;

            public GroupViewHolder( View itemView )
            {
                super( itemView );
                mGroupName = itemView.findViewById( R.id.name );
                mGroupLetter = itemView.findViewById( R.id.groupLetter );
                mGroupProfileImage = itemView.findViewById( R.id.img );
                mCheckBox = itemView.findViewById( R.id.checkBox );
            }
        }
    }

    @OnClick( R.id.createGroup )
    public void createGroup()
    {
        addNewGroup();
    }

    /**
     * Sorts the passed list in place by name, ignoring case, then drops members whose phone
     * numbers are equal ignoring case. The TreeSet keeps the first element it meets for each
     * number, so the name sort decides which duplicate survives: if "Bo" and "al" share a number,
     * "al" is kept. The returned list is ordered by phone number, not by name.
     */
    public ArrayList<Member> removeDuplicates( List<Member> list )
    {

        Collections.sort( list, new Comparator<Member>()
        {
            @Override
            public int compare( Member o1, Member o2 )
            {
                return o1.getName().compareToIgnoreCase( o2.getName() );
            }
        } );

        // Members with the same phone number count as duplicates
        Set<Member> set = new TreeSet<>( new Comparator<Member>()
        {
            @Override
            public int compare( Member member1, Member member2 )
            {
                if ( member1.getPhoneNumber().equalsIgnoreCase( member2.getPhoneNumber() ) )
                {
                    return 0;
                }
                return member1.getPhoneNumber().compareToIgnoreCase( member2.getPhoneNumber() );
            }
        } );
        set.addAll( list );
        return new ArrayList<>( set );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );
        // Only RESULT_OK results are handled; any other result leaves the activity as it is.
        if ( resultCode == RESULT_OK )
        {
            switch ( requestCode )
            {
                case 22:
                    // Code 22 comes back from the member list opened from a row. Its chosen
                    // members go straight back to this activity's caller, and this activity closes
                    // even when no list came back.
                    if ( data.hasExtra( "member_list" ) )
                    {
                        Intent intent = new Intent();
                        intent.putExtra( "member_list", data.getStringExtra( "member_list" ) );
                        setResult( RESULT_OK, intent );
                    }
                    finish();
                    break;

                case 12:
                    // Code 12 reloads the groups from storage, again leaving out the group given
                    // by the group_id extra.
                    long groupId = getIntent().getLongExtra( "group_id", 0 );
                    fetchAndUpdateList( groupId );
                    break;
            }
        }
    }
}
