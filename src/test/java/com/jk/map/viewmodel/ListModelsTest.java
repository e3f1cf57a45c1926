package com.jk.map.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jk.map.AppTestBase;
import com.jk.map.control.bean.GlobalModel;
import com.jk.map.control.bean.HomeScenicSpotModel;
import com.jk.map.control.bean.NationwideModel;
import com.jk.map.control.bean.RecommendModel;
import com.jk.map.viewmodel.global.HomeGlobalModel;
import com.jk.map.viewmodel.home.HomeDomesticOrAbroadModel;
import com.jk.map.viewmodel.home.HomeRecommendModel;
import com.jk.map.viewmodel.live.HomeLiveModel;
import com.jk.map.viewmodel.nationwide.HomeNationwideCityModel;
import com.jk.map.viewmodel.nationwide.HomeNationwideModel;
import com.jk.map.viewmodel.vr.HomeVRModel;

import org.junit.Test;

import java.util.List;

/** The spot-list view models against the stand-in backend. */
public class ListModelsTest extends AppTestBase {

    @Test
    public void provincesThenOneProvincePageByPage() {
        HomeNationwideModel nationwide = new HomeNationwideModel();
        nationwide.getNationwideScenicSpotData();
        waitFor("provinces", () -> nationwide.getNationwideLiveData().getValue() != null);
        List<NationwideModel> provinces = nationwide.getNationwideLiveData().getValue();
        assertFalse(provinces.isEmpty());
        String code = provinces.get(0).getCode();

        HomeNationwideCityModel city = new HomeNationwideCityModel();
        city.setPer_page(2);
        city.getNationwideCityScenicSpotData(true, code);
        waitFor("page 1", () -> city.getNationwideLiveData().getValue() != null);
        RecommendModel first = city.getNationwideLiveData().getValue();
        assertEquals(1, first.getCurrent_page());
        assertTrue("more than one page", first.getTotal() > 1);
        assertEquals(2, first.getData().size());
        for (HomeScenicSpotModel s : first.getData()) assertEquals(code, String.valueOf(s.getProvince_id()));

        city.getNationwideCityScenicSpotData(false, code);
        waitFor("page 2", () -> city.getNationwideLiveData().getValue().getCurrent_page() == 2);
        assertFalse(city.getNationwideLiveData().getValue().getData().get(0).getId()
                == first.getData().get(0).getId());
    }

    @Test
    public void categoriesThenOneCountryList() {
        HomeNationwideModel nationwide = new HomeNationwideModel();
        nationwide.getGlobalScenicSpotData();
        HomeGlobalModel global = new HomeGlobalModel();
        global.getGlobalScenicSpotData();
        waitFor("categories", () -> global.getGlobalLiveData().getValue() != null
                && nationwide.getGlobalLiveData().getValue() != null);
        List<GlobalModel> categories = global.getGlobalLiveData().getValue();
        assertFalse(categories.isEmpty());
        assertEquals(categories.size(), nationwide.getGlobalLiveData().getValue().size());

        int id = categories.get(0).getId();
        global.getGlobalCityScenicSpotData(true, id);
        waitFor("country spots", () -> global.getGlobalCityLiveData().getValue() != null);
        List<HomeScenicSpotModel> spots = global.getGlobalCityLiveData().getValue().getData();
        assertFalse(spots.isEmpty());
        for (HomeScenicSpotModel s : spots) assertEquals(id, s.getParent_id());
    }

    @Test
    public void vrAndLiveLists() {
        HomeVRModel vr = new HomeVRModel();
        vr.getVRScenicSpotData();
        HomeLiveModel live = new HomeLiveModel();
        live.getLiveDataScenicSpotData();
        waitFor("vr and live", () -> vr.getVrLiveData().getValue() != null && live.getLiveData().getValue() != null);
        assertFalse(vr.getVrLiveData().getValue().getProvinces().isEmpty());
        assertFalse(vr.getVrLiveData().getValue().getProvinces().get(0).getList().isEmpty());
        assertFalse(live.getLiveData().getValue().getProvinces().isEmpty());
        assertFalse(live.getLiveData().getValue().getProvinces().get(0).getList().isEmpty());
    }

    @Test
    public void recommendedDomesticAbroadAndHometownLists() {
        HomeRecommendModel recommend = new HomeRecommendModel();
        recommend.getRecommendScenicSpotData(true);
        waitFor("recommended", () -> recommend.getRecommendLiveData().getValue() != null);
        List<HomeScenicSpotModel> rec = recommend.getRecommendLiveData().getValue().getData();
        assertFalse(rec.isEmpty());
        for (HomeScenicSpotModel s : rec) assertEquals(1, s.getRecommended());

        HomeDomesticOrAbroadModel model = new HomeDomesticOrAbroadModel();
        model.getDomesticOrAbroadScenicSpotData(true, "FOREIGN");
        waitFor("abroad", () -> model.getDomesticOrAbroadLiveData().getValue() != null);
        List<HomeScenicSpotModel> abroad = model.getDomesticOrAbroadLiveData().getValue().getData();
        assertFalse(abroad.isEmpty());
        for (HomeScenicSpotModel s : abroad) assertTrue(s.getCountry_id() != 156);

        HomeDomesticOrAbroadModel home = new HomeDomesticOrAbroadModel();
        home.getHometwoundScenicSpotData();
        waitFor("hometown", () -> home.getDomesticOrAbroadLiveData().getValue() != null);
        List<HomeScenicSpotModel> hometown = home.getDomesticOrAbroadLiveData().getValue().getData();
        assertFalse(hometown.isEmpty());
        for (HomeScenicSpotModel s : hometown) assertEquals(152, s.getParent_id());
    }
}
