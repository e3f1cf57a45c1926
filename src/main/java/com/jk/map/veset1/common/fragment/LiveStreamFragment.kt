/*
 * Shows a two-column grid of live-stream entries, flattened from every province the view model
 * reports. initViewModel obtains HomeLiveModel and subscribes to its LiveData; initView then
 * builds the grid and asks the model to fetch. Each emission is flattened into listData and pushed
 * to the adapter. For non-VIP users a full-screen ad is requested with this fragment as its
 * listener, and its callbacks only log.
 */
package com.jk.map.veset1.common.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jk.map.R
import com.jk.map.control.adapter.HomeLiveDataAdapter
import com.jk.map.control.bean.ListLiveModel
import com.jk.map.control.bean.LiveDataModel
import com.jk.map.utils.SettingUtils
import com.jk.map.viewmodel.live.HomeLiveModel
import com.braredor.wechat.adbaselib.advert.LoadAdvert
import com.braredor.wechat.adbaselib.listener.FullAdInterface
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ximalife.library.base.BaseFragment
import com.ximalife.library.http.viewmodel.BaseViewModel

class LiveStreamFragment : BaseFragment(), View.OnClickListener, FullAdInterface {

    /**
     * Assigned only in initViewModel, yet initView reads it, so initViewModel has to run first or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var homeLiveModel : HomeLiveModel
    var listData = mutableListOf<ListLiveModel>()
    /**
     * Set in initView; the observer dereferences it with !!, so emissions must arrive after
     * initView has run.
     */
    var homeGlobalAdapter: HomeLiveDataAdapter? = null
    var loadAdvert: LoadAdvert? = null

    override fun getLayoutResource(): Int {
        return R.layout.fragment_livestream
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadAdvert = LoadAdvert(activity);
        // VIP users get no ad load and no ad callbacks.
        if (!SettingUtils.isVip() ) {
            loadAdvert!!.fullAdInterface = this
            loadAdvert!!.loadNewFullAlert(1)
        }

        requireView().findViewById<ImageView>(R.id.img_liveStream).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.vr_layout).setOnClickListener(this)
        // Pull-to-refresh and load-more are both turned off, so the fetch at the end of initView
        // is the only request this fragment starts.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).setEnableLoadMore(false)
        val layoutManager = GridLayoutManager(activity, 2)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = layoutManager

        homeGlobalAdapter = HomeLiveDataAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = homeGlobalAdapter
        homeLiveModel.getLiveDataScenicSpotData()
    }


    override fun initViewModel(): BaseViewModel {
        homeLiveModel = getViewModel(HomeLiveModel::class.java)
        homeLiveModel.LiveData.observe(this, object : Observer<LiveDataModel?> {
            override fun onChanged(liveDataModel: LiveDataModel?) {
                // A null emission throws here. Each emission replaces what listData held, so a
                // fetch after the view is recreated shows each item once.
                listData.clear()
                // Example: provinces with 3 and 2 entries give a listData of 5 items, in province
                // order.
                for (listL in liveDataModel!!.provinces) {
                    listData.addAll(listL.list)
                }
                homeGlobalAdapter!!.setList(listData)
            }

        })
        return homeLiveModel
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.vr_layout -> {}
        }
    }


    /**
     * All four ad callbacks only log under the tag "ad"; ad events change no state in this
     * fragment.
     */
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
