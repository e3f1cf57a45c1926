package com.jk.map.control.adapter

import com.jk.map.veset1.common.fragment.ScenicFragment

/** The pager over prebuilt fragments with their page titles is ScenicFragment's MyPagerAdapter. */
typealias BaseFragmentAdapter = ScenicFragment.MyPagerAdapter
