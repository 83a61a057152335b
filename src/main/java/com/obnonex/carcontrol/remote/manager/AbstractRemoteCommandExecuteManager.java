package com.obnonex.carcontrol.remote.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obnonex.carcontrol.home.activity.vehiclemaincontainer.VehicleMainContainerActivity;
import com.obnonex.carcontrol.remote.IRemoteCommandExecuteCallback;
import com.obnonex.carcontrol.remote.IRemoteCommandExecuteManager;
import com.obnonex.carcontrol.remote.RemoteCommandState;
import com.obnonex.carcontrol.remote.RemoteCommandStateListener;
import com.obnonex.carcontrol.remote.process.ProcessDisposable;
import com.obnonex.carcontrol.remote.process.ProcessObserver;
import com.obnonex.carcontrol.remote.request.RemoteCommandRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 远程指令执行管理：随机码 → 校验PIN码 → 下发指令 → 指令状态（MQTT 或轮询），
 * 每一步的状态通知给已注册的监听者。所有实例共用同一份执行状态。
 */
public abstract class AbstractRemoteCommandExecuteManager implements IRemoteCommandExecuteManager {

    /** vin_commandType -> 最新状态 */
    private static final Map<String, RemoteCommandState> sCommandStates = new ConcurrentHashMap<>();
    /** vin_commandType -> 正在执行的流程 */
    private static final Map<String, CommandChain> sRunningChains = new ConcurrentHashMap<>();
    private final List<ListenerHolder> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract int transferCommandTypeToComponent(int commandType);

    protected abstract void executeRandomCodeProcess(@NonNull RemoteCommandRequest request, @NonNull IRemoteCommandExecuteCallback callback);

    protected abstract void executeCheckPinProcess(@NonNull RemoteCommandRequest request, @NonNull String randomCode, @NonNull IRemoteCommandExecuteCallback callback);

    protected abstract void executeCommandProcess(@NonNull RemoteCommandRequest request, @NonNull String pinCode, @NonNull IRemoteCommandExecuteCallback callback);

    protected abstract void executeCommandStatusProcess(@NonNull RemoteCommandRequest request, @NonNull String commandId, @NonNull IRemoteCommandExecuteCallback callback);

    @Override
    public ProcessDisposable executeCommand(RemoteCommandRequest request) {
        CommandChain chain = new CommandChain(request);
        if (!request.onlyCheckPin) {
            sRunningChains.put(key(request.commandVin, request.commandType), chain);
        }
        notifyCommandUpdate(request, new RemoteCommandState(RemoteCommandState.STATE_START,
                request.commandType, request.commandVin, null, request.onlyCheckPin));
        chain.next(new InternalRandomCodeExecuteProcess(this, request, null));
        return chain;
    }

