package com.obnonex.charge.share.event;

/**
 * 返回地图（事件码 458768）
 */
public class BackMapEvent {
}
