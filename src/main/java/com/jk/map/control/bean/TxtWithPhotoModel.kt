package com.jk.map.control.bean

/**
 * data : 图文混排
 */

class TxtWithPhotoModel {
    var DrawableId :Int =0
    var Intro :String = ""
    /**
     * No-argument constructor only; callers assign both fields after construction.
     */
    constructor()
}
