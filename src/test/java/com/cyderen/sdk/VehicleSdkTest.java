package com.cyderen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.room.Room;

import com.cyderen.sdk.core.net.response.ApiResult;
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;
import com.cyderen.sdk.lbs.journey.db.ScheduleDao;
import com.cyderen.sdk.lbs.journey.db.ScheduleDataBase;
import com.cyderen.sdk.lbs.search.bean.SearchBeanWithExt;
import com.cyderen.sdk.lbs.search.request.NearSearchRequest;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;

/** The vehicle SDK (com.cyderen.sdk): the local schedule store and the LBS near search. */
@RunWith(AppTestRunner.class)
public class VehicleSdkTest {

    private static ScheduleDataEntity entity(String uniqueId, String eventTypes, String name) {
        ScheduleDataEntity e = new ScheduleDataEntity();
        e.uniqueId = uniqueId;
        e.eventTypes = eventTypes;
        e.scheduleName = name;
        return e;
    }

    @Test
    public void unmodifiedSchedulesAreReadAndMarkedAlike() {
        ScheduleDataBase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ScheduleDataBase.class)
                .allowMainThreadQueries().build();
        ScheduleDao dao = db.scheduleDao();
        dao.insert(entity("u1", "1", "公司"));
        dao.insert(entity("u2", "2", "机场"));
        // same uniqueId: the row is replaced, not added
        dao.insert(entity("u1", "1", "新公司"));
        assertEquals(2, dao.getAllScheduleEvent().size());
        assertEquals("新公司", dao.getEvent("u1").scheduleName);

        List<ScheduleDataEntity> unmodified = dao.getAllUnModifyEvent();
        assertEquals(1, unmodified.size());
        assertEquals(unmodified.size(), dao.modifyAllEvent());
        assertEquals(0, dao.getAllUnModifyEvent().size());
        assertEquals(0, dao.deleteEvent("none"));
        assertEquals(1, dao.deleteEvent("u2"));
        db.close();
    }

    @Test
    public void nearSearchSendsTheKeywordsAndReadsThePois() {
        NearSearchRequest request = new NearSearchRequest(31.23, 121.47, "上海市", null, "停车场");
        ApiResult<List<SearchBeanWithExt>> result = request.prepare().blockingFirst();
        assertEquals(2, result.data.size());
        assertEquals("示例大厦停车场", result.data.get(0).name);
        assertEquals("停车场", Backend.get().store.get("lbs.near.keywords"));
    }

    @Test
    public void nearSearchRefusesBadInput() {
        for (Runnable bad : new Runnable[]{
                () -> new NearSearchRequest(31.23, 121.47, "上海市", "", null),
                () -> new NearSearchRequest(91, 121.47, "上海市", null, "停车场"),
                () -> new NearSearchRequest(31.23, 181, "上海市", null, "停车场")}) {
            try {
                bad.run();
                fail();
            } catch (IllegalArgumentException expected) {
                assertTrue(expected.getMessage().length() > 0);
            }
        }
    }
}
