/*
 * Lists the hot scenic spots of one city page by page through HomeNationwideCityModel. The city
 * name and code come from a Bundle stored under "BUNDLE" in the launching intent, and every
 * request needs the code. Pull-to-refresh and load-more both go through refresh. It posts to the
 * refresh layout and then either reloads page one or, while the last page received is not the
 * final one, asks for the next page. Results arrive through nationwideLiveData, whose observer
 * stores the latest RecommendModel for that paging check and fills the adapter. When vestState is
 * 2, the title turns black and the list switches to a two-column grid.
 */
package com.jk.map.ui.nationwide

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.hjq.bar.OnTitleBarListener
import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.control.adapter.NationwideCtiyStreetViewAdapter
import com.jk.map.control.bean.RecommendModel
import com.jk.map.utils.CollectionUtil
import com.jk.map.viewmodel.nationwide.HomeNationwideCityModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.ximalife.library.base.BaseActivity
import com.ximalife.library.http.viewmodel.BaseViewModel

import kotlinx.android.synthetic.main.activity_nationwide_city.*

/**
 * 全国城市热门景点列表
 */
class NationwideCityActivity : BaseActivity(), OnTitleBarListener {

    // Assigned in initViewModel and used by every page request.
    lateinit var nationwideCityModel: HomeNationwideCityModel
    var nationwideCtiyStreetViewAdapter: NationwideCtiyStreetViewAdapter? = null
    // Paging data from the latest response. It is null until the first page arrives, and while it
    // is null a load-more request just ends without fetching.
    var recommendModel: RecommendModel? = null

    override fun getToolBar(): Int {
        return 0
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_nationwide_city
    }

    var cityName: String? = null
    var cityCode: String? = null
    @SuppressLint("RestrictedApi")
    override fun initView() {
        // The launching intent must carry this Bundle. If it is missing, assigning the null result
        // to the non-null Bundle type throws.
        val bundle: Bundle = intent.getBundleExtra("BUNDLE")
        cityName = bundle.getString("cityName")
        cityCode = bundle.getString("cityCode")

        if (AppApplication.vestState==2){
            tb_title.setTitleColor(resources.getColor(R.color.color_000))
        }

        tb_title.setTitle(cityName + "热门景点")
        tb_title.setLineVisible(true)
        tv_city_name.text = cityName
        if (AppApplication.vestState==2) {
            val layoutManager = GridLayoutManager(this,2)
            mRecyclerView.setLayoutManager(layoutManager)
        }

        // refresh posts its work to the layout, so this first page-one request runs after initView
        // returns and after the adapter below has been set.
        refresh(true,swipeLayout)
        swipeLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh(true, refreshLayout)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refresh(false, refreshLayout)
            }
        })

        nationwideCtiyStreetViewAdapter = NationwideCtiyStreetViewAdapter(mutableListOf())
        mRecyclerView.adapter = nationwideCtiyStreetViewAdapter

        tb_title.setOnTitleBarListener(this)


    }

    // A refresh always reloads page one. A load-more fetches the next page only when a previous
    // response exists and it was not the last page.
    fun refresh(isRefresh: Boolean, refreshLayout: RefreshLayout) {
        refreshLayout.layout.post {
            if (isRefresh) {
                initNationwideCityStreetViewList(true)
            } else {
                if (recommendModel == null) {
                    refreshLayout.finishLoadMore()
                    return@post
                }

                // current_page is compared with total as if total were the last page number. For
                // example, current_page 3 with total 3 stops with no more data, while current_page
                // 2 with total 5 requests the next page.
                if (recommendModel!!.current_page == recommendModel!!.total) {

                    refreshLayout.finishLoadMore()
                    refreshLayout.finishLoadMoreWithNoMoreData()
                    return@post
                }
                initNationwideCityStreetViewList(false)
            }
        }
    }

    fun initNationwideCityStreetViewList(refresh: Boolean) {
        // The !! throws if the Bundle had no "cityCode". The refresh flag tells the model whether
        // to start again from page one.
        nationwideCityModel.getNationwideCityScenicSpotData(refresh,cityCode!!)
    }

    override fun initViewModel(): BaseViewModel {
        nationwideCityModel = getViewModel(HomeNationwideCityModel::class.java)
        // Keeps the latest page for the paging check. Page 1 replaces the list and later pages
        // append. An empty page 1 empties the list and resets the no-more-data flag, and an empty
        // later page marks the end.
        nationwideCityModel.nationwideLiveData.observe(this, Observer {
            this.recommendModel = it
            if (!CollectionUtil.isListNotEmpty(it.data)) {
                if (recommendModel!!.current_page == 1) {
                    nationwideCtiyStreetViewAdapter?.setList(it.data)
                    swipeLayout.finishRefresh()
                    swipeLayout.resetNoMoreData()
                } else {
                    swipeLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                if (it.current_page == 1) {
                    nationwideCtiyStreetViewAdapter?.setList(it.data)
                    swipeLayout.finishRefresh()
                } else {
                    nationwideCtiyStreetViewAdapter?.addData(it.data)
                    swipeLayout.finishLoadMore()
                }
            }
        })
        return nationwideCityModel
    }

    // The left title-bar button closes the screen, and the title and right buttons do nothing.
    override fun onLeftClick(v: View?) {
        finishView()
    }

    override fun onTitleClick(v: View?) {

    }

    override fun onRightClick(v: View?) {
    }
}
