package com.rm.lib.bean.event;

/**
 * 欲改之：
 * <p>
 * 很明显 它是用来接收event（app交互语义事件）的载体；
 */
public interface IEventBean {
}
