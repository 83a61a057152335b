package com.welreria.mg;

import backend.Backend;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The tests' runner: Robolectric with the app from the manifest (MGApplication, the launcher), and the backend
 * stand-in started once per JVM before the first Application is made, the JVM pointed at it (see {@link Backend#get()}).
 * The backend classes stay outside Robolectric's sandbox so that every test sees the same {@code Backend.get()}.
 * Use: {@code @RunWith(AppTestRunner.class)}; what the app sent: {@code Backend.get().received}.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        Backend.get();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.")
                .build();
    }
}
