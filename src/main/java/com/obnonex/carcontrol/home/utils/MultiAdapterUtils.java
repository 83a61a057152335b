package com.obnonex.carcontrol.home.utils;

import com.obnonex.carcontrol.home.viewbinder.VehicleCommand;
import com.obnonex.carcontrol.reservation.viewbinder.RemoteReservation;

import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 车控列表（MultiTypeAdapter）的查找与刷新
 */
public final class MultiAdapterUtils {

    /** 空调、制冷、制热、通风互斥，同一时间只能开一个 */
    private static final int[] MUTEX_COMPONENTS = {107, 134, 135, 136};

    private MultiAdapterUtils() {
    }

    /** 列表中的位置与对应项 */
    public static class TupleVehicle {
        public final int position;
        public final VehicleCommand command;

        TupleVehicle(int position, VehicleCommand command) {
            this.position = position;
            this.command = command;
        }
    }

    public static TupleVehicle findPositionByComponentType(int componentType, MultiTypeAdapter adapter) {
        if (adapter == null) {
            return null;
        }
        List<?> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof VehicleCommand && ((VehicleCommand) item).getCommandComponent() == componentType) {
                return new TupleVehicle(i, (VehicleCommand) item);
            }
        }
        return null;
    }

    public static void refreshAdapterData(TupleVehicle tupleVehicle, MultiTypeAdapter adapter) {
        if (tupleVehicle != null && adapter != null) {
            adapter.notifyItemChanged(tupleVehicle.position);
        }
    }

    public static void refreshAdapterByReservationMap(Map<Integer, RemoteReservation.ReservationTuple> map, MultiTypeAdapter adapter) {
        if (map == null || adapter == null) {
            return;
        }
        for (Object item : adapter.getItems()) {
            if (item instanceof VehicleCommand) {
                VehicleCommand command = (VehicleCommand) item;
                RemoteReservation.ReservationTuple tuple = map.get(command.getCommandComponent());
                command.setReservation(tuple != null && tuple.reservationEnable);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public static boolean isMutexComponent(int type) {
        for (int component : MUTEX_COMPONENTS) {
            if (component == type) {
                return true;
            }
        }
        return false;
    }

    /** 互斥部件之一开启时，其余不可用；关闭后恢复可用 */
    public static void refreshMutexComponents(int type, int executeState, boolean isOpen, MultiTypeAdapter adapter) {
        if (adapter == null) {
            return;
        }
        for (Object item : adapter.getItems()) {
            if (!(item instanceof VehicleCommand)) {
                continue;
            }
            VehicleCommand command = (VehicleCommand) item;
            if (!isMutexComponent(command.getCommandComponent())) {
                continue;
            }
            if (command.getCommandComponent() == type) {
                command.setCommandState(isOpen ? 1 : 0);
                command.getCommandInfo().setCanUsed(true);
            } else {
                if (isOpen) {
                    command.setCommandState(0);
                }
                command.getCommandInfo().setCanUsed(!isOpen);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** 正在运行的互斥部件，没有时为 -1 */
    public static int findMutexRunningComponent(MultiTypeAdapter adapter) {
        if (adapter == null) {
            return -1;
        }
        for (Object item : adapter.getItems()) {
            if (item instanceof VehicleCommand) {
                VehicleCommand command = (VehicleCommand) item;
                if (isMutexComponent(command.getCommandComponent()) && command.getCommandState() == 1) {
                    return command.getCommandComponent();
                }
            }
        }
        return -1;
    }
}
