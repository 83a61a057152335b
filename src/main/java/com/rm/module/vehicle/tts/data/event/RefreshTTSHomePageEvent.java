package com.rm.module.vehicle.tts.data.event;

/**
 * 音色列表有变化，声音复刻首页需要刷新
 */
public class RefreshTTSHomePageEvent {
}
