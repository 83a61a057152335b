package com.welreria.mg;

import backend.Backend;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.util.Map;

/**
 * The tests' runner: Robolectric with the app from the manifest (MGApplication, the launcher), and the backend
 * stand-in started once per JVM before the first Application is made, the JVM pointed at it (see {@link Backend#get()}).
 * The backend classes stay outside Robolectric's sandbox so that every test sees the same {@code Backend.get()}.
 * Use: {@code @RunWith(AppTestRunner.class)}; what the app sent: {@code Backend.get().received}.
 */
public class AppTestRunner extends RobolectricTestRunner {

    /** The sandbox set-up whose class loader loads the native library stand-in (libsys_misc) for real. */
    private static String nativeOwner;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        Backend.get();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration config = super.createClassLoaderConfig(method);
        InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(config)
                .doNotAcquirePackage("backend.");
        // A JVM loads a native library into one class loader only. Tests whose settings need another sandbox
        // get MGApplication's System.loadLibrary and Init2's native method as Robolectric's no-ops.
        StringBuilder key = new StringBuilder().append(config.hashCode());
        if (method instanceof RobolectricFrameworkMethod) {
            RobolectricFrameworkMethod m = (RobolectricFrameworkMethod) method;
            key.append(' ').append(m.getSdk().getApiLevel()).append(' ').append(m.isLegacy());
            for (Map.Entry<Class<?>, Object> e : m.getConfiguration().map().entrySet()) {
                if (e.getValue() instanceof Enum) key.append(' ').append(e.getValue());
            }
        }
        synchronized (AppTestRunner.class) {
            if (nativeOwner == null) nativeOwner = key.toString();
        }
        if (!nativeOwner.equals(key.toString())) {
            builder.addInstrumentedClass("com.welreria.mg.MGApplication").addInstrumentedClass("com.calnozo.init.Init2");
        }
        return builder.build();
    }
}
