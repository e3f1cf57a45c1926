/*
 * Picks one entry from a feed-ad configuration list stored in a local file and hands it to the
 * loader class for that entry's platform code, calling loadInfo again to move along the list.
 * loadInfo reads and parses the saved JSON, chooses an entry according to its mode argument, and
 * skips to the next position when the entry's interval check fails. It then builds a loader and
 * wires click, failure and success callbacks to it. A click reloads the same position in click
 * mode. A failure stores pos + 1 in error_Num and reloads in fallback mode, so the chain keeps
 * moving forward until a loader succeeds or an early return stops it.
 */
package com.braredor.wechat.adbaselib.advert;

import android.app.Activity;
import android.view.ViewGroup;

import com.braredor.wechat.adbaselib.R;
import com.braredor.wechat.adbaselib.click.MoveActionClick;
import com.braredor.wechat.adbaselib.listener.AdDestroyInterface;
import com.braredor.wechat.adbaselib.listener.ChangeAdverInterface;
import com.braredor.wechat.adbaselib.listener.XinxiliuBackInterface;
import com.braredor.wechat.adbaselib.model.JkConstant;
import com.braredor.wechat.adbaselib.model.bean.AdResponseBean;
import com.braredor.wechat.adbaselib.model.bean.JkAdvInfoModel;
import com.braredor.wechat.adbaselib.utils.JkUtils;
import com.braredor.wechat.adbaselib.utils.JsonUtil;
import com.braredor.wechat.adbaselib.utils.LogUtil;

import java.util.List;

public class CusInfoAdAlert {

    /**
     * Activity used to read the saved configuration, check isFinishing, look up the error strings
     * and construct every platform loader.
     */
    private Activity mContext;
    /**
     * Optional sink set through the setter, and every use checks it for null. It receives onFaile
     * when no configuration or entry is found or the activity is finishing. It also receives
     * onSuccess lists forwarded from loaders when loadInfo runs without a container.
     */
    private XinxiliuBackInterface xinxiliuBackInterface;
    private long kuaishouPosId;
    /**
     * Position of the current fallback entry. Each failure moves it to the entry after the one
     * that failed.
     */
    private int error_Num = 0;

    /**
     * Only stores the activity. Nothing is read or loaded until loadInfo is called.
     */
    public CusInfoAdAlert(Activity mContext) {
        this.mContext = mContext;
    }

    public void setXinxiliuBackInterface(XinxiliuBackInterface xinxiliuBackInterface) {
        this.xinxiliuBackInterface = xinxiliuBackInterface;
    }

