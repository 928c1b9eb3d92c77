package com.dalmetro.multicall.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalmetro.multicall.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class OnBoardScreenSecond extends Fragment {

    /**
     * Takes no arguments. The pager adapter creates a fresh instance for page index 1.
     */
    public static OnBoardScreenSecond newInstance() {
        return new OnBoardScreenSecond();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboard_second, container, false);
    }
}
