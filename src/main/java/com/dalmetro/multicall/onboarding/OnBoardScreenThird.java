/*
 * Last onboarding page: it inflates its layout, binds the done button through ButterKnife, and on
 * a tap closes the hosting activity, first opening registration when onboarding was entered from
 * launch. It reads the static launch-source value that OnBoardingActivity sets in its own
 * onCreate, so it relies on that activity having been created first.
 */
package com.dalmetro.multicall.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.registration.RegistrationNewActivity;

/**
 * A simple {@link Fragment} subclass.
 */
public class OnBoardScreenThird extends Fragment {

    @BindView(R.id.done)
    Button mDone;

    public static OnBoardScreenThird newInstance() {
        return new OnBoardScreenThird();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_onboard_third, container, false);
        // Fills mDone and wires its click to showNextScreen. This must run after inflation,
        // because binding looks up views inside this root.
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.done)
    public void showNextScreen() {
        OnBoardingActivity onBoardingActivity = (OnBoardingActivity) getActivity();
        // LAUNCH_SCREEN is null when the activity got no "from" extra; equalsIgnoreCase then
        // returns false, so the activity only closes.
        if (OnBoardingActivity.FROM_LAUNCH.equalsIgnoreCase(OnBoardingActivity.LAUNCH_SCREEN)) {
            Intent registrationActivity = new Intent(getActivity(), RegistrationNewActivity.class);
            startActivity(registrationActivity);
        }
        getActivity().finish();
    }
}
