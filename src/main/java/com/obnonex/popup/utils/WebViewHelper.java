/*
 * Warms up the system WebView engine once, when the main thread first goes idle. It reflectively
 * calls WebViewFactory.getProvider and then startYourEngines(true) on the provider it returns. The
 * generic reflection helpers search a class and its superclasses for a declared method, make it
 * accessible and invoke it. They return null on a parameter count mismatch, a missing method or
 * any invocation error, and startChromiumEngine only logs failures.
 */
package com.obnonex.popup.utils;

import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;

import java.lang.reflect.Method;

public class WebViewHelper {

    private static final String WEB_VIEW_FACTORY_CLASS_NAME = "android.webkit.WebViewFactory";
    private static final String FACTORY_METHOD_NAME_GET_PROVIDER = "getProvider";

    public WebViewHelper() {
    }

    /**
     * 提前加载 WebView chromium 内核
     */
    public static void preloadWebView() {
        // Looper.getQueue exists only from API 23, so older devices skip the preload entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    startChromiumEngine();
                    // Returning false removes the idle handler, so the engine start runs only
                    // once.
                    return false;
                }
            });

        }
    }

    static void startChromiumEngine() {
        try {
            Class<?> webViewFactoryClass = Class.forName(WEB_VIEW_FACTORY_CLASS_NAME);
            Object webViewFactory = invokeStaticMethod(webViewFactoryClass
                    , FACTORY_METHOD_NAME_GET_PROVIDER);
            // A null provider means the lookup or the call failed, and then the engine start is
            // skipped.
            if (webViewFactory != null) {
                Log.d("MGPop->", "Start chromium getProvider" + webViewFactory.getClass().getName());
                invokeMethod(webViewFactory, "startYourEngines"
                        , new Class[]{boolean.class}, new Boolean[]{true});
                Log.d("MGPop->", "Start chromium  end");
            }

        } catch (Exception e) {
            Log.e("MGPop->", "Start chromium engine error", e);
        }
    }

    ////////////////////////////////反射方法/////////////////////////////////////////////

    public static <T> T invokeStaticMethod(Class<?> className, String methodName) {
        return invokeStaticMethod(className, methodName, new Class[0], new Object[0]);
    }

    public static <T> T invokeStaticMethod(Class<?> className, String methodName, Class<?>[] paramTypes, Object[] params) {
        // When the type and value arrays differ in length, the method returns null without looking
        // the method up.
        if (paramTypes.length != params.length) {
            return null;
        }
        Method method = getMethod(className, methodName, paramTypes);

        if (method != null) {
            try {
                method.setAccessible(true);
                // The class passed as receiver is ignored when the method is static.
                T finalResult = (T) method.invoke(className, params);
                return finalResult;
            } catch (Exception e) {
                Log.e("MGPop->", "Start chromium engine invokeStaticMethod error " + methodName, e);
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static <T> T invokeMethod(Object receiver, String methodName, Class<?>[] paramTypes, Object[] params) {
        if (paramTypes.length != params.length) {
            return null;
        }
        Method method = getMethod(receiver.getClass(), methodName, paramTypes);

        if (method != null) {
            try {
                method.setAccessible(true);
                T finalResult = (T) method.invoke(receiver, params);
                return finalResult;
            } catch (Exception e) {
                Log.e("MGPop->", "Start chromium engine invokeMethod error " + methodName, e);
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * getDeclaredMethod sees only methods declared on that exact class, private ones included. The
     * recursion therefore walks up the superclass chain to find inherited ones, and it returns
     * null once Object has been passed.
     */
    public static Method getMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        try {
            return cls.getDeclaredMethod(name, parameterTypes);
        } catch (NoSuchMethodException ex) {
            Class<?> superClass = cls.getSuperclass();
            if (superClass != null) {
                return getMethod(superClass, name, parameterTypes);
            }
        }
        return null;
    }
}
