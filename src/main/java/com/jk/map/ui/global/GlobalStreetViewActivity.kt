/*
 * Lists the street-view spots of one region in a two-column grid with pull-to-refresh and
 * load-more paging. The region's name, id and description come from the intent's "BUNDLE" extra,
 * refresh decides whether to fetch, and initGlobalStreetViewList passes the id to HomeGlobalModel.
 * Results come back through globalCityLiveData, whose observer replaces the list for page 1,
 * appends later pages and closes the matching refresh or load-more state. recommendModel holds the
 * latest page and is what refresh checks before loading more.
 */
package com.jk.map.ui.global

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.jk.map.R
import com.jk.map.control.adapter.HomeGlobalStreetViewAdapter
import com.jk.map.control.bean.HomeScenicSpotModel
import com.jk.map.control.bean.RecommendModel
import com.jk.map.utils.CollectionUtil
import com.jk.map.viewmodel.global.HomeGlobalModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.ximalife.library.base.BaseActivity
import com.ximalife.library.http.viewmodel.BaseViewModel

class GlobalStreetViewActivity : BaseActivity() , OnTitleBarListener {
    var homeDomwsticOrAbroadAdapter: HomeGlobalStreetViewAdapter? =null
    lateinit var globalModel : HomeGlobalModel
    var recommendModel : RecommendModel?=null
    var globalName        :String?=null
    var globalId          :Int?  = 0
    var globalDescribe    :String?=null

    override fun getLayoutID(): Int {
       return R.layout.activity_global_city_streetview    }

    override fun getToolBar(): Int {
        return 0
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.tb_title).setTitle("全球街景")
        findViewById<TitleBar>(R.id.tb_title).setTitleColor(resources.getColor(R.color.color_333))

        // The extra is required, since bundle!! throws when it is absent, and a missing globalId
        // key reads as 0.
        val bundle = intent.getBundleExtra("BUNDLE")
        globalName = bundle!!.getString("globalName")
        globalId = bundle!!.getInt("globalId")
        globalDescribe = bundle.getString("globaldescribe")
        findViewById<TextView>(R.id.recommend_name).setText(globalName)
        findViewById<TextView>(R.id.describe).setText(globalDescribe)
        findViewById<TitleBar>(R.id.tb_title).setOnTitleBarListener(this)

        //设置LayoutManager
        val layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = layoutManager
        // The fetch runs in a posted Runnable, so it starts only after initView returns and the
        // adapter below has been set.
        refresh(true, findViewById<SmartRefreshLayout>(R.id.swipeLayout))
        findViewById<SmartRefreshLayout>(R.id.swipeLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh(true, refreshLayout)
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refresh(false, refreshLayout)
            }
        })

        homeDomwsticOrAbroadAdapter = HomeGlobalStreetViewAdapter(ArrayList<HomeScenicSpotModel>())
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = homeDomwsticOrAbroadAdapter
    }

    fun refresh(isRefresh: Boolean, refreshLayout: RefreshLayout) {
        refreshLayout.layout.post(object : Runnable {
            override fun run() {
                // A pull-down always fetches with isRefresh true. Load-more stops when nothing has
                // loaded yet, or when current_page equals total, e.g. page 3 of total 3 marks no
                // more data; otherwise it fetches with isRefresh false.
                if (isRefresh){
                    initGlobalStreetViewList(true)
                }else{
                    if (recommendModel==null) {
                        refreshLayout.finishLoadMore()
                        return  // 提前结束run()方法
                    }
                    if (recommendModel!!.current_page == recommendModel!!.total) {
                        refreshLayout.finishLoadMore()
                        refreshLayout.finishLoadMoreWithNoMoreData()
                        return  // 提前结束run()方法
                    }
                    initGlobalStreetViewList(false)
                }
            }
        })
    }

    /**
     * 拉取当前地区的街景景点数据
     */
    fun initGlobalStreetViewList(isRefresh:Boolean) {
         // globalId is never null here because it starts at 0 and getInt returns an Int, so the !!
         // cannot throw.
         globalModel!!.getGlobalCityScenicSpotData(isRefresh, globalId!!)
    }


    /**
     * The activity is the lifecycle owner, so pages arrive only while it is active. recommendModel
     * is updated before any branch so that refresh sees the newest page numbers.
     */
    override fun initViewModel():BaseViewModel{
        globalModel = getViewModel(HomeGlobalModel::class.java)
        globalModel!!.globalCityLiveData.observe(this) {
            recommendModel = it
            // An empty first page empties the list, ends the refresh and clears any earlier
            // no-more-data flag, so loading more works again later. An empty later page ends paging.
            if (!CollectionUtil.isListNotEmpty(it.data)) { //如果返回数据是空
                    if (recommendModel!!.current_page == 1){
                        homeDomwsticOrAbroadAdapter?.setList(it.data)
                        findViewById<SmartRefreshLayout>(R.id.swipeLayout).finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.swipeLayout).resetNoMoreData()
                    }else{
                        findViewById<SmartRefreshLayout>(R.id.swipeLayout).finishLoadMoreWithNoMoreData()
                    }
            }else{  //如果不为空
                // With data, page 1 replaces the list and ends the refresh. Page 2 onward appends,
                // e.g. 10 items followed by 10 more give 20, and ends the load-more.
                if (it.current_page == 1){ //如果是第一页
                    if (homeDomwsticOrAbroadAdapter != null)
                        homeDomwsticOrAbroadAdapter!!.setList(it.data)
                    findViewById<SmartRefreshLayout>(R.id.swipeLayout).finishRefresh()
                }else{  //如果不是第一页加载更多的时候
                     if (homeDomwsticOrAbroadAdapter != null)
                        homeDomwsticOrAbroadAdapter!!.addData(it.data)
                    findViewById<SmartRefreshLayout>(R.id.swipeLayout).finishLoadMore()
                }
            }
        }
        return globalModel
    }

    /**
     * The back button on the title bar closes the screen through finishView, while title and right
     * clicks do nothing.
     */
    override fun onLeftClick(v: View?) {
        finishView()
    }

    override fun onTitleClick(v: View?) {
    }

    override fun onRightClick(v: View?) {
    }
}
