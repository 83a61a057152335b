package com.obnonex.carcontrol.home.guide.util;

import com.obnonex.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.obnonex.carcontrol.home.bean.ACCommandInfo;
import com.obnonex.carcontrol.home.bean.CommandInfo;
import com.obnonex.carcontrol.home.bean.VehicleCommandState;
import com.obnonex.carcontrol.home.bean.VehicleFunctionState;
import com.obnonex.carcontrol.home.data.CarStatusData;
import com.obnonex.carcontrol.remote.RemoteCommandState;
import com.obnonex.carcontrol.home.viewbinder.VehicleCommand;
import com.obnonex.carcontrol.remote.manager.VehicleRemoteCommandExecuteManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱车页车控数据：按车辆功能权限生成车控列表与按钮状态
 */
public final class VehicleDataFactory {

    /** 部件、名称、所需功能码 */
    private static final Object[][] COMMANDS = {
            {107, "空调", "2-1-4-3-0"},
            {108, "主驾加热", "2-1-5-1-0"},
            {109, "副驾加热", "2-1-5-2-0"},
            {119, "空气净化", "2-1-6-1-0"},
            {136, "通风", "2-1-7-1-0"},
            {137, "哨兵模式", "2-2-2-10-0"},
            {138, "语音助手", "1-5-1-1-0"},
            {139, "欢迎语", "1-5-2-1-0"},
            {140, "行程", "1-5-3-1-0"},
            {145, "流量", "1-6-1-0-0"},
            {146, "亲友授权", "3-5-3-0-0"},
            {149, "云钥匙", "1-5-1-0-0"},
    };

    /** 顶部按钮：指令类型与所需功能码 */
    private static final Object[][] TOP_COMMANDS = {
            {1000, "2-1-1-4-0"},
            {1001, "2-1-1-3-0"},
            {1002, "2-1-1-2-0"},
            {1003, "2-1-1-1-0"},
            {1004, "1-3-2-0-0"},
    };

    private VehicleDataFactory() {
    }

    public static List<Object> getVehicleCommandList(VehicleRemoteCommandExecuteManager manager, String vin,
                                                     CarLastStatusResponseBean carState, int lastACTemperature) {
        List<Object> list = new ArrayList<>();
        CarStatusData statusData = CarStatusData.getInstance(vin);
        List<RemoteCommandState> states = manager.findCommandExecuteState(vin);
        for (Object[] command : COMMANDS) {
            int component = (int) command[0];
            if (!statusData.hasPermission((String) command[2])) {
                continue;
            }
            CommandInfo info = component == 107
                    ? new ACCommandInfo(component, (String) command[1], lastACTemperature)
                    : new CommandInfo(component, (String) command[1]);
            int state = manager.isLoadingComponent(states, component, vin) ? 2 : 0;
            list.add(new VehicleCommand(info, state));
        }
        if (!list.isEmpty()) {
            list.add(new VehicleCommand(new CommandInfo(2, "更多"), 0));
        }
        return list;
    }

    public static List<VehicleCommandState> getDefaultVehicleCommandStateList() {
        List<VehicleCommandState> list = new ArrayList<>();
        for (Object[] command : TOP_COMMANDS) {
            list.add(new VehicleCommandState((int) command[0], 3));
        }
        return list;
    }

    public static List<VehicleFunctionState> getVehicleFunctionStateList(String vin) {
        CarStatusData statusData = CarStatusData.getInstance(vin);
        List<VehicleFunctionState> list = new ArrayList<>();
        for (Object[] command : TOP_COMMANDS) {
            list.add(new VehicleFunctionState((int) command[0], statusData.hasPermission((String) command[1])));
        }
        return list;
    }
}
