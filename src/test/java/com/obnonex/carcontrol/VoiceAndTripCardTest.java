package com.obnonex.carcontrol;

import static com.obnonex.carcontrol.CarControlTestSupport.nextStartedActivity;
import static com.obnonex.carcontrol.CarControlTestSupport.waitUntil;
import static com.obnonex.carcontrol.DataFlowTest.card;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;
import com.cyderen.sdk.lbs.journey.db.ScheduleDataBase;
import com.rm.module.vehicle.schedule.activity.ScheduleActivity;
import com.rm.module.vehicle.tts.guide.TTSGuideActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The vehicle page's voice (138) and trip (140) cards reach their screens through the vehicle service
 * (/mgCarControl/service): the voice clone (its guide page on a first visit) and the schedules the SDK's store holds.
 */
@RunWith(AppTestRunner.class)
public class VoiceAndTripCardTest {

    @Test
    public void voiceOpensTheVoiceCloneAndTripListsTheStoredSchedules() {
        FragmentActivity vehiclePage = VehicleRemoteCommandTest.openVehiclePage();
        ScheduleDataEntity pickUp = new ScheduleDataEntity();
        pickUp.uniqueId = "u1";
        pickUp.scheduleName = "接机";
        pickUp.scheduleAddr = "浦东国际机场";
        ScheduleDataBase.getInstance(RuntimeEnvironment.getApplication()).scheduleDao().insert(pickUp);
        RecyclerView cards = vehiclePage.findViewById(R.id.rv_v_command);

        waitUntil(() -> card(cards, 138) != null);
        card(cards, 138).performClick();
        assertEquals(TTSGuideActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        waitUntil(() -> card(cards, 140) != null);
        card(cards, 140).performClick();
        ScheduleActivity schedules = Robolectric.buildActivity(ScheduleActivity.class, nextStartedActivity()).setup().get();
        RecyclerView list = schedules.findViewById(com.rm.module.vehicle.schedule.R.id.recycler_schedule);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("接机", text(row, com.rm.module.vehicle.schedule.R.id.tv_schedule_name));
        assertEquals("浦东国际机场", text(row, com.rm.module.vehicle.schedule.R.id.tv_schedule_address));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
