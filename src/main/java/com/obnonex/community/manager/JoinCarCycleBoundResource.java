/*
 * Joins or leaves a car circle and reports the resulting membership state. The isJoin value given
 * at construction is the current state: when false, createCall sends a join request with the
 * circle id, and when true it sends a cancel request. The server body is discarded, and
 * dataTransform returns a map with carCycleId, the flipped isJoin and the caller's payload, while
 * getDefaultResult returns the same map with isJoin unchanged. The payload is passed through
 * untouched so callers can match the result to what they started.
 */
package com.obnonex.community.manager;

import com.obnonex.base.BaseCommunityResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 加入或退出车圈
 */
class JoinCarCycleBoundResource extends NetworkBoundResource<Map<String, Object>, String> {

    private final SocialDataManager socialDataManager;
    private final String carCycleId;
    private final boolean isJoin;
    /**
     * Opaque value passed back in the result map as is.
     */
    private final Object payload;

    JoinCarCycleBoundResource(SocialDataManager socialDataManager, String carCycleId, boolean isJoin, Object payload) {
        this.socialDataManager = socialDataManager;
        this.carCycleId = carCycleId;
        this.isJoin = isJoin;
        this.payload = payload;
    }

    @Override
    protected Map<String, Object> dataTransform(String s) {
        System.out.println("2 carCycleId:" + carCycleId);
        Map<String, Object> result = new HashMap<>();
        result.put("carCycleId", carCycleId);
        result.put("isJoin", !isJoin);
        result.put("payload", payload);
        return result;
    }

    @Override
    protected Map<String, Object> getDefaultResult() {
        Map<String, Object> result = new HashMap<>();
        result.put("carCycleId", carCycleId);
        // Unlike dataTransform, keeps the state from before the call.
        result.put("isJoin", isJoin);
        result.put("payload", payload);
        return result;
    }

    @Override
    protected Observable<BaseCommunityResponse<String>> createCall() {
        Map<String, String> params = new HashMap<>();
        Observable<BaseCommunityResponse<String>> call;
        // The two requests use different parameter names: "circleId" to join and "id" to cancel.
        if(!isJoin){
            params.put("circleId", carCycleId);
            call = socialDataManager.getCommunityService().joinCarCycle("2", params);
        }else{
            params.put("id", carCycleId);
            call = socialDataManager.getCommunityService().cancelCarCycle("2", params);
        }
        return call;
    }

    @Override
    protected String processResponse(BaseCommunityResponse<String> response) {
        // Ignores the response, so dataTransform always receives an empty string.
        return "";
    }

}
