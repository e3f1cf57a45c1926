/*
 * Wraps a single int type that is fixed at construction.
 */
package com.braredor.wechat.adbaselib.model.bean;

public class JkNumBusBean  {

    private int type;

    public JkNumBusBean(int type) {
        this.type = type;
    }
}
