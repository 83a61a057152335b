/*
 * Supplies ViewPager pages as fragments keyed by getItemId instead of by position, so a fragment
 * and its saved state stay with an item when its position changes. instantiateItem and destroyItem
 * queue adds and removes on one shared transaction that finishUpdate commits synchronously, so
 * they belong between startUpdate and finishUpdate. Live fragments sit in mFragments and states of
 * destroyed ones in mSavedStates; a fragment recreated for an id gets its old state back, and
 * saveState and restoreState carry both maps across a Bundle.
 */
package com.obnonex.community.utils;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.Iterator;

public abstract class DynamicFragmentStatePagerAdapter extends PagerAdapter {
    private static final String TAG = "FragmentPagerAdapter";

    private final FragmentManager mFragmentManager;
    /**
     * Begun lazily by the first add or remove of an update pass and set back to null after the
     * commit in finishUpdate.
     */
    private FragmentTransaction mCurTransaction = null;

    /**
     * Fragment currently shown with menu visibility and the user-visible hint turned on.
     */
    private Fragment mCurrentPrimaryItem = null;

    /**
     * Fragments now instantiated, keyed by item id; an entry is dropped when its page is
     * destroyed.
     */
    private final LongSparseArray<Fragment> mFragments = new LongSparseArray<>();
    /**
     * Instance states of destroyed fragments, keyed by item id, reapplied when the same id is
     * instantiated again.
     */
    private final LongSparseArray<Fragment.SavedState> mSavedStates = new LongSparseArray<>();

    /**
     * 抽象方法，获取当前页显示的fragment
     */
    public abstract Fragment getItem(int position);

    public DynamicFragmentStatePagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // Fragments are added to the container by its view id, so a container without one cannot
        // host them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Lookups go by item id, so with the default id a page at position 2 uses key 2 and tag
        // "f2".
        final long itemId = getItemId(position);

        // Do we already have this fragment?
        Fragment fragment = mFragments.get(itemId);
        if (fragment != null) {
            return fragment;
        }

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        fragment = getItem(position);

        Fragment.SavedState fss = mSavedStates.get(itemId);
        if (fss != null) {
            fragment.setInitialSavedState(fss);
        }
        // Starts hidden; setPrimaryItem turns menu and hint on only for the page in focus.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);

        mFragments.put(itemId, fragment);

        mCurTransaction.add(container.getId(), fragment, "f" + itemId);

        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // With PagerAdapter's default this is POSITION_UNCHANGED, so the state is kept; an item
        // reported as POSITION_NONE has its state dropped and is rebuilt fresh if it comes back.
        int itemPosition = getItemPosition(fragment);
        // Found by value because the pager passes only the object, and the id is needed as the key
        // for the saved state.
        int keyIndex = mFragments.indexOfValue(fragment);
        long keyCode = -1L;
        if(keyIndex != -1) {
            keyCode = mFragments.keyAt(keyIndex);
            mFragments.removeAt(keyIndex);
        }
        if (fragment.isAdded() && itemPosition != PagerAdapter.POSITION_NONE) {
            mSavedStates.put(keyCode, mFragmentManager.saveFragmentInstanceState(fragment));
        } else {
            mSavedStates.remove(keyCode);
        }

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        mCurTransaction.remove(fragment);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mCurTransaction != null) {
            // Runs the queued adds and removes at once, even after the host has saved its state,
            // then clears the field so the next pass starts a new transaction.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // Stays null, and nothing is saved, when there are no saved states and no added fragments.
        Bundle state = null;
        if (mSavedStates.size() > 0) {
            state = new Bundle();
            long[] stateIds = new long[mSavedStates.size()];
            for (int i = 0; i < mSavedStates.size(); i++){
                Fragment.SavedState fss = mSavedStates.valueAt(i);
                stateIds[i] = mSavedStates.keyAt(i);
                // Each state is stored under its id as a decimal string and listed in the "states"
                // array so restoreState can find it.
                state.putParcelable(Long.toString(stateIds[i]), fss);
            }
            state.putLongArray("states", stateIds);
        }
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment f = mFragments.valueAt(i);
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                // Fragments go under "f" plus the id, the same form as their transaction tag,
                // which restoreState parses back.
                String key = "f" + mFragments.keyAt(i);
                mFragmentManager.putFragment(state, key, f);
            }
        }
        return state;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            long[] stateIds = bundle.getLongArray("states");
            mSavedStates.clear();
            mFragments.clear();
            if (stateIds != null) {
                for (long stateId : stateIds) {
                    mSavedStates.put(stateId, (Fragment.SavedState) bundle.getParcelable(Long.toString(stateId)));
                }
            }
            Iterator<String> keys = bundle.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                // State entries use bare numeric keys and the id array uses "states", so only
                // fragment entries begin with "f"; key "f7" yields id 7.
                if (key.startsWith("f")) {
                    Fragment f = mFragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        f.setMenuVisibility(false);
                        mFragments.put(Long.parseLong(key.substring(1)), f);
                    } else {
                        Log.w(TAG, "Bad fragment at key " + key);
                    }
                }
            }
        }
    }

    /**
     * 通过ID获取当前position的Fragment
     * @param position
     * @return
     */
    @Nullable
    public Fragment getFragment(int position) {
        final long itemId = getItemId(position);
        return mFragments.get(itemId);
    }

    /**
     * 获取当前位置对应的id
     * @param position
     * @return
     */
    public long getItemId(int position){
        // Identity by default; subclasses can return a stable id per item so fragments and saved
        // states follow the item across position changes.
        return position;
    }
}
