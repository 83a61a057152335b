package com.obnonex.community.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.Gson;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.community.manager.api.Resource;
import com.obnonex.community.manager.api.Status;
import com.obnonex.community.manager.data.dto.response.CarCycleTrendsListResponse;
import com.obnonex.community.manager.data.dto.reuqest.CarCycleTrendsListRequest;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.observers.TestObserver;

/** The rules the trends feed rests on: item types, filter and order, the cache, and the error path. */
@RunWith(AppTestRunner.class)
public class FeedRulesTest {

    static SocialDataManager dataManager() {
        return new SocialDataManager(BaseApplication.getAppComponent().getDataManager());
    }

    static CarCycleTrendsListRequest request(String essence, String order) {
        CarCycleTrendsListRequest request = new CarCycleTrendsListRequest();
        request.setBusinessType("1019");
        request.setPage(1);
        request.setLimit(20);
        request.setType(3);
        request.setOrder(order);
        request.setEssenceStatus(essence);
        return request;
    }

    static <T> List<T> await(TestObserver<T> observer, int count) {
        long end = System.currentTimeMillis() + 10_000;
        while (observer.values().size() < count && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return observer.values();
    }

    static CarCycleTrendsListResponse post(long id, int top, String images) {
        return new Gson().fromJson("{\"id\":" + id + ",\"topStatus\":" + top + ",\"imagesUrl\":\"" + images + "\"}",
                CarCycleTrendsListResponse.class);
    }

    @Test
    public void itemTypeFollowsPinningAndPhotoCount() {
        List<SocialCarFriendTrendsViewData> items = new CarCycleTrendsBoundResource(dataManager(), 3, request("0", "0"), "")
                .dataTransform(Arrays.asList(post(1, 1, ""), post(2, 1, ""), post(3, 0, "a"), post(4, 0, "a,b"), post(5, 0, "a,b,c,d")));
        assertEquals(6, items.get(0).getItemType());
        assertFalse("only the last pinned post is marked last", items.get(0).isTopLast());
        assertTrue(items.get(1).isTopLast());
        assertEquals(1, items.get(2).getItemType());
        assertEquals(2, items.get(3).getItemType());
        assertEquals(3, items.get(4).getItemType());
    }

    @Test
    public void essenceFilterComesFromTheServer() {
        List<Resource<List<SocialCarFriendTrendsViewData>>> essence =
                await(dataManager().getSocialTrendsList(request("1", "0"), "3").test(), 2);
        assertEquals(Status.SUCCESS, essence.get(1).status);
        assertEquals(1, essence.get(1).data.size());
        assertEquals(1002L, essence.get(1).data.get(0).getId());
    }

    @Test
    public void theNextLoadShowsTheCachedFirstPageWhileFetching() {
        List<Resource<List<SocialCarFriendTrendsViewData>>> first =
                await(dataManager().getSocialTrendsList(request("0", "0"), "cache-test").test(), 2);
        List<Resource<List<SocialCarFriendTrendsViewData>>> again =
                await(dataManager().getSocialTrendsList(request("0", "0"), "cache-test").test(), 1);
        assertEquals(Status.LOADING, again.get(0).status);
        assertEquals(first.get(1).data.size(), again.get(0).data.size());
    }

    @Test
    public void aFailedCallEndsInErrorNotAnException() {
        Throwable[] error = new Throwable[1];
        dataManager().getSocialTrendsDetail("9999").subscribe(v -> { }, e -> error[0] = e);
        long end = System.currentTimeMillis() + 10_000;
        while (error[0] == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("帖子不存在", error[0].getMessage());
        assertNull(new CarIntentCycleBoundResource(dataManager(), null).getDefaultResult());
    }
}
