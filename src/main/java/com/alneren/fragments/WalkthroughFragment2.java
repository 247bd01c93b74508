/*
 * Shows the second walkthrough screen, where the user chooses to log in, register or go back.
 * onCreateView inflates the layout, has ButterKnife fill the @BindView fields through
 * WalkthroughFragment2_ViewBinding, applies fonts and then attaches the click listeners. Each of
 * the login and register taps records an analytics event. Each then opens UserEnterActivity with
 * the host activity's extras and data plus an "isFrom" marker. The back arrow hands control to the
 * host through WalkThroughCallBack.
 */
package com.alneren.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alneren.R;
import com.alneren.activities.UserEnterActivity;
import com.alneren.core.AppCore;
import com.alneren.interfaces.WalkThroughCallBack;
import com.alneren.utility.AnalyticsUtil;
import com.alneren.utility.TextViewOutline;

import java.util.HashMap;

public class WalkthroughFragment2 extends Fragment {
    Context mContext;
    /**
     * Holds the host activity cast to the callback. The cast in onCreateView throws
     * ClassCastException if the host does not implement WalkThroughCallBack, and it yields null
     * only when getActivity() returned null.
     */
    WalkThroughCallBack walkThroughCallBack;
    @BindView(R.id.tv_login)
    TextViewOutline tv_login;
    @BindView(R.id.tv_register)
    TextViewOutline tv_register;
    @BindView(R.id.textView_existingUser)
    TextView textViewExistingUser;
    @BindView(R.id.textView_newUser)
    TextView textViewNewUser;
    @BindView(R.id.imageView_backArrow)
    ImageView imageViewBackArrow;
    @BindView(R.id.imageView_login)
    RelativeLayout imageViewLogin;
    @BindView(R.id.imageView_register)
    RelativeLayout imageViewRegister;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootview = inflater.inflate(R.layout.walkthrough2_fragment, container, false);
        mContext = getActivity();
        walkThroughCallBack = (WalkThroughCallBack) getActivity();
        // Binding has to come before settingFont and the listener setup below, because every
        // @BindView field stays null until this call.
        ButterKnife.bind(this, rootview);
        settingFont();
        imageViewLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.track(getContext(), AnalyticsUtil.EVENTS.MOBILE_LOGIN_EVENT);
                Intent intent = new Intent(getActivity(), UserEnterActivity.class);
                // Copies the host activity's launch extras and data URI, so whatever it was
                // started with reaches UserEnterActivity too.
                intent.putExtras(getActivity().getIntent());
                intent.setData(getActivity().getIntent().getData());
                // UserEnterActivity receives "login" here and "register" from the register
                // listener; these are the only two values this fragment sends.
                intent.putExtra("isFrom", "login");
                startActivity(intent);
            }
        });
        imageViewRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<AnalyticsUtil.TRAITS, Object> traits = new HashMap<>();
                // The IP trait is whatever was last stored under "ipAddress" in the
                // "App_Rummy_Pref" preferences, or an empty string if nothing was stored.
                final SharedPreferences mSharedPreferences = mContext.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);
                traits.put(AnalyticsUtil.TRAITS.IP_ADDRESS, mSharedPreferences.getString("ipAddress", ""));
                AnalyticsUtil.track(getContext(), AnalyticsUtil.EVENTS.CLICK_ON_REGISTER, traits);
                Intent intent = new Intent(getActivity(), UserEnterActivity.class);
                intent.putExtras(getActivity().getIntent());
                intent.setData(getActivity().getIntent().getData());
                intent.putExtra("isFrom", "register");
                startActivity(intent);
            }
        });
        imageViewBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when no host callback was captured in onCreateView.
                if (walkThroughCallBack != null) {
                    walkThroughCallBack.backPressed(0);
                }
            }
        });
        return rootview;
    }

    /**
     * Gives both title texts the bold app font and both button labels the button font; it reads
     * bound fields, so it must run after ButterKnife.bind.
     */
    private void settingFont() {
        Typeface typeface = AppCore.getAppFontBold(mContext);
        Typeface typeface1 = AppCore.getButtonFont(mContext);
        textViewExistingUser.setTypeface(typeface);
        textViewNewUser.setTypeface(typeface);
        tv_login.setTypeface(typeface1);
        tv_register.setTypeface(typeface1);
    }
}
