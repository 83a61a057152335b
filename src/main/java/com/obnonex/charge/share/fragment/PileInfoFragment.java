/*
 * Shows a station's parking fee, business hours and a price table split by time interval.
 * setDetail may arrive before the views are bound. It then stores the station, and setUpView
 * replays it once binding is done. The price table comes from a JSON string in the station bean.
 * It is parsed into PilePriceResp entries and rendered as HTML, one block per interval with
 * electricity and service fees.
 */
package com.obnonex.charge.share.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.rm.lib.util.GsonUtils;
import com.obnonex.bean.remoteresponse.pile.PileMapAndListResp;
import com.obnonex.bean.remoteresponse.pile.PilePriceResp;
import com.obnonex.charge.R;
import com.obnonex.charge.R2;
import com.obnonex.charge.base.BaseChargeFragment;

import java.util.List;
import java.util.Locale;

/**
 * 桩详情
 */
public class PileInfoFragment extends BaseChargeFragment {

    @BindView(R2.id.tv_stop)
    TextView tvStop;

    @BindView(R2.id.tv_time)
    TextView tvTime;

    @BindView(R2.id.tv_charg)
    TextView tvCharg;

    /**
     * Station held until the views exist; setUpView reads it back.
     */
    private PileMapAndListResp.DataBean.TbStationBean mDetail;

    public PileInfoFragment() {
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.charge_fragment_pile_info;
    }

    @Override
    protected void setUpView() {
        if (mDetail != null) {
            setDetail(mDetail);
        }
    }

    public void setDetail(PileMapAndListResp.DataBean.TbStationBean detail) {
        // tvStop stands in for all three views: when it is null the layout isn't bound yet, so the
        // station is kept for setUpView.
        if (tvStop == null) {
            mDetail = detail;
            return;
        }
        // Null or empty parking fee and hours are shown as blank text.
        tvStop.setText(isEmpty(detail.getParkFee()));
        tvTime.setText(isEmpty(detail.getBusineHours()));
        String feeMode = detail.getElectriAndserviceFee();
        // With no fee JSON the price text keeps whatever it showed before.
        if (!TextUtils.isEmpty(feeMode)) {
            // The fee string is a JSON array of PilePriceResp objects, one per time interval.
            List<PilePriceResp> list = GsonUtils.json2List(feeMode, new TypeToken<List<PilePriceResp>>() {
            }.getType());
            StringBuilder desc = new StringBuilder();
            // html 格式
            for (int i = 0; i < list.size(); i++) {
                PilePriceResp resp = list.get(i);
                String electricityFee = resp.getElectricityFee(); //电费
                String electricityFeeStr;
                // A numeric fee such as "1.25" is parsed to float for the numeric format. Anything
                // else, e.g. "free" or null, goes as the raw value into the error-fee format. The
                // service fee below follows the same rule.
                if (isNumber(electricityFee)) {
                    electricityFeeStr = String.format(
                            Locale.getDefault(),
                            getString(R.string.charge_electricity_fee_describe), Float.parseFloat(electricityFee));
                } else {
                    electricityFeeStr = String.format(
                            Locale.getDefault(),
                            getString(R.string.charge_electricity_fee_describe_error_fee), electricityFee);
                }
                String serviceFee = resp.getServiceFee();  //服务费
                String servciceFeeStr;
                if (isNumber(serviceFee)) {
                    servciceFeeStr = String.format(
                            Locale.getDefault(),
                            getString(R.string.charge_service_fee_describe), Float.parseFloat(serviceFee));
                } else {
                    servciceFeeStr = String.format(
                            Locale.getDefault(),
                            getString(R.string.charge_service_fee_describe_error_fee), serviceFee);
                }
                //充电费详细描述
                String timeInterval = resp.getTimeInterval();
                // A null interval is replaced by an empty string before formatting.
                if (timeInterval == null) {
                    timeInterval = "";
                }
                // Each entry is written as the interval, the electricity fee, the service fee,
                // then one line break.
                desc.append(String.format(getString(R.string.charge_fee_time), timeInterval));
                desc.append(electricityFeeStr);
                desc.append(servciceFeeStr);
                desc.append(getString(R.string.charge_new_line));
                // 最后一行后面不需要换行符号。
                if (i != list.size() - 1) {
                    // A second break separates entries: with two entries the text is entry1,
                    // break, break, entry2, break.
                    desc.append(getString(R.string.charge_new_line));
                }
            }
            // The joined string is parsed as HTML, so markup inside the string resources takes
            // effect.
            tvCharg.setText(Html.fromHtml(desc.toString()));
        }
    }

    private String isEmpty(String value) {
        // Returns "" for null or empty input, and the value itself otherwise.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    private boolean isNumber(String str) {
        if (str == null) {
            return false;
        }
        // Accepts digits with an optional fractional part: "12" and "0.85" pass, while "-1", ".5",
        // "1." and "1,5" fail.
        return str.matches("^[0-9]+(\\.[0-9]+)?$");
    }
}
