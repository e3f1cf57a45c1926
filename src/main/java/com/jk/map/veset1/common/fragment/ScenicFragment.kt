/*
 * Shows a two-page scenic spot screen, with a domestic list and a global list in a view pager tied
 * to a tab bar, plus two icon buttons that also switch pages. initView first creates the ad loader
 * and, for non-VIP users, registers this fragment for callbacks and requests a full-screen ad. It
 * then picks the header style from AppApplication.vestState and fills the titles and page
 * fragments before building the tabs and the adapter from them. A click on either icon sets
 * isGlobal, repaints both icons through changeView and selects the matching tab. The ad callbacks
 * only write log lines.
 */
package com.jk.map.veset1.common.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.androidkun.xtablayout.XTabLayout
import com.jk.map.AppApplication
import com.jk.map.R
import com.jk.map.utils.SettingUtils
import com.jk.map.veset1.scenic.fragment.ScenicGlobalFragment
import com.jk.map.veset1.scenic.fragment.ScenicNationwideFragment
import com.jk.map.view.XViewPager
import com.braredor.wechat.adbaselib.advert.LoadAdvert
import com.braredor.wechat.adbaselib.listener.FullAdInterface
import com.ximalife.library.base.BaseFragment

/**
 * 景点
 */
class ScenicFragment : BaseFragment(), View.OnClickListener, FullAdInterface {

    /**
     * Written only by the icon clicks and read by changeView; the default false means the domestic
     * page's icon starts out as the selected one.
     */
    var isGlobal: Boolean = false
    private var lastIndex = 0

    override fun getLayoutResource(): Int {
        return R.layout.fragment_scenic
    }

    /**
     * Page titles, indexed by position alongside mFragments, so both lists must keep the same
     * order (0 domestic, 1 global).
     */
    var mTitle: ArrayList<String> = arrayListOf()
    private val mFragments = ArrayList<Fragment>()
    override fun initView(savedInstanceState: Bundle?) {
        // activity!! throws if the fragment is not attached; the loader is created for every user,
        // but only non-VIP users get the callback and the ad request.
        loadAdvert = LoadAdvert(activity!!)
        if (!SettingUtils.isVip()) {
            loadAdvert!!.setFullAdInterface(this)
            loadAdvert!!.loadNewFullAlert(3)
        }

        // A value of 1 shows the image header and tab bar and hides vest2_layout; any other value
        // does the reverse, so exactly one header style is visible.
        if (AppApplication.vestState == 1) {
            requireView().findViewById<ImageView>(R.id.img_scenic).visibility =
                View.VISIBLE
            requireView().findViewById<XTabLayout>(R.id.tab_layout).visibility =
                View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.vest2_layout).visibility =
                View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.img_scenic).visibility =
                View.GONE
            requireView().findViewById<XTabLayout>(R.id.tab_layout).visibility =
                View.GONE
            requireView().findViewById<RelativeLayout>(R.id.vest2_layout).visibility =
                View.VISIBLE
        }

        requireView().findViewById<ImageView>(R.id.img_guo).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.img_qiu).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.vest2_layout).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.img_scenic).setOnClickListener(this)
        // Titles must be filled before the tabs below read mTitle[0] and mTitle[1], or those reads
        // go out of range.
        initTitile()
        initFragment()
        requireView().findViewById<XTabLayout>(R.id.tab_layout).setTabMode(XTabLayout.MODE_FIXED)
        requireView().findViewById<XTabLayout>(R.id.tab_layout).addTab(
            requireView().findViewById<XTabLayout>(R.id.tab_layout).newTab()
                .setText(mTitle[0])
        )
        requireView().findViewById<XTabLayout>(R.id.tab_layout).addTab(
            requireView().findViewById<XTabLayout>(R.id.tab_layout).newTab()
                .setText(mTitle[1])
        )
        // childFragmentManager is used because the pages live inside this fragment; the adapter
        // holds the same list objects as mFragments and mTitle.
        val pagerAdapter =
            MyPagerAdapter(childFragmentManager, mFragments, mTitle)
        requireView().findViewById<XViewPager>(R.id.viewPager).adapter = pagerAdapter
        requireView().findViewById<XTabLayout>(R.id.tab_layout)
            .setupWithViewPager(requireView().findViewById<XViewPager>(R.id.viewPager))
    }

    private fun initTitile() {
        mTitle.clear()
        mTitle.add("全国")
        mTitle.add("全球")
    }

    fun initFragment() {
        mFragments.clear()
        // getInstance runs on a throwaway instance and returns a new fragment carrying the given
        // code.
        mFragments.add(ScenicNationwideFragment().getInstance("CHN"))
        mFragments.add(ScenicGlobalFragment().getInstance("FOREIGN"))
    }

    /**
     * Only the two icon ids have branches; a click on any other registered view falls through the
     * when with no effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_qiu -> {
                isGlobal = true
                changeView()
                // Tab 1 is the global page and tab 0 the domestic one, following the order in
                // initTitile and initFragment; the !! assumes both tabs exist.
                requireView().findViewById<XTabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
            }

            R.id.img_guo -> {
                isGlobal = false
                changeView()
                requireView().findViewById<XTabLayout>(R.id.tab_layout).getTabAt(0)!!.select()
            }

        }
    }

    /**
     * Serves a fixed page list where each position maps straight to a list index; the title list
     * must be at least as long as the fragment list.
     */
    class MyPagerAdapter(
        fm: FragmentManager,
        private val mFragmentList: List<Fragment>,
        private val mTilteLis: List<String>
    ) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTilteLis[position]
        }

    }

    /**
     * Exactly one of the two icons shows as selected, matching isGlobal.
     */
    fun changeView() {
        // requireView throws if this runs before the view exists or after it is destroyed.
        if (isGlobal) {
            requireView().findViewById<ImageView>(R.id.img_qiu)
                .setImageResource(R.mipmap.icon_qiu_select)
            requireView().findViewById<ImageView>(R.id.img_guo)
                .setImageResource(R.mipmap.icon_guo_unselect)
        } else {
            requireView().findViewById<ImageView>(R.id.img_qiu)
                .setImageResource(R.mipmap.icon_qiu_unselect)
            requireView().findViewById<ImageView>(R.id.img_guo)
                .setImageResource(R.mipmap.icon_guo_select)
        }
    }

    /**
     * Assigned in initView and kept for the life of the fragment.
     */
    var loadAdvert: LoadAdvert? = null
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
