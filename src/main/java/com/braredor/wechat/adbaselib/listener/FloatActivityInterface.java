package com.braredor.wechat.adbaselib.listener;

/**
 * Marker for a host of the floating ad window.
 */
public interface FloatActivityInterface {
}
