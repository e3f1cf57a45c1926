/*
 * Mutable holder pairing an integer drawable id with intro text.
 */
package com.jk.map.control.bean

/**
 * data : 图文混排
 */

class TxtWithPhotoModel {
    /**
     * Stays 0 until a caller assigns it.
     */
    var drawableId :Int =0
    var intro :String = ""
    constructor()
}
