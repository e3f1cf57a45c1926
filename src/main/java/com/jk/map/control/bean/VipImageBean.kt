/*
 * Holds one image URL, empty until something assigns it.
 */
package com.jk.map.control.bean

class VipImageBean {
    var url=""
}
