package com.obnonex.login.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obnonex.login.R;
import com.obnonex.login.activity.LoginActivity;

/**
 * 快捷登录：输入短信验证码，满 6 位即登录
 */
public class SetVerifyCodeFragment extends Fragment {
    private static final int CODE_LENGTH = 6;

    private EditText mEtCode;
    private TextView mTvPhone;
    private TextView mTvError;
    private TextView mTvResend;

    public static SetVerifyCodeFragment newInstance(Bundle bundle) {
        SetVerifyCodeFragment fragment = new SetVerifyCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void enterFragment(FragmentManager fragmentManager, int containerId) {
        fragmentManager.beginTransaction()
                .add(containerId, this)
                .addToBackStack(SetVerifyCodeFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment_set_verify_code, container, false);
        mEtCode = view.findViewById(R.id.et_verify_code);
        mTvPhone = view.findViewById(R.id.tv_phone_number);
        mTvError = view.findViewById(R.id.tv_verify_error);
        mTvResend = view.findViewById(R.id.tv_resend);
        if (getArguments() != null) {
            mTvPhone.setText(getArguments().getString("phoneNumber"));
        }
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvError.setVisibility(View.GONE);
                if (s.length() == CODE_LENGTH && getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).quickLoginByCode(s.toString());
                }
            }
        });
        mTvResend.setOnClickListener(v -> {
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).resendCode();
            }
        });
        return view;
    }

    /**
     * 验证码已发送：清空输入，显示手机号
     */
    public void resetState(String phoneNumber) {
        if (mEtCode == null) {
            return;
        }
        mTvPhone.setText(phoneNumber);
        mEtCode.setText("");
        mTvError.setVisibility(View.GONE);
    }

    public void showError(String errorMsg) {
        if (mTvError == null) {
            return;
        }
        mTvError.setText(TextUtils.isEmpty(errorMsg) ? getString(R.string.login_verify_code_error) : errorMsg);
        mTvError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).clearSetVerifyCodeFragment();
        }
    }
}
