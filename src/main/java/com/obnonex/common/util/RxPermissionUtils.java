package com.obnonex.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * 运行时权限：全部已授予时直接发出 true，否则弹出系统授权框，全部同意发出 true，否则 false
 * host 为 FragmentActivity 或 Fragment（或实现页面接口的二者之一）
 */
public class RxPermissionUtils {

    private static final String FRAGMENT_TAG = "RxPermissionUtils";
    private static final int REQUEST_CODE = 0x3E8;

    private RxPermissionUtils() {
    }

    public static Observable<Boolean> applyPermissions(Object host, String... permissions) {
        Context context = host instanceof Fragment ? ((Fragment) host).getContext()
                : host instanceof Context ? (Context) host : null;
        if (context == null) {
            return Observable.just(false);
        }
        if (isGranted(context, permissions)) {
            return Observable.just(true);
        }
        FragmentManager fm = host instanceof Fragment ? ((Fragment) host).getChildFragmentManager()
                : host instanceof FragmentActivity ? ((FragmentActivity) host).getSupportFragmentManager() : null;
        if (fm == null) {
            if (host instanceof Activity) {
                ((Activity) host).requestPermissions(permissions, REQUEST_CODE);
            }
            return Observable.just(false);
        }
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // 页面的 Fragment 事务执行中（如 ViewPager 恢复页面时）不能立即提交，授权框在添加后弹出
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return fragment.request(permissions);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 无界面的 Fragment，用来接收授权结果
     */
    public static class PermissionFragment extends Fragment {

        private PublishSubject<Boolean> mSubject;
        private String[] mPending;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (mPending != null) {
                requestPermissions(mPending, REQUEST_CODE);
                mPending = null;
            }
        }

        Observable<Boolean> request(String[] permissions) {
            PublishSubject<Boolean> subject = PublishSubject.create();
            mSubject = subject;
            return subject.doOnSubscribe(d -> {
                if (isAdded()) {
                    requestPermissions(permissions, REQUEST_CODE);
                } else {
                    mPending = permissions;
                }
            });
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || mSubject == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> subject = mSubject;
            mSubject = null;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
