package com.renveto.key.log;

import android.util.Log;

/*
 * Android Log 输出手机控制台
 */
public class HiConsolePrinter implements HiLogPrinter {
    /**
     * A null printString throws at length(). If MAX_LEN were 1000, 2500 characters give countOfSub
     * 2, and the remaining 500 are printed after the loop, each piece as its own line.
     */
    @Override
    public void print(HiLogConfig config, int level, String tag, String printString) {
        //日志的最大长度
        int MAX_LEN = HiLogConfig.MAX_LEN;
        int length = printString.length();
        int countOfSub = length / MAX_LEN;
        if (countOfSub > 0) {
            int index = 0;
            for (int i = 0; i < countOfSub; i++) {
                Log.println(level, tag, printString.substring(index, index + MAX_LEN));
                index += MAX_LEN;
            }
            if (index != length) {
                Log.println(level, tag, printString.substring(index, length));
            }
        } else {
            Log.println(level, tag, printString);
        }
    }
}
