/*
 * Forwards each formatted log line to a bound observer, splitting long lines into pieces of at
 * most 512 characters. Nothing is forwarded until bindObserver has been called with a non-null
 * observer.
 */
package com.welreria.vehicle.digitalkey.utils;

import com.welreria.vehicle.digitalkey.DKLogsOutputObserver;
import com.renveto.key.log.HiLogConfig;
import com.renveto.key.log.HiLogPrinter;

public class DKUploadPrinter implements HiLogPrinter {

  /**
   * The field is volatile, so an observer bound on one thread is seen by threads that are logging.
   */
  private volatile DKLogsOutputObserver logsOutputObserver;
  private static final int MAX_LEN = 512;

  public DKUploadPrinter() {
  }

  public void bindObserver(DKLogsOutputObserver observer) {
    logsOutputObserver = observer;
  }

  @Override
  public void print(HiLogConfig config, int level, String tag, String printString) {
    if (logsOutputObserver == null) {
      return;
    }

    //拆分日志
    int strLength = printString.length();
    int start = 0;
    int end = MAX_LEN;
    // For example, a 1100-character line gives rollCount 2. The loop sends [0,512) and [512,1024),
    // and the remainder [1024,1100) is sent after it. A line of exactly 1024 characters sends two
    // pieces and skips the remainder step.
    int rollCount = strLength / MAX_LEN;

    if (rollCount > 0) {
      // 每段单独交给宿主
      for (int i = 0; i < rollCount; i++) {
        String sub = printString.substring(start, end);
        logsOutputObserver.onPrint(level, tag, sub);
        start = end;
        end = end + MAX_LEN;
      }
      if (start != strLength) {
        String sub = printString.substring(start, strLength);
        logsOutputObserver.onPrint(level, tag, sub);
      }
    } else {
      logsOutputObserver.onPrint(level, tag, printString);
    }
  }
}
