/*
 * Mutable holder of a city's image as an Int, plus its name and code.
 */
package com.jk.map.control.bean

class CityTitleBean {
    var cityImg:Int = 0
    var cityName:String = ""
    var cityCode:String = ""
}
