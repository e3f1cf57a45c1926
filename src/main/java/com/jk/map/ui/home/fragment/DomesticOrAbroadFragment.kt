/*
 * Lists scenic spots for one region type in a recycler, fed by a LiveData on a view model.
 * initViewModel creates the view model and registers the observer, and initView then restores the
 * type from arguments, gives the recycler an adapter over an empty list, turns off pull-to-refresh
 * and load-more, and asks for the initial data. refresh and initGetDomesticOrAbroadList request a
 * page for the stored type. Each page that arrives either replaces the list or extends it,
 * depending on whether it is page one.
 */
package com.jk.map.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.jk.map.R
import com.jk.map.control.adapter.HomeDomwsticOrAbroadAdapter
import com.jk.map.control.bean.RecommendModel
import com.jk.map.utils.CollectionUtil
import com.jk.map.viewmodel.home.HomeDomesticOrAbroadModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.ximalife.library.base.BaseFragment
import com.ximalife.library.http.viewmodel.BaseViewModel

import java.util.ArrayList

class DomesticOrAbroadFragment : BaseFragment()  {
    lateinit var domesticOrAbroadViewModel: HomeDomesticOrAbroadModel
    var recommendModel : RecommendModel? = null
    var mHeaderView: View? = null
    var homeDomwsticOrAbroadAdapter: HomeDomwsticOrAbroadAdapter? = null
    /**
     * Stays "CHN" unless getInstance sets it. getInstance also puts it in the fragment's arguments,
     * which initView reads back, so a fragment rebuilt by the system keeps its type.
     */
    var mText: String? = "CHN"
    /**
     * Works on a new fragment and leaves the receiver untouched, so the returned instance is the
     * one to show; getInstance("X") gives a fragment whose mText and "type" argument are both "X".
     */
    fun getInstance(type: String): DomesticOrAbroadFragment {
         val fragment = DomesticOrAbroadFragment()
        fragment.mText = type
        fragment.arguments = Bundle().apply { putString("type", type) }
        return fragment
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_domestic_or_abroad
    }

    override fun initView(savedInstanceState: Bundle?) {
        // With no arguments or no "type" key, the current mText stays, which is "CHN" by default.
        mText = arguments?.getString("type") ?: mText
        initHeaderView()
        homeDomwsticOrAbroadAdapter = HomeDomwsticOrAbroadAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
            .setAdapter(homeDomwsticOrAbroadAdapter)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).setEnableLoadMore(false)
        // Uses the lateinit view model, so initViewModel must already have run; otherwise this
        // access throws.
        domesticOrAbroadViewModel.getHometwoundScenicSpotData()
    }

    fun initHeaderView() {
        // The guard keeps a single header across repeated initView calls, and inflating with
        // attachToRoot false uses the recycler only for layout parameters.
        if (mHeaderView == null) {
            mHeaderView = LayoutInflater.from(context)
                .inflate(R.layout.activity_heads, requireView().findViewById(R.id.mRecyclerView), false)
        }
    }

    fun refresh(isRefresh: Boolean, refreshLayout: RefreshLayout) {
        // Posting defers the request until the refresh layout's view runs its queued work, not
        // inside the current call.
        refreshLayout.layout.post { initGetDomesticOrAbroadList(isRefresh) }
    }

    fun initGetDomesticOrAbroadList(isRefresh: Boolean) {
        // The !! throws if mText was ever set to null.
        domesticOrAbroadViewModel.getDomesticOrAbroadScenicSpotData(isRefresh,mText!!)
    }

    override fun initViewModel(): BaseViewModel {
        domesticOrAbroadViewModel = getViewModel(HomeDomesticOrAbroadModel::class.java)
        // Bound to the fragment's lifecycle, so pages arrive only while it is active and the
        // observer is dropped when it is destroyed.
        domesticOrAbroadViewModel.domesticOrAbroadLiveData.observe(this, object :Observer<RecommendModel>{
            override fun onChanged(model: RecommendModel) {
                recommendModel = model
                // An empty page 1 empties the list, ends the refresh and clears the no-more flag.
                // An empty later page marks that no more data remains.
                if (!CollectionUtil.isListNotEmpty(model.data)) {
                    if (recommendModel!!.current_page == 1) {
                        homeDomwsticOrAbroadAdapter?.setList(model.data)
                        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).finishRefresh()
                        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).resetNoMoreData()
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).finishLoadMoreWithNoMoreData()
                    }
                }else{
                    // A non-empty page 1 replaces what was shown; a page with current_page 2 and
                    // ten items appends those ten and ends the load-more animation.
                    if (model.current_page == 1) {
                        homeDomwsticOrAbroadAdapter?.setList(model.data)
                        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).finishRefresh()
                    }else{
                        homeDomwsticOrAbroadAdapter?.addData(model.data)
                        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).finishLoadMore()
                    }
                }
            }

        })
        // The same view model instance is handed to the base fragment.
        return domesticOrAbroadViewModel
    }

}
