/*
 * Both calls POST a form with one field, data, that holds the caller's prepared string. Each
 * returns an RxJava Observable that performs the request when subscribed.
 */
package com.obnonex.order.api;

import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoteresponse.order.InvoiceResponseBean;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InvoiceService {

    @FormUrlEncoded
    @POST(Constant.INVOICE_LIST_URL)
    Observable<InvoiceResponseBean> getInvocieList(@Field("data") String param);

    @FormUrlEncoded
    @POST(Constant.SEND_INVOICE_EMAIL_URL)
    Observable<BaseResponseBean> sendInvoice2Email(@Field("data") String param);

}
