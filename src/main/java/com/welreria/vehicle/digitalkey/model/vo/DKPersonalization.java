/*
 * Immutable holder of one digital key's personalization settings: an id, the key's type and owning
 * key id, plus three on/off flags for auto lock, auto unlock and the welcome light. All fields are
 * set once in the constructor, and toString renders them.
 */
package com.welreria.vehicle.digitalkey.model.vo;

public class DKPersonalization {

    /**
     * ID
     */
    public final long id;

    /**
     * 数字钥匙类型
     */
    public final String digitalKeyType;

    /**
     * 所属数字钥匙ID
     */
    public final String digitalKeyId;

    /**
     * 自动锁车：true：开启，false：不开启
     */
    public final boolean isAutoLock;

    /**
     * 自动解锁：true：开启，false：不开启
     */
    public final boolean isAutoUnlock;

    /**
     * 迎宾灯：true：开启，false：不开启
     */
    public final boolean usherStatus;

    /**
     * Stores every argument as given with no null or range checks, so digitalKeyType and
     * digitalKeyId may be null.
     */
    public DKPersonalization(long id, String digitalKeyType, String digitalKeyId, boolean isAutoLock, boolean isAutoUnlock, boolean usherStatus) {
        this.id = id;
        this.digitalKeyType = digitalKeyType;
        this.digitalKeyId = digitalKeyId;
        this.isAutoLock = isAutoLock;
        this.isAutoUnlock = isAutoUnlock;
        this.usherStatus = usherStatus;
    }

    @Override
    public String toString() {
        return "DKPersonalization{" +
            "id=" + id +
            ", digitalKeyType='" + digitalKeyType + '\'' +
            ", digitalKeyId='" + digitalKeyId + '\'' +
            ", isAutoLock=" + isAutoLock +
            ", isAutoUnlock=" + isAutoUnlock +
            ", usherStatus=" + usherStatus +
            '}';
    }
}
