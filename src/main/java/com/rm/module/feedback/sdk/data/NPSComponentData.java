package com.rm.module.feedback.sdk.data;

/**
 * feedback.sdk 与 nps.sdk 是同一份接口，数据沿用 nps.sdk 的定义（页面间以 JSON 传递）
 */
public class NPSComponentData extends com.rm.module.nps.sdk.data.NPSComponentData {
}
