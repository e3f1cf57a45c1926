/*
 * Shows a list of nationwide scenic-spot data in a RecyclerView that is fed by the LiveData of
 * HomeNationwideModel. initViewModel creates the model and subscribes to it. initView then sets up
 * ad loading, the title bar and the refresh layout, optionally a header holding a fixed row of
 * city titles, and the main adapter, and finally requests the data; each emission replaces the
 * adapter's list. AppApplication.vestState and the VIP flag decide whether an ad is loaded,
 * whether the header is built, and whether the touch listener is attached.
 */
package com.jk.map.ui.common.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.TitleBar
import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.control.adapter.CityTitleAdapter
import com.jk.map.control.adapter.NationwideCtiyAdapter
import com.jk.map.control.bean.CityTitleBean
import com.jk.map.control.bean.NationwideModel
import com.jk.map.utils.CommViewUtil
import com.jk.map.utils.SettingUtils
import com.jk.map.viewmodel.nationwide.HomeNationwideModel
import com.braredor.wechat.adbaselib.advert.LoadAdvert
import com.braredor.wechat.adbaselib.listener.FullAdInterface
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ximalife.library.base.BaseFragment
import com.ximalife.library.http.viewmodel.BaseViewModel

class NationwideFragment : BaseFragment(),FullAdInterface {
    override fun getLayoutResource(): Int {
       return  R.layout.fragmnet_nationwide
    }


    /**
     * Returns false, so the RecyclerView never intercepts touches here. Each intercept check only
     * passes the list to the parent MainFragment's setScrollable, and it does nothing when the
     * parent is not a MainFragment.
     */
    var onItemTouchListener: RecyclerView.OnItemTouchListener =object :RecyclerView.OnItemTouchListener{
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            (getParentFragment() as? MainFragment)?.setScrollable(rv)
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }

    }
    var CityTitleList=ArrayList<CityTitleBean>()

    /**
     * Assigned only in initViewModel, so that method must run before initView reaches
     * getNationwideScenicSpotData, or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var nationwideModel:HomeNationwideModel
    var nationwideModeList:List<NationwideModel> = ArrayList()

    var nationwideCtiyAdapter:NationwideCtiyAdapter?=null
    //头布局view
    var mHeaderView: View?=null
    var mRecycler_View: RecyclerView?=null
    var cityTitleAdapter: CityTitleAdapter?=null


    var tablePlaque=false
    var loadAdvert: LoadAdvert? = null

    override fun initView(savedInstanceState: Bundle?) {

        loadAdvert = LoadAdvert(activity)
        loadAdvert!!.fullAdInterface = this

        // With vestState 0 and no VIP, an ad is loaded and the layout is shown. With vestState 3,
        // the layout is hidden and the touch listener is attached. Any other value leaves the
        // layout's visibility as inflated.
        if (AppApplication.vestState == 0 && !SettingUtils.isVip()) {
            loadAdvert!!.loadNewFullAlert(1)
            val layout = requireView().findViewById<LinearLayout>(R.id.layout)
            layout.visibility = View.VISIBLE
        } else {
            if(AppApplication.vestState==3){

                val layout = requireView().findViewById<LinearLayout>(R.id.layout)
                layout.visibility = View.GONE

                requireView().findViewById<RecyclerView>(R.id.mRecyclerView).addOnItemTouchListener(onItemTouchListener)
            }

        }

        requireView().findViewById<TitleBar>(R.id.tb_title).setTitle("全国街景")
        requireView().findViewById<TitleBar>(R.id.tb_title).setLineVisible(true)

        // Both pull-to-refresh and load-more are turned off, so the SmartRefreshLayout only wraps
        // the list.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).setEnableRefresh(false);
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).setEnableLoadMore(false);

        // initHeaderView must come before initCityData, because initCityData dereferences
        // cityTitleAdapter, which initHeaderView creates.
        if(AppApplication.vestState!=3) {
            initHeaderView()
            initCityData()
        }
        initNationWideAdapter()

        nationwideModel.getNationwideScenicSpotData()

    }

    /**
     * 初始化头部
     */
    fun initHeaderView() {
        // The header is inflated once and reused. The RecyclerView is passed as parent only for
        // layout params; attachToRoot is false because the adapter adds the header itself.
        if (mHeaderView == null) {
            mHeaderView = LayoutInflater.from(context)
                .inflate(
                    R.layout.activity_head, requireView().findViewById(
                        R.id.mRecyclerView
                    ), false
                );
        }
        mRecycler_View = mHeaderView!!.findViewById(R.id.mRecycler_View);


        cityTitleAdapter= CityTitleAdapter(CityTitleList)
        mRecycler_View!!.adapter=cityTitleAdapter
        mRecycler_View!!.setNestedScrollingEnabled(false);
    }


    /**
     * Each call appends six entries to the shared CityTitleList, so a second call would duplicate
     * them. setList then hands the filled list to the adapter that was built over that same list.
     */
    fun initCityData() {
        var ctiy = CityTitleBean()
        ctiy.cityName = "北京"
        ctiy.cityCode = "110000"
        CityTitleList.add(ctiy)


        ctiy = CityTitleBean()
        ctiy.cityName = "上海"
        ctiy.cityCode = "310000"
        CityTitleList.add(ctiy)

        ctiy = CityTitleBean()
        ctiy.cityName = "广东"
        ctiy.cityCode = "440000"
        CityTitleList.add(ctiy)

        ctiy = CityTitleBean()
        ctiy.cityName = "四川"
        ctiy.cityCode = "510000"
        CityTitleList.add(ctiy)

        ctiy = CityTitleBean()
        ctiy.cityName = "河南"
        ctiy.cityCode = "410000"
        CityTitleList.add(ctiy)

        ctiy = CityTitleBean()
        ctiy.cityName = "云南"
        ctiy.cityCode = "530000"
        CityTitleList.add(ctiy)


        cityTitleAdapter!!.setList(CityTitleList)
    }



    override fun initViewModel(): BaseViewModel {

        nationwideModel=getViewModel(HomeNationwideModel::class.java)
        // The observer dereferences nationwideCtiyAdapter, so values must arrive only after
        // initNationWideAdapter has run. Each emission is copied with toMutableList before being
        // passed to setList.
        nationwideModel.nationwideLiveData.observe(this, Observer {
            nationwideModeList=it
            nationwideCtiyAdapter!!.setList(nationwideModeList.toMutableList())
        })
        return  nationwideModel
    }

    /**
     * 初始化全国街景适配器
     */
    fun initNationWideAdapter() {

        nationwideCtiyAdapter= NationwideCtiyAdapter(nationwideModeList.toMutableList())

        // Uses the same condition as the initHeaderView call in initView, so mHeaderView is
        // non-null whenever it is added here. A footer is always added.
        if(AppApplication.vestState!=3) {
            nationwideCtiyAdapter!!.addHeaderView(mHeaderView!!);
        }
        nationwideCtiyAdapter!!.addFooterView(CommViewUtil.createFooterView(lContext))
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = nationwideCtiyAdapter
    }

    /**
     * All four ad callbacks only log their event and do not change the screen.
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