    void notifyCommandUpdate(RemoteCommandRequest request, RemoteCommandState state) {
        if (!state.onlyCheckPin) {
            sCommandStates.put(key(state.commandVin, state.commandType), state);
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> dispatch(request, state));
        } else {
            dispatch(request, state);
        }
    }

    private void dispatch(RemoteCommandRequest request, RemoteCommandState state) {
        for (ListenerHolder holder : listeners) {
            if (holder.accept(state.stateCode)) {
                holder.listener.onCommandStateUpdate(request, state);
            }
        }
    }

    public boolean hasLoadingCommand(String vin) {
        for (RemoteCommandState state : findCommandExecuteState(vin)) {
            if (state.isLoadingState()) return true;
        }
        return false;
    }

    /** 列表中是否有该部件（见 {@link #transferCommandTypeToComponent}）正在执行的指令 */
    public boolean isLoadingComponent(List<RemoteCommandState> states, int component, String vin) {
        if (states == null) return false;
        for (RemoteCommandState state : states) {
            if (state != null && TextUtils.equals(state.commandVin, vin) && state.isLoadingState()
                    && transferCommandTypeToComponent(state.commandType) == component) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RemoteCommandState findCommandExecuteState(int commandType, String commandVin) {
        return sCommandStates.get(key(commandVin, commandType));
    }

    @Override
    public List<RemoteCommandState> findCommandExecuteState(String vin) {
        List<RemoteCommandState> result = new ArrayList<>();
        for (RemoteCommandState state : sCommandStates.values()) {
            if (TextUtils.equals(state.commandVin, vin)) result.add(state);
        }
        return result;
    }

    /** 取消该车辆上正在执行的该类指令 */
    public void cancelCommand(int commandType, String vin) {
        CommandChain chain = sRunningChains.get(key(vin, commandType));
        if (chain != null) {
            chain.cancel();
        }
    }

    @Override
    public void cancelAllCommand() {
        for (CommandChain chain : sRunningChains.values()) {
            chain.cancel();
        }
    }

    @Override
    public void registerCommandStateListener(RemoteCommandStateListener listener) {
        registerCommandStateListener(listener, (int[]) null);
    }

    @Override
    public void registerCommandStateListener(RemoteCommandStateListener listener, int... states) {
        unRegisterCommandStateListener(listener);
        listeners.add(new ListenerHolder(listener, states));
    }

    @Override
    public void unRegisterCommandStateListener(RemoteCommandStateListener listener) {
        for (ListenerHolder holder : listeners) {
            if (holder.listener == listener) listeners.remove(holder);
        }
    }

    @Override
    public void release() {
        listeners.clear();
    }

    private static String key(String vin, int commandType) {
        return vin + "_" + commandType;
    }

    private static final class ListenerHolder {
        final RemoteCommandStateListener listener;
        final int[] states;

        ListenerHolder(RemoteCommandStateListener listener, int[] states) {
            this.listener = listener;
            this.states = states;
        }

        boolean accept(int stateCode) {
            if (states == null || states.length == 0) return true;
            for (int s : states) {
                if (s == stateCode) return true;
            }
            return false;
        }
    }

    /** 一条指令的执行链 */
    private final class CommandChain implements ProcessDisposable {
        final RemoteCommandRequest request;
        private ProcessDisposable current;
        private volatile boolean disposed;

        CommandChain(RemoteCommandRequest request) {
            this.request = request;
        }

        <T> void next(AbstractProcess<T> process) {
            if (disposed) return;
            current = process.subscribe(new ProcessObserver<T>() {
                @Override
                public void onSubscribe(@NonNull ProcessDisposable d) {
                    current = d;
                }

                @Override
                public void onProcessSuccess(@NonNull T t) {
                    onStepSuccess(process, t);
                }

                @Override
                public void onProcessFailed(@NonNull Throwable e) {
                    complete();
                }
            });
        }

        private void onStepSuccess(AbstractProcess<?> process, Object result) {
            if (process instanceof InternalRandomCodeExecuteProcess) {
                next(new InternalCheckPinExecuteProcess(AbstractRemoteCommandExecuteManager.this, request, (String) result));
            } else if (process instanceof InternalCheckPinExecuteProcess) {
                if (request.onlyCheckPin) {
                    complete();
                } else {
                    next(new InternalCommandExecuteProcess(AbstractRemoteCommandExecuteManager.this, request, (String) result));
                }
            } else if (process instanceof InternalCommandExecuteProcess) {
                String commandId = (String) result;
                if (VehicleMainContainerActivity.sCurrentVinUseMqtt) {
                    next(new InternalMQTTCommandStatusProcess(AbstractRemoteCommandExecuteManager.this, request, null, commandId));
                } else {
                    next(new InternalCommandStatusProcess(AbstractRemoteCommandExecuteManager.this, request, null, commandId));
                }
            } else {
                notifyCommandUpdate(request, (RemoteCommandState) result);
                complete();
            }
        }

        private void complete() {
            if (disposed) return;
            disposed = true;
            String chainKey = key(request.commandVin, request.commandType);
            if (sRunningChains.get(chainKey) == this) sRunningChains.remove(chainKey);
            RemoteCommandState last = findCommandExecuteState(request.commandType, request.commandVin);
            notifyCommandUpdate(request, request.onlyCheckPin
                    ? new RemoteCommandState(RemoteCommandState.STATE_COMPLETED,
                    request.commandType, request.commandVin, null, true)
                    : new RemoteCommandState(RemoteCommandState.STATE_COMPLETED,
                    request.commandType, request.commandVin, null, last == null ? null : last.commandId));
        }

        void cancel() {
            if (disposed) return;
            if (current != null) current.dispose();
            disposed = true;
            String chainKey = key(request.commandVin, request.commandType);
            if (sRunningChains.get(chainKey) == this) sRunningChains.remove(chainKey);
            notifyCommandUpdate(request, new RemoteCommandState(RemoteCommandState.STATE_CANCELED,
                    request.commandType, request.commandVin, null));
        }

        @Override
        public void dispose() {
            cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
