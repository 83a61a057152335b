/*
 * Decides whether a popup activity may be shown now, checks whether it targets the current user,
 * compares calendar days and extracts zip files into a directory. canShowActivityInfo checks the
 * stored display flags, counters and date limits, then calls isCurrentTimeBetween for the daily
 * time-of-day window. The three isSameDay overloads reduce to the Calendar version, and the other
 * helpers stand alone. The class keeps no mutable state, and every method is static.
 */
package com.obnonex.popup.utils;

import android.text.TextUtils;
import android.util.Log;

import com.obnonex.common.util.LogUtil;
import com.obnonex.popup.entity.ActivityInfoManageBean;
import com.security.inner.enhance.x;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ActivityPopUtils {

    private static final String encodedConfig = "Lw==~TUdQb3AtPg==~ZG93biBsb2FkIG9rfg==~ZG93bmxvYWRQYXRoOg==~c3RhcnQgZG93biBsb2Fkfn5+fn5+fn4yMDA=~dG90YWxTaXplOg==~";

    public ActivityPopUtils() {
    }

    /**
     * Returns false for a null bean; the && chain short-circuits there, so getActivityInfo is
     * never reached. For example, with displayTimes 3 and totalDisplayTimes 3 the cap check fails
     * and the result is false.
     */
    public static boolean canShowActivityInfo(ActivityInfoManageBean activityInfoBean) {
        if (activityInfoBean != null) {
            LogUtil.e("MGPop->", activityInfoBean.getActivityId() + " canShowActivityInfo  ：" + activityInfoBean.toString());
        }

        // The clock is read once so that both validity bounds are compared against the same
        // instant, and both bounds are inclusive.
        long currentTime = System.currentTimeMillis();
        return activityInfoBean != null
                && !activityInfoBean.isNotShowAgain()                                           //该活动是否被彻底关闭，永久关闭
                && !activityInfoBean.isDisplayedThisTime()                                      //当次运行时间内，如果该次活动已经展示过，就不再展示了！
                && activityInfoBean.getTotalDisplayTimes() < activityInfoBean
                .getActivityInfo().getDisplayTimes()                                            //总展示次数大于指定次数，就不再展示
                && activityInfoBean.getTodayDisplayTimes() < activityInfoBean
                .getActivityInfo().getFrequency()                                               //每天展示次数超额，就不展示了
                && currentTime <= activityInfoBean
                .getActivityInfo().getValidTo()                                               //活动不在有效期内，就不展示了
                && currentTime >= activityInfoBean
                .getActivityInfo().getValidFrom()                                             //活动不在有效期内，就不展示了
                && isCurrentTimeBetween(activityInfoBean.getActivityInfo().getEffectTimeStart()
                , activityInfoBean.getActivityInfo().getEffectTimeEnd());                     //如果不在指定的时间范围内则不显示
    }

    /**
     * 当前时间是否满足指定时间范围
     * 目前前面只解析到“13：00:00”
     */
    public static boolean isCurrentTimeBetween(String timeBetweenStart, String timeBetweenEnd) {
        // An empty or null bound means no window can be checked, so the activity is treated as
        // outside it.
        if (TextUtils.isEmpty(timeBetweenStart) || TextUtils.isEmpty(timeBetweenEnd)) {
            return false;
        }
        try {
            // Each bound is prefixed with today's date in the default time zone, so a bound like
            // "09:00:00" becomes today at nine o'clock.
            String dataStrPre = new SimpleDateFormat("yyyy-MM-dd-").format(new Date());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
            Date startTime = dateFormat.parse(dataStrPre + timeBetweenStart);
            Date endTime = dateFormat.parse(dataStrPre + timeBetweenEnd);
            Date currentTime = new Date();
            Log.e("MGPop->", timeBetweenStart + "-startTime:" + startTime.getTime());
            Log.e("MGPop->", timeBetweenEnd + "-endTime:" + endTime.getTime());
            Log.e("MGPop->", "currentTime:" + currentTime.getTime());
            // Both ends are inclusive because after and before are strict. With start "09:00:00"
            // and end "18:00:00", exactly 18:00:00 returns true. If end is earlier than start, as
            // in an overnight window, no time can pass both checks.
            if (currentTime.after(endTime)) {
                return false;
            }
            if (currentTime.before(startTime)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * userLoginState 1 and 2 are matched against effect levels 1 and 2. Levels 3 and 4 both
     * require a non-empty markId equal to the bean's target user id. Any other level, or a null
     * bean, gives false.
     */
    public static boolean isUserMatchActivity(int userLoginState
            , String markId
            , ActivityInfoManageBean managerBean) {
        if (managerBean != null) {
            int activityEffectUserLevel = managerBean.getActivityInfo().getEffectUserLevel();
            //全部用户都有效
            if (activityEffectUserLevel == 0) {
                return true;
            }
            //仅登录用户有效
            else if (activityEffectUserLevel == 1) {
                return userLoginState == 1;
            }
            //仅匿名用户有效
            else if (activityEffectUserLevel == 2) {
                return userLoginState == 2;
            }
            //仅当前登录用户有效
            else if (activityEffectUserLevel == 3 || activityEffectUserLevel == 4) {
                return !TextUtils.isEmpty(markId) && TextUtils.equals(markId, managerBean.getTargetUserId());
            }
        }
        return false;
    }

    /**
     * Return whether the two Calendar's date are same.
     *
     * @return True if the two calendar's date are identical; otherwise False.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        // Compares year, month and day of month as each calendar sees them in its own time zone,
        // so the same instant can differ across zones.
        return cal1 != null && cal2 != null
                && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE);
    }

    /**
     * Return whether the two dates are same day.
     *
     * @param date1 The [date1].
     * @param date2 The [date2].
     * @return True if the two calendar's date are identical; otherwise False.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 != null && date2 != null) {
            // Both dates are interpreted in the device's default time zone.
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);
            return isSameDay(cal1, cal2);
        } else {
            return false;
        }
    }

    /**
     * Return whether the two dates are same day in timeMillis.
     *
     * @param timeMillis1 The [timeMillis1].
     * @param timeMillis2 The [timeMillis2].
     * @return True if the two calendar's date are identical; otherwise False.
     */
    public static boolean isSameDay(long timeMillis1, long timeMillis2) {
        // Zero or negative millis are treated as missing, so an epoch-0 timestamp never matches
        // any day.
        if (timeMillis1 > 0 && timeMillis2 > 0) {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTimeInMillis(timeMillis1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTimeInMillis(timeMillis2);
            return isSameDay(cal1, cal2);
        } else {
            return false;
        }
    }

    /**
     * Returns -1 only when the zip file is null or absent. It returns 0 in every other case,
     * including when an IOException stops extraction partway, so callers cannot tell a full
     * extraction from a partial one.
     */
    public static int unZipFile(File zipFile, String unZipDirPath) {
        if (zipFile == null || !zipFile.exists()) {
            LogUtil.e("MGPop->", "unZipFile 目标文件不存在 !!! ");
            return -1;
        }
        ZipFile zipFileInput = null;
        try {
            LogUtil.e("MGPop->", "-开始解压缩 unZipFile zip文件路径 = " + zipFile.getPath());
            zipFileInput = new ZipFile(zipFile);
            // 解压目标目录的规范路径，用于拒绝跳出该目录的条目
            String canonicalDirPath = new File(unZipDirPath + File.separator).getCanonicalPath() + File.separator;
            //循环解压ziP文件中的每一项
            Enumeration emu = zipFileInput.entries();
            while (emu.hasMoreElements()) {
                ZipEntry entry = (java.util.zip.ZipEntry) emu.nextElement();
                String fileName = entry.getName();
                //文件目录，需要创建对应目录
                if (entry.isDirectory()) {
                    // Drops the trailing separator of a directory entry, so "img/" becomes "img".
                    String rawFileName = fileName.substring(0, fileName.length() - 1);
                    new File(unZipDirPath + File.separator + rawFileName).mkdirs();
                    continue;
                }
                File file = new File(unZipDirPath + File.separator + fileName);
                // A file entry whose resolved path falls outside the canonical target directory is
                // skipped rather than written.
                if (!file.getCanonicalPath().startsWith(canonicalDirPath)) {
                    continue;
                }
                // The parent directories are created here because a zip may list a file without
                // listing its directory entry first.
                file.getParentFile().mkdirs();
                file.createNewFile();

                //将对应的文件流写入对应的文件夹
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // The copy uses a 100 KB buffer and flushes after every chunk.
                    byte[] buf = new byte[1024 * 100];
                    int size = 0;
                    BufferedInputStream bis = new BufferedInputStream(zipFileInput.getInputStream(entry));
                    try {
                        while ((size = bis.read(buf)) != -1) {
                            fos.write(buf, 0, size);
                            fos.flush();
                        }
                    } finally {
                        bis.close();
                    }
                } finally {
                    fos.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e("MGPop->", "unZipFile error = " + e.toString());
        } finally {
            // The zip is closed whether extraction finished or failed, and a failure to close is
            // only printed.
            if (zipFileInput != null) {
                try {
                    zipFileInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    // 实现由加固模块的分发器执行
    public static String download(String filePath, String downLoadUrl) {
        // The result of x.l is cast to String, so any other non-null return type throws
        // ClassCastException.
        return (String) x.l(67108864, filePath, downLoadUrl);
    }
}
