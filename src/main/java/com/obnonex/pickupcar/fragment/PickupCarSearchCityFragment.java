/*
 * Shows map search results as a list, giving each result its straight-line distance from a center
 * point, and passes a tapped result to the hosting activity. The host must implement
 * OnFragmentInteractionListener, which onAttach checks. setUpView builds the list and its adapter.
 * showSearch then fills the list, setting the center before the data so rows bind against the new
 * point. clearData empties the list and hides the loading view, which showProgress and
 * hideProgress toggle.
 */
package com.obnonex.pickupcar.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.common.base.BaseFragment;
import com.obnonex.pickupcar.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 *  说明 ：地图查询-商圈列表Fragment
 */
public class PickupCarSearchCityFragment extends BaseFragment implements OnItemClickListener {
    private static final boolean SHOW_LOADING = false;
    private RecyclerAdapter mRecyclerAdapter;
    RecyclerView mRecyclerView;
    private int marginTop;

    /**
     * Set in onAttach and cleared in onDetach; onItemClick uses it without a null check, so clicks
     * are forwarded only while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;
    View viewLoading;
    View contentView;

    public PickupCarSearchCityFragment() {
        // Required empty public constructor
    }

    public static PickupCarSearchCityFragment newInstance() {
        PickupCarSearchCityFragment fragment = new PickupCarSearchCityFragment();
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pickupcar_fragment_search_city;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callback interface fails at once with a
        // RuntimeException rather than at the first click.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mRecyclerView = getView().findViewById(R.id.recycler_view);
        viewLoading = getView().findViewById(R.id.viewLoading);
        contentView = getView().findViewById(R.id.contentView);
        // The adapter starts with no data; rows appear only once showSearch supplies a list.
        mRecyclerAdapter = new RecyclerAdapter(null);
        mRecyclerAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mRecyclerAdapter);
    }

    public void clearData() {
        hideProgress();
        // Clears the adapter's own list in place and redraws only when it holds items, so an
        // already empty list causes no refresh.
        if (mRecyclerAdapter.getData() != null && mRecyclerAdapter.getData().size() > 0) {
            mRecyclerAdapter.getData().clear();
            mRecyclerAdapter.notifyDataSetChanged();
        }
    }

    public void showSearch(List<PoiItem> list, LatLng latLng) {
        // The center must be stored before setList, because setList rebinds the rows and convert
        // reads the center to compute each distance.
        mRecyclerAdapter.setCenterLatlng(latLng);
        mRecyclerAdapter.setList(list);
        // A null or empty result shows the no-data message instead of the list.
        if (list == null || list.size() == 0) {
            showEmpty(getString(R.string.pickupcar_search_tip_no_data));
        } else {
            showContent();
        }
    }


    /**
     * show loading
     */
    @Override
    public void showProgress() {
        // These views are looked up in setUpView, so calls made before then do nothing.
        if (viewLoading != null) {
            viewLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * hide loading
     */
    @Override
    public void hideProgress() {
        if (viewLoading != null) {
            viewLoading.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The position indexes the adapter's data list directly; the cast is needed because the
        // adapter arrives as a raw BaseQuickAdapter.
        mListener.onFragmentCityItemClick((PoiItem) baseQuickAdapter.getData().get(position));
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentCityItemClick(PoiItem poiItem);
    }

    static class RecyclerAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
        private LatLng mCenterLatlng;
        /**
         * Always two decimals, with the integer part dropped when it is zero: 0.5 formats as
         * ".50".
         */
        private DecimalFormat df = new DecimalFormat("#.00");

        public RecyclerAdapter(List<PoiItem> data) {

            super(R.layout.pickupcar_item_map_search_city, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiItem item) {
            helper.setText(R.id.name, item.getTitle());
            helper.setText(R.id.street, item.getSnippet());

            if (mCenterLatlng != null) {
                // Straight-line distance in metres between the center and the item's coordinates.
                float distance = AMapUtils.calculateLineDistance(mCenterLatlng, new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
                // Below 1000 m the value is shown in metres, otherwise in kilometres: 850 gives
                // "850.00m" and 2340 gives "2.34km".
                if (distance < 1000) {
                    helper.setText(R.id.distance, df.format(distance) + "m");
                } else {
                    helper.setText(R.id.distance, df.format((distance / 1000)) + "km");
                }
            } else {
                // With no center set, each row shows "0km".
                helper.setText(R.id.distance, "0km");
            }
        }

        public void setCenterLatlng(LatLng mCenterLatlng) {
            this.mCenterLatlng = mCenterLatlng;
        }
    }
}