    /**
     * isNomalOrAction selects the entry: 2 means after a click, 1 means interval rotation, and any
     * other value means error fallback. adCount is passed to every loader and recursive call.
     * It is separate from the long field kuaishouPosId, which only the Kuaishou branch uses.
     */
    public void loadInfo(ViewGroup viewGroup, int AdWidth, int AdHeight, int pos, int isNomalOrAction, final String wlid,
                         final AdDestroyInterface adDestroyInterface, final LoadAdvert.AdStateListener mAdStateListener,final int adCount) {
        JkAdvInfoModel infoModel = null;
        JkAdvInfoModel.DataBean.Xinxiliu customerInfo = null;
        // An empty read leaves infoModel null, which falls into the failure return below.
        String jsonFile = JkUtils.readInfoInFile(mContext);
        if (!JkUtils.isEmpty(jsonFile)) {
            infoModel = JsonUtil.parseJsonToBean(jsonFile, JkAdvInfoModel.class);
        }
        // A missing model, data block or feed list all end here with onFaile, and none of the
        // per-call listeners is told.
        if (JkUtils.isEmpty(infoModel) || JkUtils.isEmpty(infoModel.getData()) ||
                JkUtils.isEmpty(infoModel.getData().getXinxiliu())) {
            if (xinxiliuBackInterface != null) {
                xinxiliuBackInterface.onFaile();
            }
            return;
        }
        if (isNomalOrAction == 2) {
            int index = pos;
            // Click mode clamps pos to the last entry: with three entries and pos 5, index becomes
            // 2.
            if (index >= infoModel.getData().getXinxiliu().size()) {
                index = infoModel.getData().getXinxiliu().size() - 1;
            }
            customerInfo = infoModel.getData().getXinxiliu().get(index);
            if (customerInfo != null) {
                LogUtil.show("Ad_loadCusInfoAd:点击展示当前：" + customerInfo.getId());
            }
        } else if (isNomalOrAction == 1) {
            // The key passed is JK_CUSTOMER_JG_INFO_LIST with wlid appended, so different wlid
            // values pass different keys.
            customerInfo = JkUtils.getCustomerJgInfo(mContext,
                    infoModel.getData().getXinxiliu(), pos,
                    JkConstant.JK_CUSTOMER_JG_INFO_LIST + wlid);
            if (customerInfo != null) {
                LogUtil.show("Ad_loadCusInfoAd:间隔时间展示备选：" + customerInfo.getId());
            }
        } else {
            // Fallback mode records pos in error_Num before asking getCustomerErrorInfo for the
            // entry at that position.
            error_Num = pos;
            customerInfo = JkUtils.getCustomerErrorInfo(mContext,
                    infoModel.getData().getXinxiliu(), pos, wlid);
            if (customerInfo != null) {
                LogUtil.show("Ad_loadCusInfoAd:错误展示备选：" + customerInfo.getId());
            }
        }
        // Any mode that yields no entry ends the chain here: onFaile is sent and error_Num goes
        // back to 0.
        if (JkUtils.isEmpty(customerInfo)) {
            if (xinxiliuBackInterface != null) {
                xinxiliuBackInterface.onFaile();
            }
            error_Num = 0;
            LogUtil.show("Ad_loadCusInfoAd：未获取到相应信息流信息");
            return;
        }
        int intervalCount = JkUtils.parseInt(customerInfo.getJgtime());
        int intervalTime = JkUtils.parseInt(customerInfo.getStartime());
        //判断间隔时间
        long lastShowTime = JkUtils.getJGTime(mContext, customerInfo.getId());
        // The last show time is read by entry id and compared with the parsed jgtime value. A
        // false result means this entry may not show yet.
        boolean isCanLoad = JkUtils.compareTime(lastShowTime, intervalCount);
        if (!isCanLoad) {
            LogUtil.show("Ad_loadCusInfoAd:间隔时间不展示");
            // A rejected entry is skipped by recursing at once with pos + 1 in interval mode. For
            // example, pos 0 retries as pos 1 through getCustomerJgInfo, and each skipped entry
            // adds one level of recursion.
            loadInfo(viewGroup, AdWidth, AdHeight, pos + 1, 1, wlid, adDestroyInterface, mAdStateListener,adCount);
            return;
        }
        //展示
        if (customerInfo.getPlatform().equals("1")) {
            //广点通
            if (mContext.isFinishing()) {
                if (xinxiliuBackInterface != null) xinxiliuBackInterface.onFaile();
                return;
            }
            // A new loader is created on every call. Callbacks from an earlier loader still
            // re-enter loadInfo with the pos they captured.
            GDTAdvert gdtAdvert = new GDTAdvert(mContext);
            // Without a container, the loader's result list is passed on to this object's sink.
            // The forwarder's onFaile does nothing here.
            if (viewGroup == null) {
                gdtAdvert.setXinxiliuBackInterface(new XinxiliuBackInterface() {
                    @Override
                    public void onSuccess(List list) {
                        if (xinxiliuBackInterface != null) {
                            xinxiliuBackInterface.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFaile() {

                    }
                });
            }
            // The same three callbacks are wired in each of the four network branches.
            gdtAdvert.setChangeAdverInterface(new ChangeAdverInterface() {
                @Override
                public void onClick() {
                    LogUtil.show("Ad_loadCusInfoAd:loadInfo广点通广告点击");
                    // A click reloads the same pos in click mode, which picks that entry again,
                    // clamped to the end of the list.
                    loadInfo(viewGroup, AdWidth, AdHeight, pos, 2, wlid, adDestroyInterface, mAdStateListener,adCount);
                }

                @Override
                public void onFaile(String adid, String errorMsg) {
                    // The failing ad id is stored on the MoveActionClick singleton before the
                    // chain moves on.
                    MoveActionClick.getInstance().adId = adid;
                    LogUtil.show("Ad_loadCusInfoAd:loadInfo广点通广告失败>>" + errorMsg);
                    // The counter moves past the entry that just failed (at pos) before the
                    // reload, so the next attempt uses the following fallback entry.
                    error_Num = pos + 1;
                    // With pos 1, this calls loadInfo with 2 in mode 0, which sets error_Num to 2
                    // and asks getCustomerErrorInfo for position 2.
                    loadInfo(viewGroup, AdWidth, AdHeight, error_Num, 0, wlid, adDestroyInterface, mAdStateListener,adCount);
                }

                @Override
                public void onSuccess(AdResponseBean bean) {
                    LogUtil.show("Ad_loadCusInfoAd:loadInfo广点通广告onSuccess");
                    if (adDestroyInterface != null) {
                        // On success the response bean goes to the per-call AdDestroyInterface,
                        // not to the sink field.
                        adDestroyInterface.onResponse(bean);
                    }
                }
            });
            LogUtil.show("Ad_loadCusInfoAd:loadInfo广点通广告加载---");
            // Width, height, entry id, ad type and adCount come from the call and the entry. The
            // two middle arguments are passed as null.
            gdtAdvert.loadGDTXinXiLiu(viewGroup, null, null,
                    customerInfo.getPlatformAppId(),
                    customerInfo.getPlatformAdsId(),
                    AdWidth, AdHeight, customerInfo.getId(), customerInfo.getAdtype(),adCount);
        } else if (customerInfo.getPlatform().equals("2")) {
            //穿山甲
            if (JkUtils.isEmpty(customerInfo.getPlatformAdsId()) ||
                    JkUtils.isEmpty(customerInfo.getPlatformAppId()) ||
                    JkUtils.isEmpty(mContext)) {
                // Missing ids are reported through the per-call AdStateListener with the
                // jk_adv_error string rather than through onFaile, and error_Num is left
                // unchanged.
                if (mAdStateListener != null) {
                    mAdStateListener.onNoAD(mContext.getResources().getString(R.string.jk_adv_error));
                }
                return;
            }

            // This loader also takes the app id and the entry's desc, and it is built before the
            // isFinishing check.
            PangolinAdv pangolinAdv = new PangolinAdv(mContext, customerInfo.getPlatformAppId(),customerInfo.getDesc());
            if (mContext.isFinishing()) {
                if (xinxiliuBackInterface != null) xinxiliuBackInterface.onFaile();
                return;
            }

            if (viewGroup == null) {
                pangolinAdv.setXinxiliuBackInterface(new XinxiliuBackInterface() {
                    @Override
                    public void onSuccess(List list) {
                        if (xinxiliuBackInterface != null) {
                            xinxiliuBackInterface.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFaile() {

                    }
                });
            }
            pangolinAdv.setChangeAdverInterface(new ChangeAdverInterface() {
                @Override
                public void onClick() {
                    LogUtil.show("Ad_loadCusInfoAd:loadInfo穿山甲广告点击");
                    loadInfo(viewGroup, AdWidth, AdHeight, pos, 2, wlid, adDestroyInterface, mAdStateListener,adCount);
                }

                @Override
                public void onFaile(String adid, String errorMsg) {
                    MoveActionClick.getInstance().adId = adid;
                    LogUtil.show("Ad_loadCusInfoAd:loadInfo穿山甲广告失败>>" + errorMsg);
                    // Same step as in the first network branch: the next fallback position is pos
                    // + 1.
                    error_Num = pos + 1;
                    loadInfo(viewGroup, AdWidth, AdHeight, error_Num, 0, wlid, adDestroyInterface, mAdStateListener,adCount);
                }

                @Override
                public void onSuccess(AdResponseBean bean) {
                    LogUtil.show("Ad_loadCusInfoAd:loadInfo穿山甲广告加载onSuccess");
                    if (adDestroyInterface != null) {
                        adDestroyInterface.onResponse(bean);
                    }
                }
            });
            LogUtil.show("Ad_loadCusInfoAd:loadInfo穿山甲广告加载---");
            // Unlike the first branch, the activity itself is also passed to the loader.
            pangolinAdv.loadPangoInfoAd(viewGroup, null, null,customerInfo.getPlatformAdsId(),
                    AdWidth, AdHeight, customerInfo.getAdtype(),
                    customerInfo.getId(),mContext,adCount);
        } else if (customerInfo.getPlatform().equals("4")) {
            //百度
            if (JkUtils.isEmpty(customerInfo.getPlatformAdsId()) ||
                    JkUtils.isEmpty(customerInfo.getPlatformAppId()) ||
                    JkUtils.isEmpty(mContext)) {
                if (mAdStateListener != null) {
                    mAdStateListener.onNoAD(mContext.getResources().getString(R.string.jk_adv_error));
                }
                return;
            }
            if (mContext.isFinishing()) {
                if (xinxiliuBackInterface != null) xinxiliuBackInterface.onFaile();
                return;
            }

            BaiDuAdvert baiDuAdvert = new BaiDuAdvert(mContext);
            if (viewGroup == null) {
                baiDuAdvert.setXinxiliuBackInterface(new XinxiliuBackInterface() {
                    @Override
                    public void onSuccess(List list) {
                        if (xinxiliuBackInterface != null) {
                            xinxiliuBackInterface.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFaile() {

                    }
                });
            }
            baiDuAdvert.setChangeAdverInterface(new ChangeAdverInterface() {
                @Override
                public void onClick() {
                    LogUtil.show("Ad_loadCusInfoAd:loadInfo百度广告点击");
                    loadInfo(viewGroup, AdWidth, AdHeight, pos, 2, wlid, adDestroyInterface, mAdStateListener,adCount);
                }

                @Override
                public void onFaile(String adid, String errorMsg) {
                    MoveActionClick.getInstance().adId = adid;
                    LogUtil.show("Ad_loadCusInfoAd:loadInfo百度广告失败>>" + errorMsg);
                    error_Num = pos + 1;
                    loadInfo(viewGroup, AdWidth, AdHeight, error_Num, 0, wlid, adDestroyInterface, mAdStateListener,adCount);
                }

                @Override
                public void onSuccess(AdResponseBean bean) {
                    LogUtil.show("Ad_loadCusInfoAd:loadInfo百度广告加载onSuccess");
                    if (adDestroyInterface != null) {
                        adDestroyInterface.onResponse(bean);
                    }
                }
            });
            LogUtil.show("Ad_loadCusInfoAd:loadInfo百度广告加载---");
            // This loader gets only the ad id and the entry id. Width, height, ad type and adCount
            // are not passed to it.
            baiDuAdvert.loadXinxiliuAd(viewGroup, null, null,customerInfo.getPlatformAdsId(),customerInfo.getId());
        } else if (customerInfo.getPlatform().equals("6")) {
            //快手
            if (JkUtils.isEmpty(customerInfo.getPlatformAdsId()) ||
                    JkUtils.isEmpty(customerInfo.getPlatformAppId()) ||
                    JkUtils.isEmpty(mContext)) {
                if (mAdStateListener != null) {
                    // Here error_Num is reset to 0, but only when a listener is present.
                    error_Num = 0;
                    mAdStateListener.onNoAD(mContext.getResources().getString(R.string.jk_adv_error));
                }
                return;
            }
            if (mContext.isFinishing()) {
                if (xinxiliuBackInterface != null) xinxiliuBackInterface.onFaile();
                return;
            }

            KuaishouAdvert kuaishouAdvert = new KuaishouAdvert(mContext);
            try {
                // Kuaishou takes its ad id as a long. If parsing fails, kuaishouPosId keeps its
                // earlier value, which is 0 the first time.
                kuaishouPosId = Long.valueOf(customerInfo.getPlatformAdsId());
            } catch (NumberFormatException e) {
                // The exception is only printed, and the load below still runs with whatever
                // kuaishouPosId holds.
                e.printStackTrace();

            }

            if (viewGroup == null) {
                kuaishouAdvert.setXinxiliuBackInterface(new XinxiliuBackInterface() {
                    @Override
                    public void onSuccess(List list) {
                        if (xinxiliuBackInterface != null) {
                            xinxiliuBackInterface.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFaile() {

                    }
                });
            }
            kuaishouAdvert.setChangeAdverInterface(new ChangeAdverInterface() {
                @Override
                public void onClick() {
                    LogUtil.show("Ad_loadCusInfoAd:lloadInfo快手广告点击");
                    loadInfo(viewGroup, AdWidth, AdHeight, pos, 2, wlid, adDestroyInterface, mAdStateListener,adCount);
                }

                @Override
                public void onFaile(String adid, String errorMsg) {
                    MoveActionClick.getInstance().adId = adid;
                    LogUtil.show("Ad_loadCusInfoAd:loadInfo快手广告失败>>" + errorMsg);
                    error_Num = pos + 1;
                    loadInfo(viewGroup, AdWidth, AdHeight, error_Num, 0, wlid, adDestroyInterface, mAdStateListener,adCount);
                }

                @Override
                public void onSuccess(AdResponseBean bean) {
                    LogUtil.show("Ad_loadCusInfoAd:loadInfo快手广告加载onSuccess");
                    if (adDestroyInterface != null) {
                        adDestroyInterface.onResponse(bean);
                    }
                }
            });
            LogUtil.show("Ad_loadCusInfoAd:loadInfo快手广告加载---");
            // The parsed long is passed here rather than the string ad id.
            kuaishouAdvert.loadInfoAd(kuaishouPosId, viewGroup, customerInfo.getId(), AdWidth, AdHeight,adCount);
        } else if (customerInfo.getPlatform().equals("0")) {
            //自己广告
            if (JkUtils.isEmpty(customerInfo.getOwneradPic()) ||
                    JkUtils.isEmpty(customerInfo.getOwneradUrl())) {
                // The own-ad branch needs a picture and a target url, and it reports their absence
                // with the jk_adv_no string.
                if (mAdStateListener != null) {
                    mAdStateListener.onNoAD(mContext.getResources().getString(R.string.jk_adv_no));
                }
                return;
            }
            if (mContext.isFinishing()) {
                if (xinxiliuBackInterface != null) xinxiliuBackInterface.onFaile();
                return;
            }

            // No callbacks are wired in this branch. Clicks and failures do not re-enter loadInfo,
            // and nothing is forwarded to the sink.
            CustomerAdvert advert = new CustomerAdvert(mContext);
            advert.loadOwnXinxisAd(viewGroup, customerInfo.getOwneradTitle(),
                    customerInfo.getOwneradPic(), customerInfo.getOwneradUrl(),
                    customerInfo.getOwneradText(), customerInfo.getId());
        }
    }


}
