/*
 * Shows a two-column grid of VR spots for one province, with a list of province names above it
 * whose clicks switch the grid. initViewModel subscribes to HomeVRModel's vrLiveData, and initView
 * builds both adapters and then asks the model for data. Each emitted VRModel replaces the
 * province list and resets the grid to the first province. Depending on AppApplication.vestState
 * and VIP status, it either loads a full-screen ad through LoadAdvert, whose callbacks here only
 * log, or hooks both lists to the touch listener that reports them to a parent MainFragment.
 */
package com.jk.map.ui.common.fragment

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.TitleBar
import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.control.adapter.VRCityAdapter
import com.jk.map.control.adapter.VRCityNameAdapter
import com.jk.map.control.bean.CitySpotModel
import com.jk.map.control.bean.HomeVRSpotModel
import com.jk.map.control.bean.VRModel
import com.jk.map.utils.CommViewUtil
import com.jk.map.utils.SettingUtils
import com.jk.map.viewmodel.vr.HomeVRModel
import com.braredor.wechat.adbaselib.advert.LoadAdvert
import com.braredor.wechat.adbaselib.listener.FullAdInterface
import com.ximalife.library.base.BaseFragment
import com.ximalife.library.http.viewmodel.BaseViewModel

class VRFragment : BaseFragment() , VRCityNameAdapter.OnItemClickListener ,FullAdInterface{
    var loadAdvert: LoadAdvert?=null

    override fun getLayoutResource(): Int {
       return R.layout.fragmnet_vr
    }

    private lateinit var homeVRModel : HomeVRModel
    override fun initView(savedInstanceState: Bundle?) {
        loadAdvert = LoadAdvert(activity)
        loadAdvert?.setFullAdInterface(this)

        // vestState 0 for a non-VIP user loads the ad and shows the layout container, and 3 hides
        // it and attaches the touch listener. Any other value does neither, so layout keeps its
        // visibility from the XML and the lists report no touches.
        if(AppApplication.vestState==0&&!SettingUtils.isVip()){
            loadAdvert?.loadNewFullAlert(2)
            requireView().findViewById<LinearLayout>(R.id.layout).visibility= View.VISIBLE
        }else  if(AppApplication.vestState==3){
            requireView().findViewById<LinearLayout>(R.id.layout).visibility = View.GONE
            //添加触摸事件监听器
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).addOnItemTouchListener(onItemTouchListener)
            requireView().findViewById<RecyclerView>(R.id.titleRecyclerView).addOnItemTouchListener(onItemTouchListener)
        }


        requireView().findViewById<TitleBar>(R.id.tb_title).setTitle("VR全景")
        requireView().findViewById<TitleBar>(R.id.tb_title).setLineVisible(true)
        //设置LayoutManager
        val layoutManager = GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = layoutManager

        // The grid adapter starts on the empty listData and gets items only when the view model
        // emits.
        vrCityAdapter = VRCityAdapter(listData)

        vrCityAdapter?.addFooterView((CommViewUtil.createFooterView(lContext)))
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter =  vrCityAdapter

        vrCityNameAdapter = VRCityNameAdapter(homeVRSpotModel)


        requireView().findViewById<RecyclerView>(R.id.titleRecyclerView).adapter =  vrCityNameAdapter
        vrCityNameAdapter?.setOnItemClickListener(this)


        // homeVRModel is lateinit, so initViewModel must have assigned it before this call or the
        // access throws. Both adapters exist by now, which initAdapter needs because it
        // dereferences them with !!.
        homeVRModel!!.getVRScenicSpotData()

    }

    override fun onResume() {
        super.onResume()

    }


    override fun initViewModel(): BaseViewModel {
        homeVRModel = getViewModel(HomeVRModel::class.java)
        // The fragment is the lifecycle owner here, and each new VRModel replaces vrModel and
        // rebuilds both lists through initAdapter.
        homeVRModel!!.vrLiveData.observe(this) {
            vrModel=it
            initAdapter(vrModel!!)
        }
        return homeVRModel
    }

    var vrCityAdapter            : VRCityAdapter?     = null
    var listData           : MutableList<CitySpotModel> = ArrayList()
    var vrCityNameAdapter        : VRCityNameAdapter?   =  null
    var vrModel: VRModel?=null
    var homeVRSpotModel    : MutableList<HomeVRSpotModel> = ArrayList()
    var tablePlaque = false

    /**
     * Built when the fragment is constructed, so it exists before initView attaches it to both
     * lists.
     */
    var onItemTouchListener: RecyclerView.OnItemTouchListener = object : RecyclerView.OnItemTouchListener {

        // Every touch tells the parent MainFragment, when there is one (the bottom sheet), which
        // list is under the finger. Returning false lets the list still scroll and click normally.
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // 不拦截触摸事件
            var view =   this@VRFragment.parentFragment as? MainFragment
            view?.setScrollable(rv)
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            // 不处理触摸事件
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            // 不处理是否允许父容器拦截触摸事件的请求
        }
    }

    /**
     * 初始化数据集
     */
    fun initAdapter(vrModel: VRModel){
        // This replaces the field rather than filling it, so later onItemClick calls search the
        // provinces from the latest emission.
        homeVRSpotModel=  vrModel.provinces
        vrCityNameAdapter!!.setList(homeVRSpotModel)
        initCityAdapter()
    }

    fun initCityAdapter(){
        // The grid shows the first province's spots, and is empty when there is no province.
        val data = this.homeVRSpotModel.getOrNull(0)
        vrCityAdapter!!.setList(data?.list)
    }

    /**
     * item点击事件
     */
    override fun onItemClick(code: String?) {
        // Any province holding a spot whose province_id equals code gets its list shown. If
        // several match, the last one checked stays on screen; if none does (a province without
        // spots), the grid is left empty.
        vrCityAdapter!!.setList(null)
        for (i in homeVRSpotModel.indices) {
            val model = homeVRSpotModel[i]
            for (j in model.list.indices){
                val spotModel = model.list[j]
                if(code==spotModel.province_id){ //选中那个code就展示对应的
                    vrCityAdapter!!.setList(model.list)
                }
            }
        }
    }

    /**
     * The ad callbacks only write to the log, and none of them changes the screen.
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
