package security.core;

import dalvik.system.BaseDexClassLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;

public class NativeLoader {
    public static String computeMd5(File file) {
        MessageDigest digest;
        String result = "";
        try {
            byte[] buffer = new byte[1024];
            char[] cArr = new char[]{'M', 'D', '\u0000'};
            cArr[2] = '5';
            digest = MessageDigest.getInstance(new String(cArr));
            FileInputStream in = new FileInputStream(file);
            while (true) {
                int len = in.read(buffer);
                if (len == -1) {
                    break;
                }
                digest.update(buffer, 0, len);
            }
            in.close();
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            logInfo("MD5 Error...", new Object[0]);
            return result;
        }
    }

    public static void loadNativeLibrary(String libraryName) {
        String libraryPath;
        try {
            System.loadLibrary(libraryName);
        } catch (Throwable ex) {
            ex.printStackTrace();
            libraryPath = ((BaseDexClassLoader) NativeLoader.class.getClassLoader()).findLibrary(libraryName);
            if (libraryPath != null) {
                logInfo("libPath %s md5 %s", libraryPath, computeMd5(new File(libraryPath)));
            } else {
                logInfo(String.format("%s is not found", libraryName), new Object[0]);
            }
            throw ex;
        }
    }

    public static void logInfo(String msg, Object... args) {
        String log = String.format(msg, args);
        ReflectionInvoker.invokeStatic("android.util.Log", "i", new Class[]{String.class, String.class}, new Object[]{"SDLog", log});
    }

    public static boolean isX86Runtime() {
        return getCpuAbi().contains("x86") || hasHoudiniLibrary();
    }

    private static String getCpuAbi() {
        String abi;
        try {
            String systemPropertiesClass = "android.os.SystemProperties";
            Class<?> clazz = Class.forName(systemPropertiesClass);
            Method getString = clazz.getDeclaredMethod("get", new Class[]{String.class});
            abi = (String) getString.invoke(clazz, new Object[]{"ro.product.cpu.abi"});
            DebugLog.info("running on [%s] runtime", abi);
            return abi;
        } catch (Exception e) {
            DebugLog.warn("get cpu abi error, try to load armeabi-v7a so!");
            abi = "armeabi-v7a";
            return abi;
        }
    }

    private static boolean hasHoudiniLibrary() {
        boolean found = false;
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line;
            do {
                line = bufferedReader.readLine();
                if (line == null) {
                    return found;
                }
            } while (!line.contains("libhoudini.so"));
            found = true;
            return found;
        } catch (Exception e) {
            DebugLog.warn("find libhoudini.so error, try to load armeabi-v7a so!");
            return found;
        }
    }
}
