package com.obnonex.charge.own.util.anyue;

import com.obnonex.charge.own.cmd.AnYueChangingPileMessage;
import com.obnonex.charge.own.cmd.CommonResponseMessage;
import com.obnonex.charge.own.cmd.ReadPileStatusResponseMessage;
import com.obnonex.charge.own.cmd.ReadTotalChargeResponseMessage;
import com.obnonex.charge.own.cmd.StopChargeResponseMessage;
import com.obnonex.charge.own.cmd.SyncTimeResponseMessage;
import com.welreria.mgbase.data.AnYueResponseMessage;
import com.welreria.mgbase.data.ReadSysInfoResponseMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * 把蓝牙通知拼成完整的帧，校验通过后按命令解析为应答并发到 EventBus；校验不过的帧丢弃
 */
public class AnYueChangingPileMessageParser {

    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    @Subscribe
    public void onAnYueChangingPileMessage(AnYueChangingPileMessage message) {
        if (message.getData() == null) {
            return;
        }
        pending.write(message.getData(), 0, message.getData().length);
        byte[] data = pending.toByteArray();
        int start = 0;
        while (true) {
            while (start < data.length && data[start] != AnYueChangingPileCmdUtil.FRAME_HEAD) {
                start++;
            }
            if (data.length - start < AnYueChangingPileCmdUtil.HEAD_LENGTH + 1) {
                break;
            }
            int length = (data[start + 2] & 0xFF) | (data[start + 3] & 0xFF) << 8;
            int end = start + AnYueChangingPileCmdUtil.HEAD_LENGTH + length;
            if (end >= data.length) {
                break;
            }
            if (AnYueChangingPileCmdUtil.checksum(data, start + 1, end - start - 1) == data[end]) {
                AnYueResponseMessage response = parse(data[start + 1], Arrays.copyOfRange(data, start + AnYueChangingPileCmdUtil.HEAD_LENGTH, end));
                EventBus.getDefault().post(response);
                start = end + 1;
            } else {
                start++;
            }
        }
        pending.reset();
        pending.write(data, start, data.length - start);
    }

    static AnYueResponseMessage parse(byte cmd, byte[] body) {
        switch (cmd) {
            case AnYueChangingPileCmdUtil.CMD_READ_SYS_INFO:
                return new ReadSysInfoResponseMessage(body);
            case AnYueChangingPileCmdUtil.CMD_READ_PILE_STATUS:
                return new ReadPileStatusResponseMessage(body);
            case AnYueChangingPileCmdUtil.CMD_READ_TOTAL_CHARGE:
                return new ReadTotalChargeResponseMessage(body);
            case AnYueChangingPileCmdUtil.CMD_STOP_CHARGE:
                return new StopChargeResponseMessage(body);
            case AnYueChangingPileCmdUtil.CMD_SYNC_TIME:
                return new SyncTimeResponseMessage(body);
            default:
                return new CommonResponseMessage(body);
        }
    }
}
