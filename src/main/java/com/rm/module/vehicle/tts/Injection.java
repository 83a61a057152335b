package com.rm.module.vehicle.tts;

import com.cyderen.sdk.audioclone.service.AudioCloneService;
import com.rm.module.vehicle.tts.data.source.TTSDataSource;
import com.rm.module.vehicle.tts.data.source.TTSRepository;

/**
 * 提供声音复刻页面所用的数据源
 */
public final class Injection {

    private Injection() {
    }

    public static TTSDataSource provideTTSDataSource() {
        return new TTSRepository(AudioCloneService.getInstance());
    }
}
