/*
 * Fragment page that shows one drawable, chosen by resource id, in the tutorialImage view of
 * fragment_tutorial. newInstance stores the id in a field, and onSaveInstanceState and onCreate
 * carry it through a Bundle, so a recreated fragment, which starts with mResId at 0, gets its
 * image id back before onCreateView applies it.
 */
package com.dalmetro.multicall.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.dalmetro.multicall.R;

public class OnTutorialScreen extends Fragment {

	private static final String KEY_RES_ID = "resId";

	int mResId;

	public int getResId() {
		return mResId;
	}

	public void setResId(int mResId) {
		this.mResId = mResId;
	}

	public static OnTutorialScreen newInstance(int resId) {
		OnTutorialScreen onTutorialScreen = new OnTutorialScreen();
		onTutorialScreen.mResId = resId;
		return onTutorialScreen;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Passing mResId as the default keeps the current value when the key is absent.
			mResId = savedInstanceState.getInt(KEY_RES_ID, mResId);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_RES_ID, mResId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tutorial, container, false);
		ButterKnife.bind(this, view);
		ImageView tutorialImage = (ImageView) view.findViewById(R.id.tutorialImage);
		tutorialImage.setImageResource(mResId);
		return view;
	}

}
