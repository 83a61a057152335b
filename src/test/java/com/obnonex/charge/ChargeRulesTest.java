package com.obnonex.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.obnonex.charge.own.HomePile;
import com.obnonex.charge.own.activity.ChargeListActivity;
import com.obnonex.charge.own.cmd.AnYueChangingPileMessage;
import com.obnonex.charge.own.util.ChargePreferenceCenter;
import com.obnonex.charge.own.util.anyue.AnYueChangingPileCmdUtil;
import com.obnonex.charge.own.util.anyue.AnYueChangingPileMessageParser;
import com.obnonex.charge.own.util.anyue.bluetooth.BleDeviceManager;
import com.obnonex.charge.share.activity.ChargeEvaluationActivity;
import com.obnonex.charge.share.activity.PaySettingActivity;
import com.obnonex.charge.share.activity.PileDetailActivity;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.data.ReadSysInfoResponseMessage;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ch.ielse.view.SwitchView;

/** Charging's rules: rating needs stars, pay setting's cancel and refusal, error answers, the pile's frames, bound piles. */
@RunWith(AppTestRunner.class)
public class ChargeRulesTest {

    @Before
    public void logIn() {
        new ChargeTest().logIn();
    }

    @Test
    public void ratingWithoutStarsIsNotSent() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("string_orderId", "O9002");
        bundle.putString("string_chargingStationId", "S1002");
        RouterManager.navigation("/charge/ChargeEvaluationActivity", bundle);
        ChargeEvaluationActivity rate = ChargeTest.started(null, ChargeEvaluationActivity.class);
        ((EditText) rate.findViewById(R.id.et_evaluation)).setText("没打星");
        rate.findViewById(R.id.btn_publish).performClick();

        assertTrue(ChargeTest.await(() -> "请打星评价后再提交，谢谢！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/comment/1.0/queryCommentLabel")));
        assertFalse(Backend.get().received.stream().anyMatch(r -> r.contains("/comment/1.0/addCommonComment") && r.contains("O9002")));
        assertFalse(rate.isFinishing());
    }

    @Test
    public void paySettingCancelSendsNothingAndARefusalShowsItsMessage() throws Exception {
        int sent = Backend.get().received.size();
        RouterManager.navigation("/charge/PaySettingActivity");
        PaySettingActivity pay = ChargeTest.started(null, PaySettingActivity.class);
        SwitchView sw = pay.findViewById(R.id.sv_sencondary_pwd);
        sw.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(sw.isOpened());
        assertFalse(Backend.get().received.subList(sent, Backend.get().received.size()).stream()
                .anyMatch(r -> r.contains("/pay/1.0/getAgreementRedirectUrl")));

        // no car bound: the server refuses, the message shows and nothing opens
        sw.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(ChargeTest.await(() -> "请先绑定车辆".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(org.robolectric.Shadows.shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void anUnknownStationShowsTheServersMessage() throws Exception {
        PileDetailActivity detail = ChargeTest.openDetail("S404");
        assertTrue(ChargeTest.await(() -> "电站不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_pile_name)).getText().toString());
    }

    /** Collects what the parser posts. */
    public static class Replies {
        final List<ReadSysInfoResponseMessage> got = new ArrayList<>();

        @Subscribe
        public void on(ReadSysInfoResponseMessage message) {
            got.add(message);
        }
    }

    @Test
    public void pileFramesAreJoinedAcrossNotificationsAndBadOnesDropped() {
        AnYueChangingPileMessageParser parser = new AnYueChangingPileMessageParser();
        Replies replies = new Replies();
        EventBus.getDefault().register(parser);
        EventBus.getDefault().register(replies);
        HomePile pile = new HomePile("AA:BB:CC:DD:EE:02", "AY2021000002", (byte) 8);
        byte[] frame = AnYueChangingPileCmdUtil.buildMessage(AnYueChangingPileCmdUtil.CMD_READ_SYS_INFO, pile.sysInfoBody());
        byte[] bad = frame.clone();
        bad[bad.length - 1]++;

        EventBus.getDefault().post(new AnYueChangingPileMessage(bad));
        // MTU 20: the frame arrives in pieces
        for (int i = 0; i < frame.length; i += 20) {
            EventBus.getDefault().post(new AnYueChangingPileMessage(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20))));
        }
        assertEquals(1, replies.got.size());
        assertEquals("AY2021000002", replies.got.get(0).getPileNo());
        assertEquals(8, replies.got.get(0).getPileStatus());
        assertEquals(1_700_000_000_000L, replies.got.get(0).getPileTime());
    }

    @Test
    public void aPileThatDoesNotAnswerCountsAsNotCharging() throws Exception {
        HomePile pile = new HomePile("AA:BB:CC:DD:EE:03", "AY2021000003", (byte) 6);
        BleDeviceManager.connect2Device(RuntimeEnvironment.getApplication(), pile.device);
        pile.accept(BleDeviceManager.getGatt());
        RouterManager.navigation("/charge/ChargeListAc");
        ChargeListActivity list = ChargeTest.started(null, ChargeListActivity.class);
        TextView state = list.findViewById(R.id.tv_charge_state);
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("充电桩未在充电", state.getText().toString());
        // an answer after the timeout changes nothing
        assertTrue(pile.answer(BleDeviceManager.getGatt()));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("充电桩未在充电", state.getText().toString());
    }

    @Test
    public void boundPilesKeepTheThreeNewestOnceEach() {
        for (int i = 1; i <= 4; i++) {
            ChargePreferenceCenter.setChargBindInfo(new ReadSysInfoResponseMessage(
                    new HomePile("AA:BB:CC:DD:EE:1" + i, "AY202100001" + i, (byte) 0).sysInfoBody()));
        }
        ChargePreferenceCenter.setChargBindInfo(new ReadSysInfoResponseMessage(
                new HomePile("AA:BB:CC:DD:EE:14", "AY2021000014", (byte) 0).sysInfoBody()));
        List<ReadSysInfoResponseMessage> bound = ChargePreferenceCenter.getChargBindInfo();
        assertEquals(3, bound.size());
        assertEquals("AY2021000014", bound.get(0).getPileNo());
        assertEquals("AY2021000012", bound.get(2).getPileNo());
    }
}

