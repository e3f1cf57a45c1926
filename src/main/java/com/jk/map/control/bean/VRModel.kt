package com.jk.map.control.bean

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * data :VR拍摄点的相关实体类
 */
data class VRModel (

        @SerializedName("provinces")
        val provinces: ArrayList<HomeVRSpotModel>) {

}
