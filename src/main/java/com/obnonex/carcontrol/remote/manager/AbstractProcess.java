package com.obnonex.carcontrol.remote.manager;

import com.obnonex.carcontrol.remote.process.Process;
import com.obnonex.carcontrol.remote.process.ProcessDisposable;
import com.obnonex.carcontrol.remote.process.ProcessEmitter;
import com.obnonex.carcontrol.remote.process.ProcessObserver;

/**
 * 远程指令流程中的一步：订阅后执行，只发出一次结果（成功或失败）。
 */
abstract class AbstractProcess<T> implements Process<T> {

    final ProcessDisposable subscribe(ProcessObserver<? super T> observer) {
        ObserverEmitter<T> emitter = new ObserverEmitter<>(observer);
        observer.onSubscribe(emitter);
        onSubscribe(emitter);
        return emitter;
    }

    private static final class ObserverEmitter<T> implements ProcessEmitter<T>, ProcessDisposable {
        private final ProcessObserver<? super T> observer;
        private volatile boolean disposed;

        ObserverEmitter(ProcessObserver<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public void onSuccess(T t) {
            if (disposed) return;
            disposed = true;
            observer.onProcessSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            if (disposed) return;
            disposed = true;
            observer.onProcessFailed(e);
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
