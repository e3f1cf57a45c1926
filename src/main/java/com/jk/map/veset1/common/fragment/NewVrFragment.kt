/*
 * Shows VR scenic spots as one list of cities drawn from every province, with each city tagged
 * with its province name. initViewModel obtains HomeVRModel and observes vrLiveData. initView sets
 * up the list and starts the fetch. Each emission goes through initAdapter, which rebuilds
 * listData and hands it to the adapter. AppApplication.vestState decides which of two header views
 * is visible, and non-VIP users also trigger a full-screen ad load whose callbacks only log.
 */
package com.jk.map.veset1.common.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.control.bean.CitySpotModel
import com.jk.map.control.bean.HomeVRSpotModel
import com.jk.map.control.bean.VRModel
import com.jk.map.utils.CommViewUtil
import com.jk.map.utils.SettingUtils
import com.jk.map.veset1.control.adapter.NewVRCityAdapter
import com.jk.map.viewmodel.vr.HomeVRModel
import com.braredor.wechat.adbaselib.advert.LoadAdvert
import com.braredor.wechat.adbaselib.listener.FullAdInterface
import com.ximalife.library.base.BaseFragment
import com.ximalife.library.http.viewmodel.BaseViewModel

class NewVrFragment : BaseFragment(), View.OnClickListener, FullAdInterface {
    var listData = mutableListOf<CitySpotModel>()
    var vrCityNameAdapter: NewVRCityAdapter? = null
    var vrModel: VRModel? = null
    /**
     * Assigned only in initViewModel and used at the end of initView, so initViewModel must run
     * first.
     */
    private lateinit var homeVRModel: HomeVRModel
    var homeVRSpotModel: MutableList<HomeVRSpotModel> = mutableListOf()
    var loadAdvert: LoadAdvert? = null

    override fun getLayoutResource(): Int {
        return R.layout.fragment_new_vr
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadAdvert = LoadAdvert(activity);
        if (!SettingUtils.isVip() ) {
            loadAdvert!!.fullAdInterface = this
            loadAdvert!!.loadNewFullAlert(2)
        }
        // A vestState of 1 shows img_vr and hides vr_layout; any other value does the reverse.
        // Both views get this fragment as their click listener.
        if (AppApplication.vestState == 1){
            requireView().findViewById<ImageView>(R.id.img_vr).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.vr_layout).visibility = View.GONE
        }else{
            requireView().findViewById<ImageView>(R.id.img_vr).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vr_layout).visibility = View.VISIBLE
        }
        requireView().findViewById<LinearLayout>(R.id.vr_layout).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.img_vr).setOnClickListener(this)

        vrCityNameAdapter = NewVRCityAdapter(listData)
        vrCityNameAdapter!!.addFooterView(CommViewUtil.createFooterView(lContext))
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = vrCityNameAdapter
        homeVRModel.getVRScenicSpotData()
    }

    override fun initViewModel(): BaseViewModel {
        homeVRModel = getViewModel(HomeVRModel::class.java)
        homeVRModel.vrLiveData.observe(this, object : Observer<VRModel?> {
            override fun onChanged(liveDataModel: VRModel?) {
                vrModel = liveDataModel
                initAdapter(vrModel!!)
            }

        })
        return homeVRModel
    }

    fun initAdapter(vrModel: VRModel) {
        homeVRSpotModel = vrModel.provinces
        listData.clear()
        // The loop variable shadows the field of the same name, so inside the loop homeVRSpotModel
        // is the current province.
        for (homeVRSpotModel in homeVRSpotModel) {
            for (citySpotModel in homeVRSpotModel.list) {
                // This changes the city objects of the emitted model itself, so the model's own
                // lists carry the province name too.
                citySpotModel.cityName = homeVRSpotModel.name
            }
            // listData was cleared above, so a repeated emission shows each city once.
            listData.addAll(homeVRSpotModel.list)
        }
        vrCityNameAdapter!!.setList(listData)

        // Logs any repeated cities; nothing else reads the result.
        Log.e("testID", getDuplicates(listData).toString() + "=========")
    }

    override fun onClick(v: View?) {

    }

    /**
     * Compares each element with every later one using equals and adds the later one on each
     * match, so an item that occurs k times is reported k(k-1)/2 times. Example: [A, B, A, A]
     * gives i=0 adding A twice and i=2 adding A once, for three entries in all.
     */
    fun getDuplicates(list: List<CitySpotModel>): List<CitySpotModel> {
        val duplicates: MutableList<CitySpotModel> = ArrayList()
        // For an empty or one-element list, size is -1 or 0, so the loop never runs and the result
        // is empty.
        val size = list.size - 1
        var i = 0
        while (i < size) {
            for (j in list.size - 1 downTo i + 1) {
                if (list[j] == list[i]) {
                    duplicates.add(list[j])
                }
            }
            i++
        }
        return duplicates
    }



    override fun onVideoReady() {
        Log.e("ad", "==========onVideoReady=====")
    }

    override fun onFaile() {
        Log.e("ad", "==========onFaile=====")
    }

    override fun onADClosed() {
        Log.e("ad", "==========onADClosed=====")
    }

    override fun onADComplete() {
        Log.e("ad", "==========onADComplete=====")
    }
}
