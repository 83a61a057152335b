/*
 * Works out the device ABI name from two probes: the CPU family read from libc's ELF machine
 * field, and the process bitness, inferred from the path where the class loader finds the runtime
 * library. getAbiName maps the pair to arm, arm64, x86 or x86_64.
 */
package security.core;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;

public class AbiDetector {
    private static final int ELF_MACHINE_X86 = 3;

    private static final int ELF_MACHINE_ARM = 40;

    /**
     * Reads the ELF machine byte of libc (x86: 3, arm: 40).
     *
     * @return "x86" or "arm", defaults to "arm"
     */
    public static String detectMachineAbi() {
        // Kept on any read failure, so errors report arm.
        String abi = "arm";
        File elf = new File("/system/lib/libc.so");
        try {
            RandomAccessFile raf = new RandomAccessFile(elf, "r");
            // Offset 18 is the ELF e_machine field; reading one byte gets its low byte, which is
            // enough to tell 3 from 40.
            raf.seek(18);
            int elf_machine = raf.read();
            raf.close();
            switch (elf_machine) {
                case ELF_MACHINE_X86:
                    abi = "x86";
                    break;
                case ELF_MACHINE_ARM:
                    abi = "arm";
                    break;
                // Also reached when read returns -1 because the file ends before offset 18.
                default:
                    abi = "arm";
                    DebugLog.warn("get machine abi error, try arm");
                    break;
            }
        } catch (Exception e) {
            DebugLog.warn("get machine abi error, try arm");
        }
        return abi;
    }

    public static String detectProcessBitness(Context context) {
        String bitness = "32";
        try {
            String libName = "art";
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                libName = "dvm";
            }

            ClassLoader classLoader = context.getClassLoader();
            Method findLibraryMethod = ClassLoader.class.getDeclaredMethod("findLibrary", String.class);
            Object libPath = findLibraryMethod.invoke(classLoader, libName);
            // A path like /system/lib64/libart.so matches and means 64-bit; a null path or any
            // exception leaves 32.
            if (libPath != null && libPath.toString().contains("64/lib" + libName)) {
                bitness = "64";
            }
        } catch (Exception e) {
            DebugLog.warn("get process error, try 32 bit!");
        }
        return bitness;
    }

    public static boolean isElf32File(String path) {
        boolean bRet = false;
        try {
            RandomAccessFile raf = new RandomAccessFile(path, "r");
            // Offset 4 is the ELF class byte, which is 1 for 32-bit files; missing or unreadable
            // files give false.
            raf.seek(4);
            int bit = raf.read();
            raf.close();
            if (bit == 1) {
                bRet = true;
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        return bRet;
    }

    public static String getAbiName(Context context) {
        String machineAbi = detectMachineAbi();
        String processBit = detectProcessBitness(context);

        // Example: machine byte 40 plus a lib64 runtime path gives arm and 64, so arm64.
        if (machineAbi.equals("arm")) {
            return processBit.equals("32") ? "arm" : "arm64";
        } else {
            return processBit.equals("32") ? "x86" : "x86_64";
        }
    }
}
