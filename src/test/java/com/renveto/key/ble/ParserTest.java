package com.renveto.key.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renveto.key.ble.base.request.BleRequestBody;
import com.renveto.key.ble.base.request.BleRequestPlayLoad;
import com.renveto.key.ble.base.response.BleResponse;
import com.renveto.key.utils.CrcUtils;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** BLE framing (Parser) and the GATT operation queue (CommandPool). */
@RunWith(AppTestRunner.class)
public class ParserTest {

    private static BleRequestBody body(String payloadHex) {
        BleRequestBody body = new BleRequestBody();
        body.setMessageID((byte) 0x02);
        body.setCommonID((byte) 0x05);
        body.setRequest(true);
        BleRequestPlayLoad playLoad = new BleRequestPlayLoad();
        playLoad.setData(payloadHex);
        body.setPlayLoad(playLoad);
        return body;
    }

    @Test
    public void crcIsCcittFalse() {
        assertEquals("29b1", CrcUtils.CRC16_CCITT_FALSE_HEX("123456789".getBytes()));
    }

    @Test
    public void aFrameReadsBackAsItWasSent() {
        List<byte[]> packets = Parser.zipBleCommand(body("0102A0"));
        assertEquals(1, packets.size());
        byte[] frame = packets.get(0);
        assertEquals(0x5A, frame[0]);
        assertEquals(0x10, frame[3]);
        BleResponse response = Parser.getBleResponse(frame, null, null);
        assertEquals(0x02, response.getBody().getMessageID());
        assertEquals(0x05, response.getBody().getCommonID());
        assertEquals("0102A0", response.getBody().getPlayLoad().getData());
        assertTrue(response.isCheckSum());
        // one bit flipped on the way: the checksum no longer matches
        frame[6] ^= 0x01;
        assertFalse(Parser.getBleResponse(frame, null, null).isCheckSum());
    }

    @Test
    public void longCommandsAreSplitIntoFirstMiddleAndLastPackets() {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 400; i++) {
            hex.append(String.format("%02x", i & 0xFF));
        }
        List<byte[]> packets = Parser.zipBleCommand(body(hex.toString()));
        // 402 bytes at 148 a packet
        assertEquals(3, packets.size());
        assertEquals(0x11, packets.get(0)[3]);
        assertEquals(0x12, packets.get(1)[3]);
        assertEquals(0x13, packets.get(2)[3]);
        assertEquals(2, packets.get(2)[4]);
        assertEquals(148 + 7, packets.get(0).length);
    }

    @Test
    public void aBrokenFrameIsNotTakenForTheCarsAnswer() {
        assertTrue(Parser.zipBleCommand(null) == null);
        BleResponse response = Parser.getBleResponse(new byte[]{0x11, 0x00, 0x01, 0x00}, null, null);
        assertFalse(response != null && response.getBody() != null);
    }

    @Test
    public void commandPoolRunsOneOperationAtATimeInOrder() {
        List<String> done = new ArrayList<>();
        UUID uuid = UUID.randomUUID();
        CommandPool pool = new CommandPool(new CommandPool.Executor() {
            @Override
            public boolean setNotification(UUID c, boolean enable) {
                done.add("notify");
                return true;
            }

            @Override
            public boolean read(UUID c) {
                done.add("read");
                return false;
            }

            @Override
            public boolean write(UUID c, byte[] data) {
                done.add("write" + data[0]);
                return true;
            }
        });
        pool.addCommand(CommandPool.Type.setNotification, uuid, null);
        pool.addCommand(CommandPool.Type.write, uuid, new byte[]{1});
        pool.addCommand(CommandPool.Type.read, uuid, null);
        pool.addCommand(CommandPool.Type.write, uuid, new byte[]{2});
        assertEquals(List.of("notify"), done);
        pool.onCommandFinished();
        assertEquals(List.of("notify", "write1"), done);
        // a read that can't start is skipped, the next write goes out
        pool.onCommandFinished();
        assertEquals(List.of("notify", "write1", "read", "write2"), done);
        assertEquals(0, pool.size());
    }

    @Test
    public void aBodyKeepsItsPayloadThroughAParcel() {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeParcelable(body("0102A0"), 0);
        parcel.setDataPosition(0);
        BleRequestBody back = parcel.readParcelable(BleRequestBody.class.getClassLoader());
        parcel.recycle();
        assertEquals("0102A0", back.getPlayLoad().getData());
        assertEquals(0x05, back.getCommonID());
    }

    @Test
    public void aFrameIsWrittenToTheCommandLog() {
        byte[] frame = Parser.zipBleCommand(body("0102A0")).get(0);
        org.robolectric.shadows.ShadowLog.clear();
        com.renveto.key.utils.CmdLogUtils.parseCmd(com.renveto.key.utils.CmdLogUtils.CMD_REQUEST, frame);
        boolean logged = false;
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
            logged |= item.msg.contains("获取车辆信息") && item.msg.contains("Payload[0102A0]");
        }
        assertTrue(logged);
    }
}
