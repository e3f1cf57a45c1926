/*
 * Shows scenic spot rows in a RecyclerView whose adapter carries a header holding a second list of
 * city titles, plus a footer from CommViewUtil. initView builds the header first, then the main
 * adapter that takes it, then fills the titles from three resource arrays, and finally asks
 * HomeNationwideModel for nationwide or global data depending on mText. Results arrive through the
 * LiveData observer registered in initViewModel, which swaps the rows into the main adapter.
 */
package com.jk.map.veset1.scenic.fragment

import android.content.res.TypedArray
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.control.adapter.CityTitleAdapter
import com.jk.map.control.adapter.NationwideCtiyAdapter
import com.jk.map.control.bean.CityTitleBean
import com.jk.map.control.bean.NationwideModel
import com.jk.map.utils.CommViewUtil
import com.jk.map.viewmodel.nationwide.HomeNationwideModel
import com.ximalife.library.base.BaseFragment
import com.ximalife.library.http.viewmodel.BaseViewModel
import kotlinx.android.synthetic.main.fragmnet_nationwide.*

/**
 * 景区首页分区
 * */
class ScenicNationwideFragment : BaseFragment() {

    /*
    * 列表图片标签
    * */
    private var ImagList: TypedArray? = null
    private var cityTitleAdapter: CityTitleAdapter? = null
    var mHeaderView: View? = null
    var mRecycler_View: RecyclerView? = null
    // "CHN" selects getNationwideScenicSpotData in initView; any other value selects
    // getGlobalScenicSpotData.
    var mText: String = "CHN"
    var nationwideModeList: List<NationwideModel> = ArrayList<NationwideModel>()
    var CityTitleList: ArrayList<CityTitleBean> = ArrayList<CityTitleBean>()
    private var nationwideCtiyAdapter: NationwideCtiyAdapter? = null
    // Assigned in initViewModel and used by initView, so initViewModel has to run first or the
    // lateinit access throws.
    private lateinit var nationwideModel: HomeNationwideModel

    // Configures a new fragment rather than the receiver; the type is stored before any view
    // exists and is read later in initView.
    fun getInstance(type: String): ScenicNationwideFragment {
        val fragment = ScenicNationwideFragment()
        fragment.mText = type
        return fragment
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragmnet_nationwide
    }

    override fun initView(savedInstanceState: Bundle?) {
        swipeLayout.setEnableRefresh(false)
        swipeLayout.setEnableLoadMore(false)
        initHeaderView()
        initNationWideAdapter()
        initCityData()
        // Example: getInstance("CHN") loads nationwide data, while getInstance("GLB") or any other
        // string loads global data.
        if (mText == "CHN") {
            nationwideModel.getNationwideScenicSpotData()
        } else {
            nationwideModel.getGlobalScenicSpotData()
        }
    }

    /**
     * 标题
     *
     * */
    fun initHeaderView() {
        // The header is inflated once per fragment instance and reused when the view is rebuilt;
        // mRecyclerView only supplies layout params, since attachToRoot is false.
        if (mHeaderView == null) mHeaderView =
            LayoutInflater.from(
                context
            ).inflate(R.layout.activity_head, mRecyclerView, false)
        // A header kept from an earlier view still sits in that view's list; it leaves it for the new one.
        (mHeaderView!!.parent as ViewGroup?)?.removeView(mHeaderView)
        mRecycler_View = mHeaderView!!.findViewById<View>(R.id.mRecycler_View) as RecyclerView?
        cityTitleAdapter = CityTitleAdapter(CityTitleList)
        mRecycler_View!!.adapter = cityTitleAdapter
    }

    fun initCityData() {
        val cityCodes = resources.obtainTypedArray(R.array.scenic_item_code)
        val cityNames = resources.obtainTypedArray(R.array.scenic_item_text)
        val ImagList = resources.obtainTypedArray(R.array.scenic_item_img)
        val arraySize = cityNames.length()

        // The loop bound comes from the names array, so the code and image arrays must have at
        // least as many entries. Each call starts the titles afresh, so a recreated view shows
        // each title once.
        CityTitleList.clear()
        for (i in 0 until arraySize) {
            val bean = CityTitleBean()
            // getString gives null for a missing entry, and Kotlin's toString on null yields the
            // text "null" rather than throwing.
            bean.cityName = cityNames.getString(i).toString()
            bean.cityCode = cityCodes.getString(i).toString()
            // Images are attached only when vestState is 2; otherwise cityImg keeps the bean's
            // default.
            if (AppApplication.vestState == 2){
                bean.cityImg = ImagList.getResourceId(i, 0)
            }
            CityTitleList.add(bean)
        }
        // The arrays are recycled only after the loop has copied every value out, because a
        // recycled TypedArray must not be read again.
        cityCodes.recycle()
        cityNames.recycle()
        ImagList.recycle()
        // Depends on initHeaderView having run, since that is where cityTitleAdapter is created.
        cityTitleAdapter!!.setList(CityTitleList)
    }

    override fun initViewModel(): BaseViewModel? {
        nationwideModel = getViewModel(HomeNationwideModel::class.java)
        // The fragment is the lifecycle owner, so updates stop once it is destroyed; each emission
        // replaces nationwideModeList and hands the adapter a mutable copy.
        nationwideModel.nationwideLiveData.observe(this,
            Observer<List<NationwideModel>> { t ->
                this.nationwideModeList = t
                nationwideCtiyAdapter!!.setList(nationwideModeList.toMutableList())
            })
        return nationwideModel
    }

    fun initNationWideAdapter() {

        nationwideCtiyAdapter = NationwideCtiyAdapter(nationwideModeList.toMutableList())
        // Requires mHeaderView from initHeaderView; calling this first fails on the !!.
        nationwideCtiyAdapter!!.addHeaderView(mHeaderView!!)

        val footView =
            CommViewUtil.createFooterView(
                lContext
            )
        nationwideCtiyAdapter!!.addFooterView(footView!!)

        mRecyclerView.adapter = nationwideCtiyAdapter
    }


    // The local ImagList in initCityData shadows this field, so this returns only what setImagList
    // stored.
    fun getImagList(): TypedArray? {
        return ImagList
    }

    fun setImagList(imagList: TypedArray?) {
        ImagList = imagList
    }

    fun getCityTitleAdapter(): CityTitleAdapter? {
        return cityTitleAdapter
    }

    fun setCityTitleAdapter(cityTitleAdapter: CityTitleAdapter?) {
        this.cityTitleAdapter = cityTitleAdapter
    }

    fun getNationwideCtiyAdapter(): NationwideCtiyAdapter? {
        return nationwideCtiyAdapter
    }

    fun setNationwideCtiyAdapter(nationwideCtiyAdapter: NationwideCtiyAdapter?) {
        this.nationwideCtiyAdapter = nationwideCtiyAdapter
    }
}
