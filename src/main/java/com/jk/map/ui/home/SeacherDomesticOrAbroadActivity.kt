/*
 * Runs a place search screen that queries a domestic or a global source as the user types, lists
 * the matches, and keeps a per-region history of picked places shown as tags. Each edit goes
 * through afterTextChanged into initSearchText, which picks a view model call from isTerritory;
 * results return through homeSeacherTextModel's live data into the adapter. The segment tabs and
 * the top tips toggle both write the shared pair seacherType and isTerritory, and every search and
 * history read depends on that pair. Choosing a result or a history tag posts an "Address_LatLng"
 * event with coordinates and closes the screen.
 */
package com.jk.map.ui.home

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.control.adapter.SeacherTextAdapter
import com.jk.map.control.bean.LocationBean
import com.jk.map.control.bean.SeacherTextModel
import com.jk.map.control.db.manager.ScenicSpotSearchManager
import com.jk.map.control.db.model.ScenicSpotSearchDB
import com.jk.map.ui.home.fragment.DomesticOrAbroadFragment
import com.jk.map.utils.CollectionUtil
import com.jk.map.utils.KeyBordUtil
import com.jk.map.utils.SettingUtils
import com.jk.map.utils.Storage
import com.jk.map.view.autoflowlayout.AutoFlowLayout
import com.jk.map.viewmodel.home.HomeSeacherTextModel
import com.braredor.wechat.adbaselib.advert.LoadAdvert
import com.braredor.wechat.adbaselib.listener.FullAdInterface
import com.ximalife.library.base.BaseActivity
import com.ximalife.library.http.BaseException
import com.ximalife.library.http.viewmodel.BaseViewModel
import com.ximalife.library.util.DisplayUtil
import com.ximalife.library.util.event.EvenBusUtil
import com.ximalife.library.util.event.EventMessage

/**
 * Implements the click, text-watch, result-item and full-screen ad callbacks itself, so each
 * listener registration below passes this.
 */
