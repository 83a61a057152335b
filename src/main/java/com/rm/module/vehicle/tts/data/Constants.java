/*
 * Shared constants for the voice-cloning module: OEM and brand codes, limits such as the cap of 5
 * voices, the ambient-noise threshold and check interval, the recording count, prompt pinyin
 * markers, voice status strings and server result codes that presenters compare against converted
 * error codes.
 */
package com.rm.module.vehicle.tts.data;

import com.rm.lib.carcontrolbanma.CarControlBMSDK;

/**
 * BRAND_CODE is not a compile-time constant, so it is read from the SDK's params supplier once,
 * when this interface is first initialized, and then stays fixed; the SDK must be ready before any
 * code reads it. The literal fields are inlined into callers instead.
 */
public interface Constants {

    /**
     * OEM代码
     */
    String OEM_CODE = "SMPV";
    /**
     * 品牌代码
     */
    String BRAND_CODE = CarControlBMSDK.getInstance().getParamsSupplier().supplyBMBrand();
    /**
     * 最大音色数量
     */
    int MAX_VOICE_SIZE = 5;

    /**
     * 最小环境噪音分贝值
     */
    int MIN_NOISE_VALUE = 50;

    /**
     * 环境噪音检测间隔
     */
    int NOISE_CHECK_INTERVAL = 3;

    /**
     * 音频录制次数
     */
    int AUDIO_RECORD_TIMES = 20;

    /**
     * 提示词拼音特殊符号
     */
    String AUDIO_PINYIN_SPECIAL_CHARACTER = "$";

    /**
     * 提示词拼音发音标签-开始
     */
    String AUDIO_HINT_MARKER_START = "<mark>";

    /**
     * 提示词拼音发音标签-结束
     */
    String AUDIO_HINT_MARKER_END = "</mark>";


    /**
     * 音色状态-创建中
     */
    String STATUS_CREATING = "CREATING";

    /**
     * 音色状态-已创建
     */
    String STATUS_ACTIVE = "ACTIVE";

    /**
     * 音色状态-失败
     */
    String STATUS_FAILED = "FAILED";

    /**
     * 音色状态-已下载
     */
    String STATUS_DOWNLOADED = "DOWNLOADED";

    /**
     * 音色状态-已激活未下载
     */
    String STATUS_ACTIVATED = "ACTIVATED";

    /**
     * 音色状态-激活中
     */
    String STATUS_ACTIVATING = "ACTIVATING";

    /**
     * 校验语音结果：命名重复
     */
    int VOICE_NAME_DUPLICATE = -100102;

    /**
     * 校验语音结果：参数有误
     */
    int CHECK_VOICE_PARAM_INVALID = -1001;

    /**
     * 校验语音结果：声音重复
     */
    int CHECK_VOICE_RESULT_REPEAT = -5003;
}
