/*
 * Declares two Retrofit POST calls that fetch a live-feature switch setting, one for signed-in
 * users and one for visitors, each sending the parameter map as the request body.
 */
package com.obnonex.community.manager.remote;

import com.obnonex.base.BaseCommunityResponse;
import com.obnonex.community.manager.data.dto.response.LiveSwitchResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LiveSwitchService {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL.
     */
    static final String ABSOLUTE_KOUAN_SWITCH_USER_LIST = "/api/control/functioncontrol/user/list"; //用户列表
    static final String ABSOLUTE_KOUAN_SWITCH_VISITOR_LIST = "/api/control/functioncontrol/visitor/list"; //游客列表

    @POST(ABSOLUTE_KOUAN_SWITCH_USER_LIST)
    Observable<BaseCommunityResponse<LiveSwitchResponse>> getLiveSwitchUser(@Body Map<String,Object> params);

    @POST(ABSOLUTE_KOUAN_SWITCH_VISITOR_LIST)
    Observable<BaseCommunityResponse<LiveSwitchResponse>> getLiveSwitchVisitor(@Body Map<String,Object> params);
}
