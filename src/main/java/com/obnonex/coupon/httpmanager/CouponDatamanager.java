package com.obnonex.coupon.httpmanager;

import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoteresponse.coupon.CouponCancelOrderResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponCenterListResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponCreateOrderResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponItemDetailResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponListItemResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponOrderDetailResponseBean;
import com.obnonex.bean.remoteresponse.coupon.CouponRefundResponseBean;
import com.obnonex.bean.remoteresponse.coupon.FreeCouponResponseBean;
import com.obnonex.bean.remoteresponse.coupon.TutaiThirdOauthLoginResponseBean;
import com.obnonex.common.model.BaseDataManager;
import com.obnonex.common.model.DataManager;
import com.obnonex.common.model.http.BaseResponse;
import com.obnonex.coupon.model.CouponRefundOrderDetailResponse;
import com.obnonex.widget.localbean.MenuItemBean;
import com.welreria.mgbase.util.LoginUserUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/**
 * 优惠券数据：每个请求带当前用户 token，参数组成 JSON 交给 CouponApi
 */
public class CouponDatamanager extends BaseDataManager {
    public static final String HOST_URL = "https://gateway.example/app-mp/";
    private final CouponApi mApi;

    public CouponDatamanager(DataManager dataManager) {
        super(dataManager);
        mApi = getServiceByURL(CouponApi.class, HOST_URL);
    }

    private static String body(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", LoginUserUtil.getUserToken());
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        return GsonUtils.toJson(map);
    }

    public Observable<BaseResponse<List<MenuItemBean>>> getCouponTypeAndCount() {
        return mApi.getCouponTypeAndCount(body());
    }

    /**
     * @param type         列表状态（1 未使用、4 已过期、2 已使用、3 已退券、9 欢享券）
     * @param regionCodes  优惠券类别编码，空为全部
     * @param couponStatus 平台：0 平台券，1 店铺/车机券
     */
    public Observable<BaseResponse<List<CouponListItemResponseBean.DataBean.ResultBean>>> getCouponList(int type, String regionCodes, int couponStatus, PageInfo pageInfo) {
        return mApi.getCouponList(body("status", type, "couponTypeCode", regionCodes, "platform", couponStatus,
                "pageNo", pageInfo.getPageNum(), "pageSize", pageInfo.getPageSize()));
    }

    public Observable<TutaiThirdOauthLoginResponseBean> getTutaiPidToken() {
        return mApi.getTutaiPidToken(body("userId", LoginUserUtil.getUserId()));
    }

    /**
     * 领券中心分页（调用方传入页码与每页条数）
     */
    public Observable<BaseResponse<CouponCenterListResponseBean.DataBean>> getCouponCenterData(int pageNumber, int pageSize) {
        return mApi.getCouponCenterData(body("pageNo", pageNumber, "pageSize", pageSize));
    }

    public Observable<BaseResponse<FreeCouponResponseBean.DataBean>> getFreeCouponData(String tutaiProductCode) {
        return mApi.getFreeCouponData(body("couponId", tutaiProductCode));
    }

    public Observable<BaseResponse<CouponItemDetailResponseBean.DataBean>> getCouponDetailData(String id, int type) {
        return mApi.getCouponDetailData(body("couponId", id, "type", type));
    }

    public Observable<BaseResponse<CouponItemDetailResponseBean.DataBean>> getBuyCouponDetailData(String id) {
        return mApi.getBuyCouponDetailData(body("couponId", id));
    }

    /**
     * 下单：总价、价格单位（RMB / POINT）、券 id、数量
     */
    public Observable<BaseResponse<CouponCreateOrderResponseBean.DataBean>> couponCreateOrder(BigDecimal amount, String priceUnit, String couponId, int quantity) {
        return mApi.couponCreateOrder(body("amount", amount.toPlainString(), "priceUnit", priceUnit, "couponId", couponId, "quantity", quantity));
    }

    public Observable<BaseResponse<CouponOrderDetailResponseBean.DataBean>> getCouponOrderDetail(String orderId) {
        return mApi.getCouponOrderDetail(body("orderNo", orderId));
    }

    public Observable<BaseResponse<CouponRefundResponseBean>> applyCouponRefundOrder(String orderId, String cancelReason) {
        return mApi.applyCouponRefundOrder(body("orderNo", orderId, "reason", cancelReason));
    }

    public Observable<BaseResponse<CouponCancelOrderResponseBean>> cancelOrder(String orderId, String cancelReason) {
        return mApi.cancelOrder(body("orderNo", orderId, "reason", cancelReason));
    }

    public Observable<CouponRefundOrderDetailResponse> getRefundDetail(String orderId) {
        return mApi.getRefundDetail(body("orderNo", orderId));
    }
}
