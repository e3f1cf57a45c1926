package com.jk.map.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jk.map.AppTestBase;
import com.jk.map.control.bean.SeacherTextModel;
import com.jk.map.viewmodel.common.GetProtocolModel;
import com.jk.map.viewmodel.home.HomeSeacherTextModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Place search and the policy texts against the stand-in backend. */
public class SearchProtocolModelTest extends AppTestBase {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void domesticAndAbroadPlaceSearch() {
        HomeSeacherTextModel model = new HomeSeacherTextModel();
        model.getRecommendScenicSpotData("全国", "北京", 0);
        waitFor("domestic places", () -> model.getHomeSeacherTextLiveData().getValue() != null);
        List<SeacherTextModel> found = model.getHomeSeacherTextLiveData().getValue();
        assertFalse(found.isEmpty());
        for (SeacherTextModel p : found) assertTrue(p.getName(), (p.getName() + p.getAddress()).contains("北京"));
        assertTrue(found.stream().anyMatch(p -> p.getName().equals("北京南站")));

        HomeSeacherTextModel abroad = new HomeSeacherTextModel();
        abroad.getSeacherTextGlobalData("全球", "东京");
        waitFor("abroad places", () -> abroad.getHomeSeacherTextLiveData().getValue() != null);
        SeacherTextModel tokyo = abroad.getHomeSeacherTextLiveData().getValue().get(0);
        assertTrue(tokyo.getName().contains("东京"));
        assertTrue(tokyo.getLocation().getLat() > 35);

        // A refused query (the service's own non-zero status) reaches exceptionLiveData.
        HomeSeacherTextModel empty = new HomeSeacherTextModel();
        empty.getRecommendScenicSpotData("全国", "", 0);
        waitFor("refused search", () -> empty.getExceptionLiveData().getValue() != null);
        assertNull(empty.getHomeSeacherTextLiveData().getValue());
    }

    @Test
    public void privacyPolicyAndAgreement() {
        GetProtocolModel policy = new GetProtocolModel();
        policy.getUserAgreementOrPolicy(ctx, 0);
        GetProtocolModel agreement = new GetProtocolModel();
        agreement.getUserAgreementOrPolicy(ctx, 1);
        waitFor("texts", () -> policy.getConfigLiveData().getValue() != null
                && agreement.getConfigLiveData().getValue() != null);
        assertTrue(policy.getConfigLiveData().getValue().getPrivacy_policy().contains("隐私政策"));
        assertTrue(agreement.getConfigLiveData().getValue().getAgreement().contains("用户协议"));
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/soft/privacy-policy?soft=")));
        assertEquals(true, backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/soft/agreement?soft=")));
    }
}
