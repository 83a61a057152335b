package com.renveto.key.ble;

import java.util.LinkedList;
import java.util.UUID;

/**
 * 蓝牙 GATT 操作队列：一次只执行一个操作（设置通知、读、写），上一个完成后再执行下一个
 */
public class CommandPool {

    public enum Type {
        setNotification, read, write
    }

    /** 执行 GATT 操作的一方（蓝牙服务） */
    public interface Executor {
        boolean setNotification(UUID characteristic, boolean enable);

        boolean read(UUID characteristic);

        boolean write(UUID characteristic, byte[] data);
    }

    static class Command {
        final Type type;
        final UUID characteristic;
        final byte[] data;

        Command(Type type, UUID characteristic, byte[] data) {
            this.type = type;
            this.characteristic = characteristic;
            this.data = data;
        }
    }

    private final LinkedList<Command> commands = new LinkedList<>();
    private final Executor executor;
    private boolean executing;

    public CommandPool(Executor executor) {
        this.executor = executor;
    }

    public synchronized void addCommand(Type type, UUID characteristic, byte[] data) {
        commands.add(new Command(type, characteristic, data));
        if (!executing) {
            executeNext();
        }
    }

    /** 上一个操作完成（GATT 回调到达） */
    public synchronized void onCommandFinished() {
        executing = false;
        executeNext();
    }

    public synchronized void clear() {
        commands.clear();
        executing = false;
    }

    public synchronized int size() {
        return commands.size();
    }

    private void executeNext() {
        Command command = commands.poll();
        if (command == null) {
            return;
        }
        boolean started;
        switch (CommandTypeSwitchMap.caseByTypeOrdinal[command.type.ordinal()]) {
            case 1:
                started = executor.setNotification(command.characteristic, true);
                break;
            case 2:
                started = executor.read(command.characteristic);
                break;
            case 3:
                started = executor.write(command.characteristic, command.data);
                break;
            default:
                started = false;
        }
        executing = started;
        if (!started) {
            executeNext();
        }
    }
}