class SeacherDomesticOrAbroadActivity : BaseActivity(), View.OnClickListener, TextWatcher,
    SeacherTextAdapter.OnItemClickListener, FullAdInterface {

    /**
     * Assigned in initViewModel, so any search call before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homeSeacherTextModel: HomeSeacherTextModel

    /**
     * Created in initView for every user, but it is loaded and given callbacks only when the user
     * is not VIP.
     */
    var loadAdvert: LoadAdvert? = null

    /**
     * Tab labels: onTabSelect maps index 0 to domestic and index 1 to global, so this order must
     * match the fragment order in initFragment.
     */
    private val mTitles = arrayOf("全国", "全球")
    private val mFragments: ArrayList<Fragment> = ArrayList()

    /**
     * Seed data for the adapter, which receives a copy through toMutableList; later results reach
     * the adapter through setList, not through this list.
     */
    val seacherTextModel: MutableList<SeacherTextModel> = ArrayList()

    /**
     * Search scope passed to the view model; the exception observer also compares it with "全国" to
     * decide whether to retry, so it must stay in step with isTerritory.
     */
    var seacherType: String = "全国"

    var adapter: SeacherTextAdapter? = null

    /**
     * Fallback step for domestic searches: 0 is the first try, and 1 and 2 are the types used
     * after successive errors; the chain stops after 2.
     */
    var errorType: Int = 0

    /**
     * 0 is domestic and 1 is abroad; it chooses the view model call, filters the history rows and
     * is saved under "country".
     */
    var isTerritory: Int = 0

    /**
     * Rows are held in the same order as the tags in the flow layout, so a tag's click position
     * indexes directly into this list; registerHistoryData replaces it on each call.
     */
    var mListScenicSpotDbs: MutableList<ScenicSpotSearchDB> = mutableListOf()

    /**
     * Only the top tips toggle changes this; tab selection does not, so the two controls can show
     * different scopes.
     */
    var isAbroad: Boolean = false

    var tablePlaque: Boolean = false

    override fun initView() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The fragments must exist before setTabData below receives mFragments.
        initFragment()
        this.findViewById<ImageView>(R.id.back).setOnClickListener(this)
        this.findViewById<EditText>(R.id.search_edit_frame).setOnClickListener(this)
        this.findViewById<TextView>(R.id.top_text_tips).setOnClickListener(this)
        loadAdvert = LoadAdvert(this)
        if (!SettingUtils.isVip()) {
            loadAdvert!!.setFullAdInterface(this)
            loadAdvert!!.loadNewFullAlert(0)
        }
        this.findViewById<SegmentTabLayout>(R.id.tl_1).setTabData(mTitles, this,
            R.id.ll_frameLayout, mFragments)
        this.findViewById<SegmentTabLayout>(R.id.tl_1).setOnTabSelectListener(object :
            OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == 0) {
                    seacherType = "全国"
                    isTerritory = 0 // 国内的
                } else {
                    seacherType = "全球"
                    isTerritory = 1// 国外的
                }
                // A tab switch reruns the current query under the new scope only when vestState is
                // 3; otherwise the new scope applies from the next edit.
                if (AppApplication.vestState == 3) {
                    val text = this@SeacherDomesticOrAbroadActivity.findViewById<EditText>(
                        R.id.search_edit_frame).text.toString()
                    initSearchText(text.trim())
                }
                Storage.saveInt(this@SeacherDomesticOrAbroadActivity, "country", isTerritory)
                // History is reloaded only while one of the search panels is showing, so the
                // visible tags match the newly selected region.
                if (this@SeacherDomesticOrAbroadActivity.findViewById<FrameLayout>(R.id.fl_history_view).visibility == View.VISIBLE
                    || this@SeacherDomesticOrAbroadActivity.findViewById<RecyclerView>(R.id.mRecyclerView).visibility == View.VISIBLE
                    || this@SeacherDomesticOrAbroadActivity.findViewById<LinearLayout>(R.id.ll_history).visibility == View.VISIBLE
                ) {
                    registerHistoryData()
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })

        adapter = SeacherTextAdapter(seacherTextModel.toMutableList())
        this.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        adapter!!.setOnItemClickListener(this)
        this.findViewById<EditText>(R.id.search_edit_frame).isFocusable = true
        this.findViewById<EditText>(R.id.search_edit_frame).requestFocus()
        // This watcher drives every search; requesting focus first makes the field the keyboard
        // target.
        this.findViewById<EditText>(R.id.search_edit_frame).addTextChangedListener(this)
        // This lambda replaces the setOnClickListener(this) set earlier, so clicks on the field
        // open the history panel instead of reaching onClick.
        this.findViewById<EditText>(R.id.search_edit_frame).setOnClickListener {
            showHostoryViewUI()
        }

        this.findViewById<AutoFlowLayout>(R.id.mAutoFlowLayout)
            .setOnItemClickListener(object : AutoFlowLayout.OnItemClickListener {
                override fun onItemClick(position: Int, view: View?) {
                    // The position is valid only because registerHistoryData adds tags in list
                    // order.
                    val scenicSpotDb: ScenicSpotSearchDB = mListScenicSpotDbs.get(position)
                    seacherActivityResult(LocationBean(scenicSpotDb.getLat(), scenicSpotDb.getLng()))
                }
            })
        findViewById<AppCompatTextView>(R.id.tv_clear).setOnClickListener {
            // Deletes only the current region's history, then rebuilds the tags so the cleared
            // state shows.
            ScenicSpotSearchManager.getInstance().delete(isTerritory)
            registerHistoryData()
        }
    }

    /**
     * 显示历史记录UI
     */
    fun showHostoryViewUI() {
        this.findViewById<FrameLayout>(R.id.fl_history_view).visibility = View.VISIBLE
        this.findViewById<LinearLayout>(R.id.ll_history).visibility = View.VISIBLE
        this.findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.GONE
        registerHistoryData()
    }

    /**
     * Reloads history for the current isTerritory and rebuilds the tag views from scratch.
     */
    fun registerHistoryData() {
        mListScenicSpotDbs =
            ScenicSpotSearchManager.getInstance().findAllList(isTerritory, null)
        // Old tags are removed before the empty check, so an empty history still clears the layout
        // and repeated calls never stack duplicate tags.
        if (this.findViewById<AutoFlowLayout>(R.id.mAutoFlowLayout).childCount > 0) {
            this.findViewById<AutoFlowLayout>(R.id.mAutoFlowLayout).removeAllViews()
        }
        if (!CollectionUtil.isListNotEmpty(mListScenicSpotDbs)) {
            return
        }
        val paddingSmall: Int = DisplayUtil.dip2px(5f)
        val paddingLarge: Int = DisplayUtil.dip2px(14f)
        this.findViewById<AutoFlowLayout>(R.id.mAutoFlowLayout).setSingleLine(false)
        for (index in 0..(mListScenicSpotDbs.size - 1)) {
            val root: View =
                LayoutInflater.from(this.getLContext()).inflate(R.layout.scenic_spot_seacher_tag_item,
                    null)
            val tagView: TextView = root.findViewById(R.id.article_tag)
            val name: String? = mListScenicSpotDbs.get(index).getScenicSpotName()
            // Names longer than two characters get 14dp horizontal and 5dp vertical padding; a
            // name of two or fewer characters, or an empty one, gets 5dp on all sides.
            if (!TextUtils.isEmpty(name)) {
                if (name!!.length > 2) {
                    tagView.setPadding(paddingLarge, paddingSmall, paddingLarge, paddingSmall)
                } else {
                    tagView.setPadding(paddingSmall, paddingSmall, paddingSmall, paddingSmall)
                }
            } else {
                tagView.setPadding(paddingSmall, paddingSmall, paddingSmall, paddingSmall)
            }
            tagView.setText(name)
            this.findViewById<AutoFlowLayout>(R.id.mAutoFlowLayout).addView(root)
        }
    }

    /**
     * The domestic path resets errorType to 0 so each new query starts the fallback chain fresh;
     * the global path calls a separate view model method that has no retry.
     */
    fun initSearchText(text: String) {
        if (isTerritory == 0) {
            errorType = 0;
            ScenicTextData(text, 0)
        } else {
            homeSeacherTextModel.getSeacherTextGlobalData(seacherType, text)
        }
    }

    /**
     * type is the fallback step (0, 1 or 2), forwarded unchanged.
     */
    fun ScenicTextData(text: String, type: Int) {
        homeSeacherTextModel.getRecommendScenicSpotData(seacherType, text, type)
    }

    override fun initViewModel(): BaseViewModel {
        homeSeacherTextModel = getViewModel(HomeSeacherTextModel::class.java)
        // Each emitted list replaces the adapter content; adapter!! assumes initView has already
        // created the adapter.
        homeSeacherTextModel.homeSeacherTextLiveData.observe(this, Observer {
            adapter!!.setList(it.toMutableList())
        })
        homeSeacherTextModel.exceptionLiveData.observe(this, Observer<BaseException> {
            // On the first error this retries with type 1, on the second with type 2, and on the
            // third it stops. It reads the field again, so it retries whatever text is there now.
            // Errors from global searches trigger no retry.
            if (seacherType == "全国") { // 国内搜索异常时，换下一种检索类型再次搜索
                if (!TextUtils.isEmpty(this@SeacherDomesticOrAbroadActivity.findViewById<EditText>(R.id.search_edit_frame).text.toString().trim())) {
                    if (errorType == 0) {
                        errorType = 1
                        ScenicTextData(this@SeacherDomesticOrAbroadActivity.findViewById<EditText>(R.id.search_edit_frame).text.toString().trim(),
                            errorType)
                    } else if (errorType == 1) {
                        errorType = 2
                        ScenicTextData(this@SeacherDomesticOrAbroadActivity.findViewById<EditText>(R.id.search_edit_frame).text.toString().trim(),
                            errorType)
                    }
                }
            }
        })
        return homeSeacherTextModel
    }

    override fun getToolBar(): Int {
        return R.id.toolbar
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_seacher_domestic_or_abroad
    }

    fun initFragment() {
        // "CHN" is added first so it lines up with tab index 0.
        mFragments.add(DomesticOrAbroadFragment().getInstance("CHN")!!)
        mFragments.add(DomesticOrAbroadFragment().getInstance("FOREIGN")!!)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.top_text_tips -> {
                // The toggle flips on each click; the first click switches to abroad, sets
                // isTerritory to 1 and shows "境外".
                isAbroad = !isAbroad
                if (isAbroad) {
                    seacherType = "全球"
                    isTerritory = 1// 国外的
                    this@SeacherDomesticOrAbroadActivity.findViewById<TextView>(R.id.top_text_tips).setText("境外")
                    showToast(SettingUtils.getAppName(this@SeacherDomesticOrAbroadActivity) + ":已切换到境外")
                } else {
                    seacherType = "全国"
                    isTerritory = 0 // 国内的
                    this@SeacherDomesticOrAbroadActivity.findViewById<TextView>(R.id.top_text_tips).setText("境内")
                    showToast(SettingUtils.getAppName(this@SeacherDomesticOrAbroadActivity) + ":已切换到境内")
                }
                // The new scope is searched at once only when the field holds non-blank text.
                if (!TextUtils.isEmpty(this@SeacherDomesticOrAbroadActivity.findViewById<EditText>(R.id.search_edit_frame).text.toString().trim())) {
                    initSearchText(this@SeacherDomesticOrAbroadActivity.findViewById<EditText>(R.id.search_edit_frame).text.toString().trim())
                }
            }
            R.id.back -> {
                // The keyboard is hidden before finishing so it does not linger over the previous
                // screen.
                hideInput()
                finishView()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s.toString()
        // Blank or whitespace-only input hides the tabs and every panel, then reloads history.
        // beforeTextChanged may show the tabs again on the next edit.
        if (TextUtils.isEmpty(text.trim())) {
            this@SeacherDomesticOrAbroadActivity.findViewById<SegmentTabLayout>(R.id.tl_1).visibility =
                View.GONE
            this@SeacherDomesticOrAbroadActivity.findViewById<RecyclerView>(R.id.mRecyclerView).visibility =
                View.GONE
            this@SeacherDomesticOrAbroadActivity.findViewById<LinearLayout>(R.id.ll_history).visibility =
                View.GONE
            this@SeacherDomesticOrAbroadActivity.findViewById<FrameLayout>(R.id.fl_history_view).visibility =
                View.GONE
            registerHistoryData()
        } else {
            // Non-blank input shows the result list inside the history frame and hides the tag
            // section.
            this@SeacherDomesticOrAbroadActivity.findViewById<FrameLayout>(R.id.fl_history_view).visibility =
                View.VISIBLE
            this@SeacherDomesticOrAbroadActivity.findViewById<RecyclerView>(R.id.mRecyclerView).visibility =
                View.VISIBLE
            this@SeacherDomesticOrAbroadActivity.findViewById<LinearLayout>(R.id.ll_history).visibility =
                View.GONE
            initSearchText(s.toString().trim())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Runs before each edit. A vestState of 0 or 1 keeps the tabs invisible but still taking
        // up space; any other value shows them.
        if (AppApplication.vestState == 0 || AppApplication.vestState == 1) {
            this@SeacherDomesticOrAbroadActivity.findViewById<SegmentTabLayout>(R.id.tl_1).visibility =
                View.INVISIBLE
        } else {
            this@SeacherDomesticOrAbroadActivity.findViewById<SegmentTabLayout>(R.id.tl_1).visibility =
                View.VISIBLE
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }



    /**
     * 返回结果
     */
    fun seacherActivityResult(locationBean: LocationBean) {
        // Coordinates are sent to event bus subscribers under the action "Address_LatLng" rather
        // than returned as an activity result.
        val message = EventMessage<LocationBean>()
        message.setAction("Address_LatLng")
        message.setData(locationBean)
        EvenBusUtil.instance().postEventMesage(message)
        hideInput()
        finishView()
    }

    override fun onItemClick(seacherTextModel: SeacherTextModel) {
        // A result without a location is ignored: it is not saved to history and the screen stays
        // open.
        if (seacherTextModel.location == null) {
            return
        }
        val scenicSpotSearchDB = ScenicSpotSearchDB()
        scenicSpotSearchDB.setScenicSpotName(seacherTextModel.name)
        scenicSpotSearchDB.setIsTerritory(isTerritory)
        scenicSpotSearchDB.setLat(seacherTextModel.location!!.lat)
        scenicSpotSearchDB.setLng(seacherTextModel.location!!.lng)
        // The entry is saved under the current isTerritory, so it appears only in that region's
        // history.
        ScenicSpotSearchManager.getInstance()
            .insertScenicSpotSearchDB(isTerritory, scenicSpotSearchDB)
        // location is non-null here because of the check at the top of this method.
        seacherActivityResult(seacherTextModel.location!!)
    }


    protected fun hideInput() {
        KeyBordUtil.hideSoftKeyboard(this@SeacherDomesticOrAbroadActivity.findViewById<EditText>(
            R.id.search_edit_frame))
    }

    /**
     * These full-screen ad callbacks only log under the tag "ad" and do not change the screen.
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
