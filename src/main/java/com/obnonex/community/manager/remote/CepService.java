/*
 * Declares one Retrofit POST that submits a customer lead: each header map entry becomes a request
 * header, and the CepAddCustomerReuest object is converted into the request body.
 */
package com.obnonex.community.manager.remote;

import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.community.manager.data.dto.reuqest.CepAddCustomerReuest;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface CepService {

    static final String ABSOLUTE_KOUAN_ADD_CUSTOMER = "api/public/customer/addCustomer"; //提交个人线索

    @POST(ABSOLUTE_KOUAN_ADD_CUSTOMER)
    Observable<BaseCommunityResponse<String>> cepAddCustomer(@HeaderMap Map<String,Object> params, @Body CepAddCustomerReuest data);

}
