package com.renveto.key.log;

import android.util.Log;

/*
 * Android Log 输出手机控制台
 */
public class HiConsolePrinter implements HiLogPrinter {
    /**
     * A null printString throws at length(). If MAX_LEN were 1000, 2500 characters give countOfSub
     * 2, and the remaining 500 are appended after the loop.
     */
    @Override
    public void print(HiLogConfig config, int level, String tag, String printString) {
        //日志的最大长度
        int MAX_LEN = HiLogConfig.MAX_LEN;
        int length = printString.length();
        int countOfSub = length / MAX_LEN;
        if (countOfSub > 0) {
            StringBuilder sub = new StringBuilder();
            int index = 0;
            for (int i = 0; i < countOfSub; i++) {
                sub.append(printString, index, index + MAX_LEN);
                index += MAX_LEN;
            }
            if (index != length) {
                sub.append(printString, index, length);
            }
            Log.println(level, tag, sub.toString());
        } else {
            Log.println(level, tag, printString);
        }
    }
}
