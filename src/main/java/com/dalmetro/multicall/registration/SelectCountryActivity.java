/*
 * Shows a searchable, alphabetically headed list of the country names in R.array.country and
 * returns the user's pick with RESULT_OK under KEY_COUNTRY. Typing in the SearchView refills
 * mDataFilterList in place, and that list is the same object the adapter displays. Tapping a row
 * records mCountry and ticks it. A name equal to "India", ignoring case, also opens
 * SelectStateActivity, and a successful result from there is returned under KEY_COUNTRY in place
 * of the country and closes this screen. Otherwise Done returns mCountry, or shows a toast when
 * nothing is picked.
 */
package com.dalmetro.multicall.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectCountryActivity extends BaseActivity {
    private static final String INDIA = "India";
    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.searchIcon)
    LinearLayout searchIcon;
    @BindView(R.id.countryList)
    RecyclerView mCountryList;
    private CountryAdapter mCountryAdapter;

    /**
     * This list is handed to the adapter and must only be mutated, never reassigned, or the
     * adapter would keep showing the old list.
     */
    private List<String> mDataFilterList = new ArrayList<>();
    /**
     * This is the full, unfiltered list that each search is run against.
     */
    private ArrayList<String> mCountryDataList = new ArrayList<>();
    public static final String KEY_COUNTRY = "country";
    private String mCountry = "";
    /**
     * onActivityResult uses this code to recognise the state picker's reply.
     */
    private static final int REQUEST_STATE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);

        setTitle(getResources().getString(R.string.country_selection_header));

        initSearchView();
        initRecycleView();

        showDone();
        setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mCountry)) {
                    AlertDialogUtils.showToast(SelectCountryActivity.this, "Please select Country");
                } else {
                    sendBackResult(mCountry);
                    finish();
                }
            }
        });
    }

    private void initRecycleView() {
        // The order matters: the full list is filled first, then copied into the filter list, and
        // only then handed to the adapter. With no query, every country is shown.
        mCountryDataList.addAll(Arrays.asList(getCountryList()));
        mDataFilterList.addAll(mCountryDataList);
        mCountryAdapter = new CountryAdapter(mDataFilterList);
        mCountryList.setLayoutManager(new LinearLayoutManager(this));
        mCountryList.setAdapter(mCountryAdapter);
        // The decoration asks the adapter for header ids and header views, so it needs the
        // adapter's data to be in place.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mCountryAdapter);
        mCountryList.addItemDecoration(headersDecor);
    }

    private String[] getCountryList() {
        String[] countryArray = getResources().getStringArray(R.array.country);
        return countryArray;
    }

    private void initSearchView() {

        int searchSrcTextId = R.id.search_src_text;
        EditText editText = mSearchView.findViewById(searchSrcTextId);
        // The SearchView's inner text field is looked up by appcompat's id so that the typed text
        // uses the app's text colour.
        editText.setTextColor(ContextCompat.getColor(this, R.color.text_color));

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchIcon.setVisibility(View.VISIBLE);
                // Returning false lets the SearchView run its normal close behaviour after the
                // search icon row is shown again.
                return false;
            }
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting is consumed with no action, because filtering already happens on each
                // keystroke.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                filterDataList(query);
                // The whole list is refreshed because filtering can add and remove rows at any
                // positions.
                mCountryAdapter.notifyDataSetChanged();
                return true;
            }
        });
    }

    /**
     * A name matches when it contains the query as a substring, ignoring case. For example,
     * "India" matches "DI", and an empty query matches every name.
     */
    private void filterDataList(String query) {
        mDataFilterList.clear();
        for (String s : mCountryDataList) {
            if (s.toLowerCase().contains(query.toLowerCase())) {
                mDataFilterList.add(s);
            }
        }
    }

    @OnClick(R.id.searchIcon)
    public void searchIconClicked() {
        Animation searchAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        searchIcon.setVisibility(View.GONE);
        // De-iconifying expands the search field in place of the icon row that was just hidden.
        mSearchView.setIconified(false);
        mSearchView.startAnimation(searchAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the state picker is cancelled, this screen stays open with mCountry still holding the
        // India row.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_STATE) {
                String state = data.getStringExtra("state");
                // The state string replaces the country as the value returned under KEY_COUNTRY.
                sendBackResult(state);
                finish();
            }
        }
    }

    /**
     * This only sets the result; each caller calls finish itself.
     */
    private void sendBackResult(String state) {
        Intent intent = new Intent();
        intent.putExtra(KEY_COUNTRY, state);
        setResult(Activity.RESULT_OK, intent);
    }

    public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
        private ArrayList<String> items = new ArrayList<>();

        public CountryAdapter(List<String> list) {
            // The cast works only because an ArrayList is passed in; any other List type would
            // throw ClassCastException. The adapter then shares that list with the activity.
            items = (ArrayList<String>) list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
            CountryViewHolder viewHolder = new CountryViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            final CountryViewHolder countryHolder = (CountryViewHolder) holder;
            countryHolder.mCountryName.setText(getItem(position));

            countryHolder.mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the row's index in the filtered list at bind time, which is
                    // still valid because every filter change rebinds all rows.
                    mCountry = getItem(position);
                    if (mCountry.equalsIgnoreCase(INDIA)) {
                        // Besides opening the state picker, the tap still ticks India, because the
                        // refresh below runs either way.
                        startActivityForResult(new Intent(SelectCountryActivity.this, SelectStateActivity.class), REQUEST_STATE);
                    }
                    CountryAdapter.this.notifyDataSetChanged();
                }
            });

            // The tick is reset first because holders are recycled. Ticking by name rather than by
            // position keeps the right row ticked after filtering reorders positions.
            countryHolder.tickMark.setVisibility(View.INVISIBLE);
            if(getItem(position).equalsIgnoreCase(mCountry)) {
                countryHolder.tickMark.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public long getHeaderId(int position) {
            // The header id is the first character's code, so consecutive names starting with the
            // same letter share one header; "A…" gives 65. Every name must be non-empty, or
            // charAt(0) throws.
            return getItem(position).charAt(0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated header
            // view.
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The root view of item_index must be a TextView for this cast to succeed.
            TextView textView = (TextView) holder.itemView;
            String item = getItem(position);
            textView.setText(String.valueOf(item.charAt(0)));
        }

        /**
         * Positions refer to the filtered list, not to the full country list.
         */
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).hashCode();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        private class CountryViewHolder extends RecyclerView.ViewHolder {
            LinearLayout mRoot;
            TextView mCountryName;
            ImageView tickMark;

            public CountryViewHolder(View itemView) {
                super(itemView);
                mRoot = itemView.findViewById(R.id.root);
                mCountryName = itemView.findViewById(R.id.countryName);
                tickMark = itemView.findViewById(R.id.tickMark);
            }
        }
    }
}
