/*
 * Shows the global scenic-spot list and, depending on vestState and VIP status, a full-screen
 * advert. initView creates the LoadAdvert, with this fragment as its listener, configures the
 * layout, sets an empty adapter with a footer and requests the data. initViewModel's observer
 * later replaces the adapter's list. initView uses homeGlobalModel and the observer uses
 * homeGlobalAdapter, so initViewModel must run before initView, and data must not arrive before
 * the adapter exists.
 */
package com.jk.map.ui.common.fragment

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.TitleBar
import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.control.adapter.HomeGlobalAdapter
import com.jk.map.control.bean.GlobalModel
import com.jk.map.utils.CommViewUtil
import com.jk.map.utils.SettingUtils
import com.jk.map.viewmodel.global.HomeGlobalModel
import com.braredor.wechat.adbaselib.advert.LoadAdvert
import com.braredor.wechat.adbaselib.listener.FullAdInterface
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ximalife.library.base.BaseFragment
import com.ximalife.library.http.viewmodel.BaseViewModel

class GlobalFragment : BaseFragment(), FullAdInterface{

    var loadAdvert: LoadAdvert? = null
    var homeGlobalAdapter: HomeGlobalAdapter? = null
    var tablePlaque : Boolean = false
    override fun getLayoutResource(): Int {
        return R.layout.fragmnet_global
    }

    /**
     * requireView() throws if the fragment has no view yet, so call this only after the view is
     * created.
     */
    fun getRecyclerView() : RecyclerView{
        val mRecyclerView : RecyclerView = requireView().findViewById(R.id.mRecyclerView)

        return mRecyclerView;
    }
    override fun initView(savedInstanceState: Bundle?) {
        loadAdvert = LoadAdvert(activity)
        loadAdvert!!.setFullAdInterface(this)
        // Only vestState 0 for a non-VIP user loads the full-screen ad and shows the layout.
        // vestState 3 hides the layout and adds the touch listener instead. Other values, such as
        // 1 or 2, leave the layout as the XML defines it and add no listener.
        if(AppApplication.vestState == 0&&!SettingUtils.isVip()){
            loadAdvert!!.loadNewFullAlert(3)
            requireView().findViewById<LinearLayout>(R.id.layout).visibility = View.VISIBLE

        }else if(AppApplication.vestState == 3){
            requireView().findViewById<LinearLayout>(R.id.layout).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).addOnItemTouchListener(onItemTouchListener)
        }
        requireView().findViewById<TitleBar>(R.id.tb_title).setTitle("全球街景")
        // Refresh and load-more are turned off, so the list comes from a single request in
        // initView.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).setEnableLoadMore(false)
        // Starts empty. The footer stays below whatever list the globalLiveData observer sets
        // later.
        homeGlobalAdapter = HomeGlobalAdapter(arrayListOf())
        homeGlobalAdapter!!.addFooterView(CommViewUtil.createFooterView(getLContext()))
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = homeGlobalAdapter
        //热门景点数据
        homeGlobalModel.getGlobalScenicSpotData()
    }

    lateinit var homeGlobalModel: HomeGlobalModel

    override fun initViewModel(): BaseViewModel? {

        homeGlobalModel = getViewModel(HomeGlobalModel::class.java)!!

        // setList replaces the whole adapter content on every emission, so repeated emissions do
        // not duplicate items.
        homeGlobalModel.globalLiveData.observe(this, Observer<List<GlobalModel>>{
            homeGlobalAdapter!!.setList(it)
        })



        return homeGlobalModel
    }


    var globalModel: GlobalModel? = null

    /**
     * All four FullAdInterface callbacks only log, and none of them changes the UI or the list.
     */
    override fun onVideoReady() {
        Log.e("ad", "==========onVideoReady=====");
    }

    override fun onFaile() {
        Log.e("ad", "==========onFaile=====");
    }

    override fun onADClosed() {
        Log.e("ad", "==========onADClosed=====");
    }

    override fun onADComplete() {
        Log.e("ad", "==========onADComplete=====");
    }

    var onItemTouchListener : RecyclerView.OnItemTouchListener = object : RecyclerView.OnItemTouchListener{
        // Every intercepted touch passes the list to the parent MainFragment, when there is one
        // (the bottom sheet). Returning false leaves scrolling and clicks to the RecyclerView.
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            (parentFragment as? MainFragment)?.setScrollable(rv)
            return false
        }

        // Not called for this listener, because RecyclerView sends touch events here only after
        // onInterceptTouchEvent has returned true.
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }

    }
}
