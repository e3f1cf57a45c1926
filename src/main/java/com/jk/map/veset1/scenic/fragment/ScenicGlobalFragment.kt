/*
 * Shows the global scenic spot list, with pull-to-refresh and load-more both turned off. initView
 * builds a HomeGlobalAdapter with a footer, attaches it and asks the view model for data. The
 * observer registered in initViewModel replaces the adapter's list whenever globalLiveData emits.
 * homeGlobalModel is lateinit, so initViewModel must have run before initView uses it, and an
 * emission before initView creates the adapter would throw on the !!.
 */
package com.jk.map.veset1.scenic.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.jk.map.R
import com.jk.map.control.adapter.HomeGlobalAdapter
import com.jk.map.control.bean.GlobalModel
import com.jk.map.utils.CommViewUtil
import com.jk.map.viewmodel.global.HomeGlobalModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ximalife.library.base.BaseFragment
import com.ximalife.library.http.viewmodel.BaseViewModel

class ScenicGlobalFragment : BaseFragment() {
    /**
     * Defaults to "CHN" and is overwritten by getInstance; nothing else in this class reads it.
     */
    var mText: String? = "CHN"
    var homeGlobalAdapter: HomeGlobalAdapter? = null
    override fun getLayoutResource(): Int {
        return R.layout.fragmnet_nationwide
    }

    /**
     * Called on an instance, but it returns a new fragment and leaves the receiver as it was. The
     * type is stored in a field rather than in the arguments Bundle, so a fragment that the system
     * recreates gets the default again.
     */
    fun getInstance(type: String): ScenicGlobalFragment {
        val scenicDetailFragment = ScenicGlobalFragment()
        scenicDetailFragment.mText = type
        return scenicDetailFragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeLayout).setEnableLoadMore(false)

        homeGlobalAdapter = HomeGlobalAdapter(arrayListOf())
        homeGlobalAdapter!!.addFooterView(CommViewUtil.createFooterView(lContext))
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = homeGlobalAdapter
        // The fetch result comes back through the globalLiveData observer and not through a return
        // value.
        homeGlobalModel.getGlobalScenicSpotData()
    }

    lateinit var homeGlobalModel: HomeGlobalModel
    override fun initViewModel(): BaseViewModel {
        homeGlobalModel = getViewModel(HomeGlobalModel::class.java)
        // The observer is bound to the fragment's lifecycle, and a null list is passed straight to
        // setList.
        homeGlobalModel.globalLiveData.observe(this, object : Observer<List<GlobalModel>> {
            override fun onChanged(t: List<GlobalModel>?) {
                homeGlobalAdapter!!.setList(t)
            }
        })
        return homeGlobalModel
    }
}
