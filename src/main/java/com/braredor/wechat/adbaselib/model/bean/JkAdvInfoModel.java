/*
 * Carries an integer code and one DataBean through Android Parcels, so the whole tree can be
 * flattened and rebuilt between components. DataBean holds an error string and 18 lists, and each
 * list uses its own nested entry class of String fields, some with extra boolean bytes or string
 * lists. Flattening starts at JkAdvInfoModel.writeToParcel, which passes the DataBean to
 * writeParcelable. DataBean then writes each list with writeTypedList, and every entry writes its
 * own fields. Rebuilding runs the same path in reverse through the CREATOR fields and the Parcel
 * constructors, which must read each value at the position it was written.
 */
package com.braredor.wechat.adbaselib.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level Parcelable. Its only constructor takes a Parcel, so code outside this package and its
 * subclasses gets instances through CREATOR. The flattened form is one int followed by the nested
 * DataBean record with its class-name header.
 */
public class JkAdvInfoModel implements Parcelable {

    /**
     * Read first from the parcel and never range-checked here, so 0, negative values and
     * Integer.MAX_VALUE all pass through unchanged.
     */
    private int code;
    /**
     * May be null. writeParcelable writes a null marker for it and readParcelable then returns
     * null, so every caller of getData must handle null.
     */
    private DataBean data;

    // The code and then the data are read in the order writeToParcel writes them.
    protected JkAdvInfoModel(Parcel in) {
        code = in.readInt();
        // DataBean's class loader lets readParcelable resolve the class name that writeParcelable
        // stored and reach DataBean.CREATOR. A null marker written for a null data field comes
        // back here as null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * The Parcelable contract has the framework look up this static field by the name CREATOR to
     * rebuild the class. Renaming or removing it makes unparcelling fail at run time, not at
     * compile time.
     */
    public static final Creator<JkAdvInfoModel> CREATOR = new Creator<JkAdvInfoModel>() {
        // Delegates to the Parcel constructor, which reads from the parcel's current position. The
        // parcel must hold this class's layout at that point: an int, then a DataBean record.
        @Override
        public JkAdvInfoModel createFromParcel(Parcel in) {
            return new JkAdvInfoModel(in);
        }

        // Gives the framework a typed array whose slots start as null. For size 3 it returns three
        // empty slots, not three models.
        @Override
        public JkAdvInfoModel[] newArray(int size) {
            return new JkAdvInfoModel[size];
        }
    };

    /**
     * Gives whatever int the parcel held or setCode stored last. Nothing here maps it to a
     * meaning.
     */
    public int getCode() {
        return code;
    }

    /**
     * Changes only this object. Bytes already written to a Parcel keep the old value until
     * writeToParcel runs again.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the live DataBean, not a copy, so edits made through it appear the next time this
     * model is parcelled. It may be null.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * The reference is stored as given, with no copy.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returning 0 declares that the flattened form holds no file descriptors. DataBean and every
     * nested entry class also return 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags are passed on only to the nested DataBean write. Nothing this method writes
     * directly depends on them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The data follows the code; the constructor reads both at the same positions.
        dest.writeInt(code);
        // writeParcelable records DataBean's class name before the fields. That is why the
        // constructor must use readParcelable here and not call DataBean.CREATOR directly.
        dest.writeParcelable(data, flags);
    }

    /**
     * Holds the error string and 18 typed lists. A list that was null before parcelling is null
     * afterwards: writeTypedList marks a null list with -1, and createTypedArrayList turns -1 back
     * into null.
     */
    public static class DataBean implements Parcelable {
        /**
         * Parcelled tenth, after xinxiliutouming and before xuanfuchuang, not first as its
         * declaration order suggests. The value is stored and returned without any check.
         */
        private String error;
        /**
         * Each list field below is written as a count followed by its entries and is rebuilt as an
         * ArrayList. The concrete List type handed to a setter does not survive a parcel round
         * trip.
         */
        private List<Kaiping> kaiping;
        private List<Banner> banner;
        private List<Jili> jili;
        private List<Tanchuang> tanchuang;
        private List<Xinxiliu> xinxiliu;
        private List<Zixuanranbanner> zixuanranbanner;
        private List<Scoping> scoping;
        private List<Floattanchuanmg> floattanchuanmg;
        private List<Xinxiliutouming> xinxiliutouming;
        /**
         * Element type is XuanfuchuangBean, so the constructor must pass XuanfuchuangBean.CREATOR
         * when it reads this slot.
         */
        private List<XuanfuchuangBean> xuanfuchuang;
        private List<Customlocker> customlocker;
        private List<Clipboard> clipboard;
        private List<Video> video;
        private List<Tuisong> tuisong;
        private List<Fullscreenvideo> fullscreenvideo;
        private List<Gongnengtanchuang> gongnengtanchuang;
        private List<Newtablescreen> newtablescreen;
        private List<Drawad> drawad;

        /**
         * Reads 18 lists and one string in the exact sequence writeToParcel uses. Typed lists
         * carry no class names, so each call must get the CREATOR of the type written at that
         * slot. A wrong CREATOR or a shifted order misassigns every value after that point.
         */
        protected DataBean(Parcel in) {
            // Worked trace: a kaiping list of two entries arrives as the count 2. For each entry
            // there is a presence marker 1, then its 14 strings and 3 bytes. A null list arrives
            // as -1 and leaves kaiping null.
            kaiping = in.createTypedArrayList(Kaiping.CREATOR);
            banner = in.createTypedArrayList(Banner.CREATOR);
            jili = in.createTypedArrayList(Jili.CREATOR);
            tanchuang = in.createTypedArrayList(Tanchuang.CREATOR);
            xinxiliu = in.createTypedArrayList(Xinxiliu.CREATOR);
            zixuanranbanner = in.createTypedArrayList(Zixuanranbanner.CREATOR);
            scoping = in.createTypedArrayList(Scoping.CREATOR);
            floattanchuanmg = in.createTypedArrayList(Floattanchuanmg.CREATOR);
            xinxiliutouming = in.createTypedArrayList(Xinxiliutouming.CREATOR);
            // The only plain string in this record. It sits between the ninth list and the
            // xuanfuchuang list, so moving it in just one of the two methods would shift all nine
            // lists after it.
            error = in.readString();
            xuanfuchuang = in.createTypedArrayList(XuanfuchuangBean.CREATOR);
            customlocker = in.createTypedArrayList(Customlocker.CREATOR);
            clipboard = in.createTypedArrayList(Clipboard.CREATOR);
            video = in.createTypedArrayList(Video.CREATOR);
            tuisong = in.createTypedArrayList(Tuisong.CREATOR);
            fullscreenvideo = in.createTypedArrayList(Fullscreenvideo.CREATOR);
            gongnengtanchuang = in.createTypedArrayList(Gongnengtanchuang.CREATOR);
            newtablescreen = in.createTypedArrayList(Newtablescreen.CREATOR);
            // The last read. Anything appended to writeToParcel after drawad would stay unread in
            // the parcel unless a matching read is added here.
            drawad = in.createTypedArrayList(Drawad.CREATOR);
        }

        /**
         * Returns the stored list itself. Adding or removing entries through it changes what this
         * bean writes next time.
         */
        public List<Drawad> getDrawad() {
            return drawad;
        }

        /**
         * Keeps the given reference. A null argument is allowed and is later written as the
         * null-list marker.
         */
        public void setDrawad(List<Drawad> drawad) {
            this.drawad = drawad;
        }

        /**
         * Returns the live list, or null when the parcel carried the null marker for this slot.
         */
        public List<Newtablescreen> getNewtablescreen() {
            return newtablescreen;
        }

        /**
         * The reference is kept as given, and the next parcel round trip replaces it with a fresh
         * ArrayList.
         */
        public void setNewtablescreen(List<Newtablescreen> newtablescreen) {
            this.newtablescreen = newtablescreen;
        }

        /**
         * Returns the stored list without copying, so callers share it with this bean.
         */
        public List<Gongnengtanchuang> getGongnengtanchuang() {
            return gongnengtanchuang;
        }

        public void setGongnengtanchuang(List<Gongnengtanchuang> gongnengtanchuang) {
            this.gongnengtanchuang = gongnengtanchuang;
        }

        /**
         * Returns the list held for the fifteenth parcel slot, possibly null.
         */
        public List<Fullscreenvideo> getFullscreenvideo() {
            return fullscreenvideo;
        }

        public void setFullscreenvideo(List<Fullscreenvideo> fullscreenvideo) {
            this.fullscreenvideo = fullscreenvideo;
        }

        /**
         * Returns the list read at slot thirteen or set later. The entries are Tuisong objects
         * with their extra byte and skin strings.
         */
        public List<Tuisong> getTuisong() {
            return tuisong;
        }

        public void setTuisong(List<Tuisong> tuisong) {
            this.tuisong = tuisong;
        }

        /**
         * Returns the stored Video list, possibly null or empty.
         */
        public List<Video> getVideo() {
            return video;
        }

        public void setVideo(List<Video> video) {
            this.video = video;
        }

        /**
         * Returns the shared list. Changes made through it show up in later writes of this bean.
         */
        public List<Clipboard> getClipboard() {
            return clipboard;
        }

        public void setClipboard(List<Clipboard> clipboard) {
            this.clipboard = clipboard;
        }

        /**
         * Reads the same field that getXinxiliutoumings reads.
         */
        public List<Xinxiliutouming> getXinxiliutouming() {
            return xinxiliutouming;
        }

        /**
         * Replaces the value seen by both xinxiliutouming getters.
         */
        public void setXinxiliutouming(List<Xinxiliutouming> xinxiliutouming) {
            this.xinxiliutouming = xinxiliutouming;
        }

        /**
         * Returns the Customlocker list as stored, possibly null.
         */
        public List<Customlocker> getCustomlocker() {
            return customlocker;
        }

        public void setCustomlocker(List<Customlocker> customlocker) {
            this.customlocker = customlocker;
        }

        /**
         * A second accessor for the xinxiliutouming field. It always returns the same reference as
         * getXinxiliutouming.
         */
        public List<Xinxiliutouming> getXinxiliutoumings() {
            return xinxiliutouming;
        }

        /**
         * Assigns the same field as setXinxiliutouming, so a call to either one replaces the value
         * both getters return.
         */
        public void setXinxiliutoumings(List<Xinxiliutouming> xinxiliutouming) {
            this.xinxiliutouming = xinxiliutouming;
        }

        /**
         * Returns the list read at slot eight or set later.
         */
        public List<Floattanchuanmg> getFloattanchuanmg() {
            return floattanchuanmg;
        }

        /**
         * Keeps the given reference; null is allowed.
         */
        public void setFloattanchuanmg(List<Floattanchuanmg> floattanchuanmg) {
            this.floattanchuanmg = floattanchuanmg;
        }

        /**
         * Returns the list produced by the Parcel constructor, because setScoping leaves the field
         * as it was.
         */
        public List<Scoping> getScoping() {
            return scoping;
        }

        // Does not store the value.
        public void setScoping(List<Scoping> scoping) {
        }

        /**
         * Returns the list read at slot six or set later.
         */
        public List<Zixuanranbanner> getZixuanranbanner() {
            return zixuanranbanner;
        }

        public void setZixuanranbanner(List<Zixuanranbanner> zixuanranbanner) {
            this.zixuanranbanner = zixuanranbanner;
        }

        /**
         * Returns the string exactly as read or set, possibly null. Nothing here interprets it.
         */
        public String getError() {
            return error;
        }

        /**
         * Stored as given. Null is written as a null marker and read back as null.
         */
        public void setError(String error) {
            this.error = error;
        }

        /**
         * Returns the Xinxiliu list as stored. Each entry carries two string lists of its own.
         */
        public List<Xinxiliu> getXinxiliu() {
            return xinxiliu;
        }

        public void setXinxiliu(List<Xinxiliu> xinxiliu) {
            this.xinxiliu = xinxiliu;
        }

        /**
         * Returns the Tanchuang list as stored, possibly null.
         */
        public List<Tanchuang> getTanchuang() {
            return tanchuang;
        }

        public void setTanchuang(List<Tanchuang> tanchuang) {
            this.tanchuang = tanchuang;
        }

        /**
         * Returns the Jili list read at slot three or set later.
         */
        public List<Jili> getJili() {
            return jili;
        }

        public void setJili(List<Jili> jili) {
            this.jili = jili;
        }

        /**
         * Returns the Banner list read at slot two or set later.
         */
        public List<Banner> getBanner() {
            return banner;
        }

        public void setBanner(List<Banner> banner) {
            this.banner = banner;
        }

        /**
         * Returns the list produced by the Parcel constructor, because setKaiping leaves the field
         * as it was.
         */
        public List<Kaiping> getKaiping() {
            return kaiping;
        }

        // Does not store the value.
        public void setKaiping(List<Kaiping> kaiping) {
        }

        /**
         * Returns the list read at slot eleven or set later.
         */
        public List<XuanfuchuangBean> getXuanfuchuang() {
            return xuanfuchuang;
        }

        /**
         * Keeps the reference; null round-trips as null.
         */
        public void setXuanfuchuang(List<XuanfuchuangBean> xuanfuchuang) {
            this.xuanfuchuang = xuanfuchuang;
        }

        /**
         * Returns 0 because only strings, booleans as bytes and nested entry lists are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Ignores the flags argument: every list goes through the one-argument writeTypedList.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These writes define the wire layout: slot 1 kaiping through slot 19 drawad, with
            // error at slot 10. Each list costs one count int plus, for each entry, a presence int
            // and that entry's own fields.
            dest.writeTypedList(kaiping);
            dest.writeTypedList(banner);
            dest.writeTypedList(jili);
            dest.writeTypedList(tanchuang);
            dest.writeTypedList(xinxiliu);
            dest.writeTypedList(zixuanranbanner);
            dest.writeTypedList(scoping);
            dest.writeTypedList(floattanchuanmg);
            dest.writeTypedList(xinxiliutouming);
            // A null error is written as a null marker and read back as null by readString.
            dest.writeString(error);
            dest.writeTypedList(xuanfuchuang);
            dest.writeTypedList(customlocker);
            dest.writeTypedList(clipboard);
            dest.writeTypedList(video);
            dest.writeTypedList(tuisong);
            dest.writeTypedList(fullscreenvideo);
            dest.writeTypedList(gongnengtanchuang);
            dest.writeTypedList(newtablescreen);
            dest.writeTypedList(drawad);
        }

        /**
         * This is the creator the framework uses to rebuild a DataBean, whether parcelled on its
         * own or as the data of a JkAdvInfoModel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            // Reads from the parcel's current position. Inside JkAdvInfoModel, this runs after the
            // code int and the class-name header have been consumed.
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            // Gives the framework array slots that start as null.
            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Entry type of the xuanfuchuang list. It has 14 String fields and nothing else, and any
         * of them may be null. The parcel layout is those 14 strings in declaration order, so a
         * new field must go into the constructor and writeToParcel at the same position.
         */
        public static class XuanfuchuangBean implements Parcelable {

            /**
             * First value in this entry's layout; all fields are plain Strings with no default
             * other than null.
             */
            private String desc;
            private String platform;
            private String platformAppId;
            private String platformAdsId;
            private String owneradTitle;
            private String owneradPic;
            private String owneradUrl;
            private String adpoint;
            private String autoclick;
            private String owneradText;
            private String adtype;
            /**
             * A String, not a number. Nothing here parses or compares it.
             */
            private String id;
            private String jgtime;
            private String startime;

            /**
             * Reads the 14 strings back in written order. If the writer dropped adpoint, this
             * constructor would put autoclick's text into adpoint and shift each later field by
             * one.
             */
            protected XuanfuchuangBean(Parcel in) {
                desc = in.readString();
                platform = in.readString();
                platformAppId = in.readString();
                platformAdsId = in.readString();
                owneradTitle = in.readString();
                owneradPic = in.readString();
                owneradUrl = in.readString();
                adpoint = in.readString();
                autoclick = in.readString();
                owneradText = in.readString();
                adtype = in.readString();
                id = in.readString();
                jgtime = in.readString();
                // The fourteenth and last read. It must stay last to match writeToParcel.
                startime = in.readString();
            }

            /**
             * DataBean's constructor passes this creator when it reads the xuanfuchuang slot.
             */
            public static final Creator<XuanfuchuangBean> CREATOR = new Creator<XuanfuchuangBean>() {
                // No validation. Each field receives whatever string or null the parcel held.
                @Override
                public XuanfuchuangBean createFromParcel(Parcel in) {
                    return new XuanfuchuangBean(in);
                }

                // Used when the framework builds typed arrays; the slots stay null until filled.
                @Override
                public XuanfuchuangBean[] newArray(int size) {
                    return new XuanfuchuangBean[size];
                }
            };

            /**
             * Writes exactly 14 strings. A null field costs only its null marker.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Position 1 of 14; the constructor reads desc first.
                dest.writeString(desc);
                dest.writeString(platform);
                dest.writeString(platformAppId);
                dest.writeString(platformAdsId);
                dest.writeString(owneradTitle);
                dest.writeString(owneradPic);
                dest.writeString(owneradUrl);
                dest.writeString(adpoint);
                dest.writeString(autoclick);
                dest.writeString(owneradText);
                dest.writeString(adtype);
                dest.writeString(id);
                dest.writeString(jgtime);
                // Position 14; the constructor's last read.
                dest.writeString(startime);
            }

            /**
             * Returns 0 because only strings are flattened.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Returned as the stored String. Nothing here converts it.
             */
            public String getJgtime() {
                return jgtime;
            }

            /**
             * Stored as given, including null.
             */
            public void setJgtime(String jgtime) {
                this.jgtime = jgtime;
            }

            public String getStartime() {
                return startime;
            }

            public void setStartime(String startime) {
                this.startime = startime;
            }

            /**
             * Returns the id string as read or set.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returns the raw adtype string; nothing here branches on it.
             */
            public String getAdtype() {
                return adtype;
            }

            public void setAdtype(String adtype) {
                this.adtype = adtype;
            }

            public String getOwneradText() {
                return owneradText;
            }

            public void setOwneradText(String owneradText) {
                this.owneradText = owneradText;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPlatformAppId() {
                return platformAppId;
            }

            public void setPlatformAppId(String platformAppId) {
                this.platformAppId = platformAppId;
            }

            public String getPlatformAdsId() {
                return platformAdsId;
            }

            public void setPlatformAdsId(String platformAdsId) {
                this.platformAdsId = platformAdsId;
            }

            public String getOwneradTitle() {
                return owneradTitle;
            }

            public void setOwneradTitle(String owneradTitle) {
                this.owneradTitle = owneradTitle;
            }

            public String getOwneradPic() {
                return owneradPic;
            }

            public void setOwneradPic(String owneradPic) {
                this.owneradPic = owneradPic;
            }

            public String getOwneradUrl() {
                return owneradUrl;
            }

            public void setOwneradUrl(String owneradUrl) {
                this.owneradUrl = owneradUrl;
            }

            public String getAdpoint() {
                return adpoint;
            }

            public void setAdpoint(String adpoint) {
                this.adpoint = adpoint;
            }

            /**
             * Kept as a String even though the name reads like a flag. Callers must interpret it
             * themselves.
             */
            public String getAutoclick() {
                return autoclick;
            }

            /**
             * Stored as given; nothing here checks it against a fixed set of values.
             */
            public void setAutoclick(String autoclick) {
                this.autoclick = autoclick;
            }
        }

        /**
         * Entry type of the clipboard list. It has the same 14 strings in the same order as
         * XuanfuchuangBean, but it is a separate class with its own CREATOR, and DataBean reads
         * the clipboard slot only with Clipboard.CREATOR.
         */
        public static class Clipboard implements Parcelable {

            /**
             * All 14 fields are Strings that may be null and are written in declaration order.
             */
            private String desc;
            private String platform;
            private String platformAppId;
            private String platformAdsId;
            private String owneradTitle;
            private String owneradPic;
            private String owneradUrl;
            private String adpoint;
            private String autoclick;
            private String owneradText;
            private String adtype;
            private String id;
            private String jgtime;
            private String startime;

            /**
             * Reads desc through startime in the order writeToParcel writes them. The two methods
             * must stay in step whenever a field is added.
             */
            protected Clipboard(Parcel in) {
                // The first string in each Clipboard record inside the typed list.
                desc = in.readString();
                platform = in.readString();
                platformAppId = in.readString();
                platformAdsId = in.readString();
                owneradTitle = in.readString();
                owneradPic = in.readString();
                owneradUrl = in.readString();
                adpoint = in.readString();
                autoclick = in.readString();
                owneradText = in.readString();
                adtype = in.readString();
                id = in.readString();
                jgtime = in.readString();
                // The last of the 14 reads, matching the final write.
                startime = in.readString();
            }

            /**
             * Used by DataBean's constructor for the thirteenth slot.
             */
            public static final Creator<Clipboard> CREATOR = new Creator<Clipboard>() {
                // Builds one entry from the parcel's current position.
                @Override
                public Clipboard createFromParcel(Parcel in) {
                    return new Clipboard(in);
                }

                // Array slots start as null.
                @Override
                public Clipboard[] newArray(int size) {
                    return new Clipboard[size];
                }
            };

            /**
             * Returns the stored string, possibly null.
             */
            public String getDesc() {
                return desc;
            }

            /**
             * Stored as given.
             */
            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPlatformAppId() {
                return platformAppId;
            }

            public void setPlatformAppId(String platformAppId) {
                this.platformAppId = platformAppId;
            }

            public String getPlatformAdsId() {
                return platformAdsId;
            }

            public void setPlatformAdsId(String platformAdsId) {
                this.platformAdsId = platformAdsId;
            }

            public String getOwneradTitle() {
                return owneradTitle;
            }

            public void setOwneradTitle(String owneradTitle) {
                this.owneradTitle = owneradTitle;
            }

            public String getOwneradPic() {
                return owneradPic;
            }

            public void setOwneradPic(String owneradPic) {
                this.owneradPic = owneradPic;
            }

            public String getOwneradUrl() {
                return owneradUrl;
            }

            public void setOwneradUrl(String owneradUrl) {
                this.owneradUrl = owneradUrl;
            }

            public String getAdpoint() {
                return adpoint;
            }

            public void setAdpoint(String adpoint) {
                this.adpoint = adpoint;
            }

            /**
             * Returned as the raw String; no parsing happens here.
             */
            public String getAutoclick() {
                return autoclick;
            }

            public void setAutoclick(String autoclick) {
                this.autoclick = autoclick;
            }

            public String getOwneradText() {
                return owneradText;
            }

            public void setOwneradText(String owneradText) {
                this.owneradText = owneradText;
            }

            public String getAdtype() {
                return adtype;
            }

            public void setAdtype(String adtype) {
                this.adtype = adtype;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getJgtime() {
                return jgtime;
            }

            public void setJgtime(String jgtime) {
                this.jgtime = jgtime;
            }

            public String getStartime() {
                return startime;
            }

            public void setStartime(String startime) {
                this.startime = startime;
            }

            /**
             * The accessors above sit between the CREATOR and this method, but the write order
             * still matches the constructor: desc first, startime fourteenth.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Position 1 of the 14 writes.
                dest.writeString(desc);
                dest.writeString(platform);
                dest.writeString(platformAppId);
                dest.writeString(platformAdsId);
                dest.writeString(owneradTitle);
                dest.writeString(owneradPic);
                dest.writeString(owneradUrl);
                dest.writeString(adpoint);
                dest.writeString(autoclick);
                dest.writeString(owneradText);
                dest.writeString(adtype);
                dest.writeString(id);
                dest.writeString(jgtime);
                // Position 14. The constructor stops reading after this string.
                dest.writeString(startime);
            }

            /**
             * 0 because only strings are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Entry type of the tuisong list. After the 14 shared strings come maxtimes, one boolean
         * and two skin strings. The layout is 15 strings, one byte and then 2 more strings, so the
         * byte sits between string reads and must stay there.
         */
        public static class Tuisong implements Parcelable {

            private String desc;
            private String platform;
            private String platformAppId;
            private String platformAdsId;
            private String owneradTitle;
            private String owneradPic;
            private String owneradUrl;
            private String adpoint;
            private String autoclick;
            private String owneradText;
            private String adtype;
            private String id;
            private String jgtime;
            private String startime;
            /**
             * A String; nothing here turns it into a number or enforces a maximum.
             */
            private String maxtimes;
            /**
             * The boolean travels as one byte between maxtimes and skinName.
             */
            private boolean isFullScreen;
            /**
             * Parcelled after the boolean byte and before skinActivity.
             */
            private String skinName;
            private String skinActivity;

            /**
             * Reads 15 strings, then the boolean byte, then the two skin strings. This must match
             * writeToParcel exactly, or the byte would be read from a string slot.
             */
            protected Tuisong(Parcel in) {
                desc = in.readString();
                platform = in.readString();
                platformAppId = in.readString();
                platformAdsId = in.readString();
                owneradTitle = in.readString();
                owneradPic = in.readString();
                owneradUrl = in.readString();
                adpoint = in.readString();
                autoclick = in.readString();
                owneradText = in.readString();
                adtype = in.readString();
                id = in.readString();
                jgtime = in.readString();
                startime = in.readString();
                // The fifteenth string and the last one before the boolean byte.
                maxtimes = in.readString();
                // Any nonzero byte reads as true. writeToParcel only writes 1 or 0, so true comes
                // back from 1 and false from 0.
                isFullScreen = in.readByte() != 0;
                // Read after the byte, matching the write order.
                skinName = in.readString();
                skinActivity = in.readString();
            }

            /**
             * DataBean's constructor uses this creator for the fourteenth slot.
             */
            public static final Creator<Tuisong> CREATOR = new Creator<Tuisong>() {
                // Builds one Tuisong from the parcel's current position.
                @Override
                public Tuisong createFromParcel(Parcel in) {
                    return new Tuisong(in);
                }

                // Array slots start as null.
                @Override
                public Tuisong[] newArray(int size) {
                    return new Tuisong[size];
                }
            };

            /**
             * Returns the stored string, possibly null; nothing here resolves it to a class.
             */
            public String getSkinActivity() {
                return skinActivity;
            }

            /**
             * Stored as given. It is the last value written for this entry.
             */
            public void setSkinActivity(String skinActivity) {
                this.skinActivity = skinActivity;
            }

            /**
             * Returns the stored string, possibly null.
             */
            public String getSkinName() {
                return skinName;
            }

            public void setSkinName(String skinName) {
                this.skinName = skinName;
            }

            /**
             * The getter is named isFullScreen, the same as the field.
             */
            public boolean isFullScreen() {
                return isFullScreen;
            }

            /**
             * Assigns the isFullScreen field; the setter name leaves out the is prefix.
             */
            public void setFullScreen(boolean isFullScreen) {
                this.isFullScreen = isFullScreen;
            }

            /**
             * Returned as text. Callers that need a number must parse it and handle null
             * themselves.
             */
            public String getMaxtimes() {
                return maxtimes;
            }

            /**
             * Stored unchanged; no range check.
             */
            public void setMaxtimes(String maxtimes) {
                this.maxtimes = maxtimes;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPlatformAppId() {
                return platformAppId;
            }

            public void setPlatformAppId(String platformAppId) {
                this.platformAppId = platformAppId;
            }

            public String getPlatformAdsId() {
                return platformAdsId;
            }

            public void setPlatformAdsId(String platformAdsId) {
                this.platformAdsId = platformAdsId;
            }

            public String getOwneradTitle() {
                return owneradTitle;
            }

            public void setOwneradTitle(String owneradTitle) {
                this.owneradTitle = owneradTitle;
            }

            public String getOwneradPic() {
                return owneradPic;
            }

            public void setOwneradPic(String owneradPic) {
                this.owneradPic = owneradPic;
            }

            public String getOwneradUrl() {
                return owneradUrl;
            }

            public void setOwneradUrl(String owneradUrl) {
                this.owneradUrl = owneradUrl;
            }

            public String getAdpoint() {
                return adpoint;
            }

            public void setAdpoint(String adpoint) {
                this.adpoint = adpoint;
            }

            public String getAutoclick() {
                return autoclick;
            }

            public void setAutoclick(String autoclick) {
                this.autoclick = autoclick;
            }

            public String getOwneradText() {
                return owneradText;
            }

            public void setOwneradText(String owneradText) {
                this.owneradText = owneradText;
            }

            public String getAdtype() {
                return adtype;
            }

            public void setAdtype(String adtype) {
                this.adtype = adtype;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getJgtime() {
                return jgtime;
            }

            public void setJgtime(String jgtime) {
                this.jgtime = jgtime;
            }

            public String getStartime() {
                return startime;
            }

            public void setStartime(String startime) {
                this.startime = startime;
            }

            /**
             * Writes 15 strings, then one byte, then 2 strings, in the same order the constructor
             * reads them.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(desc);
                dest.writeString(platform);
                dest.writeString(platformAppId);
                dest.writeString(platformAdsId);
                dest.writeString(owneradTitle);
                dest.writeString(owneradPic);
                dest.writeString(owneradUrl);
                dest.writeString(adpoint);
                dest.writeString(autoclick);
                dest.writeString(owneradText);
                dest.writeString(adtype);
                dest.writeString(id);
                dest.writeString(jgtime);
                dest.writeString(startime);
                // The last of the first 15 strings, right before the boolean byte.
                dest.writeString(maxtimes);
                // true becomes byte 1 and false becomes byte 0, which the constructor reads back
                // with readByte at the same position.
                dest.writeByte((byte) (isFullScreen ? 1 : 0));
                // Written after the byte, matching the constructor's read of skinName.
                dest.writeString(skinName);
                dest.writeString(skinActivity);
            }

            /**
             * 0 because only strings and one byte are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Entry type of the video list. It uses the same 14-string layout as Clipboard; only the
         * CREATOR and the list slot differ.
         */
        public static class Video implements Parcelable {

            private String desc;
            private String platform;
            private String platformAppId;
            private String platformAdsId;
            private String owneradTitle;
            private String owneradPic;
            private String owneradUrl;
            private String adpoint;
            private String autoclick;
            private String owneradText;
            private String adtype;
            private String id;
            private String jgtime;
            private String startime;

            /**
             * Reads the 14 strings in written order; a mismatch would shift every later field by
             * one.
             */
            protected Video(Parcel in) {
                desc = in.readString();
                platform = in.readString();
                platformAppId = in.readString();
                platformAdsId = in.readString();
                owneradTitle = in.readString();
                owneradPic = in.readString();
                owneradUrl = in.readString();
                adpoint = in.readString();
                autoclick = in.readString();
                owneradText = in.readString();
                adtype = in.readString();
                id = in.readString();
                jgtime = in.readString();
                // The final read of the 14.
                startime = in.readString();
            }

            /**
             * Used for the twelfth slot of DataBean's layout.
             */
            public static final Creator<Video> CREATOR = new Creator<Video>() {
                // No checks; null strings stay null.
                @Override
                public Video createFromParcel(Parcel in) {
                    return new Video(in);
                }

                // Array slots start as null.
                @Override
                public Video[] newArray(int size) {
                    return new Video[size];
                }
            };

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPlatformAppId() {
                return platformAppId;
            }

            public void setPlatformAppId(String platformAppId) {
                this.platformAppId = platformAppId;
            }

            public String getPlatformAdsId() {
                return platformAdsId;
            }

            public void setPlatformAdsId(String platformAdsId) {
                this.platformAdsId = platformAdsId;
            }

            public String getOwneradTitle() {
                return owneradTitle;
            }

            public void setOwneradTitle(String owneradTitle) {
                this.owneradTitle = owneradTitle;
            }

            public String getOwneradPic() {
                return owneradPic;
            }

            public void setOwneradPic(String owneradPic) {
                this.owneradPic = owneradPic;
            }

            public String getOwneradUrl() {
                return owneradUrl;
            }

            public void setOwneradUrl(String owneradUrl) {
                this.owneradUrl = owneradUrl;
            }

            public String getAdpoint() {
                return adpoint;
            }

            public void setAdpoint(String adpoint) {
                this.adpoint = adpoint;
            }

            public String getAutoclick() {
                return autoclick;
            }

            public void setAutoclick(String autoclick) {
                this.autoclick = autoclick;
            }

            public String getOwneradText() {
                return owneradText;
            }

            public void setOwneradText(String owneradText) {
                this.owneradText = owneradText;
            }

            /**
             * Returns the raw string; this class never branches on it.
             */
            public String getAdtype() {
                return adtype;
            }

            public void setAdtype(String adtype) {
                this.adtype = adtype;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getJgtime() {
                return jgtime;
            }

            public void setJgtime(String jgtime) {
                this.jgtime = jgtime;
            }

            public String getStartime() {
                return startime;
            }

            public void setStartime(String startime) {
                this.startime = startime;
            }

            /**
             * Writes desc through startime, 14 strings, matching the constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(desc);
                dest.writeString(platform);
                dest.writeString(platformAppId);
                dest.writeString(platformAdsId);
                dest.writeString(owneradTitle);
                dest.writeString(owneradPic);
                dest.writeString(owneradUrl);
                dest.writeString(adpoint);
                dest.writeString(autoclick);
                dest.writeString(owneradText);
                dest.writeString(adtype);
                dest.writeString(id);
                dest.writeString(jgtime);
                // The last write, read back as startime.
                dest.writeString(startime);
            }

            /**
             * 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Entry type of the kaiping list. It has 14 strings followed by three booleans, and each
         * boolean is stored as one byte.
         */
        public static class Kaiping implements Parcelable {

            private String desc;
            private String platform;
            private String platformAppId;
            private String platformAdsId;
            private String owneradTitle;
            private String owneradPic;
            private String owneradUrl;
            private String adpoint;
            private String autoclick;
            private String owneradText;
            private String adtype;
            private String id;
            private String jgtime;
            private String startime;
            /**
             * Parcelled as the first of three trailing bytes.
             */
            private boolean showtwo;
            /**
             * Parcelled as the second trailing byte.
             */
            private boolean showtag;
            /**
             * Capitalised field name, parcelled as the third and last byte.
             */
            private boolean AdsidType ;

            /**
             * Returns the flag read from the third trailing byte or set later.
             */
            public boolean isAdsidType() {
                return AdsidType;
            }

            /**
             * The parameter is lower-case and the field upper-case, so no this prefix is needed to
             * tell them apart.
             */
            public void setAdsidType(boolean adsidType) {
                AdsidType = adsidType;
            }

            /**
             * Returns the flag read from the second trailing byte.
             */
            public boolean isShowtag() {
                return showtag;
            }

            public void setShowtag(boolean showtag) {
                this.showtag = showtag;
            }

            /**
             * Returns the flag read from the first trailing byte.
             */
            public boolean isShowtwo() {
                return showtwo;
            }

            public void setShowtwo(boolean showtwo) {
                this.showtwo = showtwo;
            }

            /**
             * Reads 14 strings, then three bytes. Because every byte is either 0 or 1, swapping
             * two reads would swap the flags without any error.
             */
            protected Kaiping(Parcel in) {
                desc = in.readString();
                platform = in.readString();
                platformAppId = in.readString();
                platformAdsId = in.readString();
                owneradTitle = in.readString();
                owneradPic = in.readString();
                owneradUrl = in.readString();
                adpoint = in.readString();
                autoclick = in.readString();
                owneradText = in.readString();
                adtype = in.readString();
                id = in.readString();
                jgtime = in.readString();
                // The last string read before the booleans.
                startime = in.readString();
                // The booleans follow all strings in the order showtwo, showtag, AdsidType; any
                // nonzero byte counts as true.
                showtwo = in.readByte() != 0;
                showtag = in.readByte() != 0;
                // The last read, matching the final byte that writeToParcel writes.
                AdsidType = in.readByte() != 0;
            }

            /**
             * Passed to createTypedArrayList as the first read in DataBean's constructor.
             */
            public static final Creator<Kaiping> CREATOR = new Creator<Kaiping>() {
                // Builds one entry from the parcel's current position.
                @Override
                public Kaiping createFromParcel(Parcel in) {
                    return new Kaiping(in);
                }

                // Array slots start as null.
                @Override
                public Kaiping[] newArray(int size) {
                    return new Kaiping[size];
                }
            };

            public String getJgtime() {
                return jgtime;
            }

            public void setJgtime(String jgtime) {
                this.jgtime = jgtime;
            }

            public String getStartime() {
                return startime;
            }

            public void setStartime(String startime) {
                this.startime = startime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAdtype() {
                return adtype;
            }

            public void setAdtype(String adtype) {
                this.adtype = adtype;
            }

            public String getOwneradText() {
                return owneradText;
            }

            public void setOwneradText(String owneradText) {
                this.owneradText = owneradText;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPlatformAppId() {
                return platformAppId;
            }

            public void setPlatformAppId(String platformAppId) {
                this.platformAppId = platformAppId;
            }

            public String getPlatformAdsId() {
                return platformAdsId;
            }

            public void setPlatformAdsId(String platformAdsId) {
                this.platformAdsId = platformAdsId;
            }

            public String getOwneradTitle() {
                return owneradTitle;
            }

            public void setOwneradTitle(String owneradTitle) {
                this.owneradTitle = owneradTitle;
            }

            public String getOwneradPic() {
                return owneradPic;
            }

            public void setOwneradPic(String owneradPic) {
                this.owneradPic = owneradPic;
            }

            public String getOwneradUrl() {
                return owneradUrl;
            }

            public void setOwneradUrl(String owneradUrl) {
                this.owneradUrl = owneradUrl;
            }

            public String getAdpoint() {
                return adpoint;
            }

            public void setAdpoint(String adpoint) {
                this.adpoint = adpoint;
            }

            public String getAutoclick() {
                return autoclick;
            }

            public void setAutoclick(String autoclick) {
                this.autoclick = autoclick;
            }

            /**
             * Writes 14 strings, then 3 bytes, mirroring the constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(desc);
                dest.writeString(platform);
                dest.writeString(platformAppId);
                dest.writeString(platformAdsId);
                dest.writeString(owneradTitle);
                dest.writeString(owneradPic);
                dest.writeString(owneradUrl);
                dest.writeString(adpoint);
                dest.writeString(autoclick);
                dest.writeString(owneradText);
                dest.writeString(adtype);
                dest.writeString(id);
                dest.writeString(jgtime);
                // The last string before the three flag bytes.
                dest.writeString(startime);
                // Worked example: showtwo=true, showtag=false and AdsidType=true give the bytes 1,
                // 0, 1 in that order.
                dest.writeByte((byte) (showtwo ? 1 : 0));
                dest.writeByte((byte) (showtag ? 1 : 0));
                // The final byte, read back into AdsidType.
                dest.writeByte((byte) (AdsidType ? 1 : 0));
            }

            /**
             * 0 because only strings and bytes are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Entry type of the banner list, with 16 strings: the 11 leading shared fields, then
         * ownerOpentype and width, then id, jgtime and startime. Unlike the 14-string entries, id
         * does not come straight after adtype here.
         */
        public static class Banner implements Parcelable {

            private String desc;
            private String platform;
            private String platformAppId;
            private String platformAdsId;
            private String owneradTitle;
            private String owneradPic;
            private String owneradUrl;
            private String adpoint;
            private String autoclick;
            private String owneradText;
            private String adtype;
            /**
             * Parcelled twelfth, right after adtype.
             */
            private String ownerOpentype;
            /**
             * Parcelled thirteenth. It stays a String, and nothing here converts it.
             */
            private String width;
            private String id;
            private String jgtime;
            private String startime;

            /**
             * Reads 16 strings in the order writeToParcel writes them.
             */
            protected Banner(Parcel in) {
                desc = in.readString();
                platform = in.readString();
                platformAppId = in.readString();
                platformAdsId = in.readString();
                owneradTitle = in.readString();
                owneradPic = in.readString();
                owneradUrl = in.readString();
                adpoint = in.readString();
                autoclick = in.readString();
                owneradText = in.readString();
                adtype = in.readString();
                // The twelfth read. Leaving it out would push width into ownerOpentype and id into
                // width.
                ownerOpentype = in.readString();
                // The thirteenth read, before id.
                width = in.readString();
                id = in.readString();
                jgtime = in.readString();
                startime = in.readString();
            }

            /**
             * Used for the second slot of DataBean's layout.
             */
            public static final Creator<Banner> CREATOR = new Creator<Banner>() {
                // Builds one Banner from the parcel's current position.
                @Override
                public Banner createFromParcel(Parcel in) {
                    return new Banner(in);
                }

                // Array slots start as null.
                @Override
                public Banner[] newArray(int size) {
                    return new Banner[size];
                }
            };

            public String getJgtime() {
                return jgtime;
            }

            public void setJgtime(String jgtime) {
                this.jgtime = jgtime;
            }

            public String getStartime() {
                return startime;
            }

            public void setStartime(String startime) {
                this.startime = startime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returned as the stored String, possibly null.
             */
            public String getWidth() {
                return width;
            }

            /**
             * Stored as given; nothing checks its format.
             */
            public void setWidth(String width) {
                this.width = width;
            }

            /**
             * Returns the raw string; nothing here branches on it.
             */
            public String getOwnerOpentype() {
                return ownerOpentype;
            }

            public void setOwnerOpentype(String ownerOpentype) {
                this.ownerOpentype = ownerOpentype;
            }

            public String getAdtype() {
                return adtype;
            }

            public void setAdtype(String adtype) {
                this.adtype = adtype;
            }

            public String getOwneradText() {
                return owneradText;
            }

            public void setOwneradText(String owneradText) {
                this.owneradText = owneradText;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPlatformAppId() {
                return platformAppId;
            }

            public void setPlatformAppId(String platformAppId) {
                this.platformAppId = platformAppId;
            }

            public String getPlatformAdsId() {
                return platformAdsId;
            }

            public void setPlatformAdsId(String platformAdsId) {
                this.platformAdsId = platformAdsId;
            }

            public String getOwneradTitle() {
                return owneradTitle;
            }

            public void setOwneradTitle(String owneradTitle) {
                this.owneradTitle = owneradTitle;
            }

            public String getOwneradPic() {
                return owneradPic;
            }

            public void setOwneradPic(String owneradPic) {
                this.owneradPic = owneradPic;
            }

            public String getOwneradUrl() {
                return owneradUrl;
            }

            public void setOwneradUrl(String owneradUrl) {
                this.owneradUrl = owneradUrl;
            }

            public String getAdpoint() {
                return adpoint;
            }

            public void setAdpoint(String adpoint) {
                this.adpoint = adpoint;
            }

            public String getAutoclick() {
                return autoclick;
            }

            public void setAutoclick(String autoclick) {
                this.autoclick = autoclick;
            }

            /**
             * Writes 16 strings, with ownerOpentype and width between adtype and id.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(desc);
                dest.writeString(platform);
                dest.writeString(platformAppId);
                dest.writeString(platformAdsId);
                dest.writeString(owneradTitle);
                dest.writeString(owneradPic);
                dest.writeString(owneradUrl);
                dest.writeString(adpoint);
                dest.writeString(autoclick);
                dest.writeString(owneradText);
                dest.writeString(adtype);
                // Twelfth write, matching the constructor's twelfth read.
                dest.writeString(ownerOpentype);
                dest.writeString(width);
                dest.writeString(id);
                dest.writeString(jgtime);
                dest.writeString(startime);
            }

            /**
             * 0 because only strings are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Entry type of the newtablescreen list. It has 16 strings ending with openurl, then two
         * lists of strings. The string lists use writeStringList and createStringArrayList, which
         * keep null as null and rebuild anything else as an ArrayList.
         */
        public static class Newtablescreen implements Parcelable {

            private String desc;
            private String platform;
            private String platformAppId;
            private String platformAdsId;
            private String owneradTitle;
            private String owneradPic;
            private String owneradUrl;
            private String adpoint;
            private String autoclick;
            private String owneradText;
            private String adtype;
            private String ownerOpentype;
            private String id;
            private String jgtime;
            private String startime;
            /**
             * The sixteenth string and the last one before the two lists.
             */
            private String openurl;
            /**
             * Parcelled as a count followed by that many strings.
             */
            private List<String> jgbxID;
            /**
             * Parcelled after jgbxID in the same count-then-strings form.
             */
            private List<String> errbxID;

            /**
             * Reads 16 strings, then two string lists, in written order.
             */
            protected Newtablescreen(Parcel in) {
                desc = in.readString();
                platform = in.readString();
                platformAppId = in.readString();
                platformAdsId = in.readString();
                owneradTitle = in.readString();
                owneradPic = in.readString();
                owneradUrl = in.readString();
                adpoint = in.readString();
                autoclick = in.readString();
                owneradText = in.readString();
                adtype = in.readString();
                ownerOpentype = in.readString();
                id = in.readString();
                jgtime = in.readString();
                startime = in.readString();
                // The last plain string read.
                openurl = in.readString();
                // Worked trace: a jgbxID of "a" and "b" arrives as the count 2 and then both
                // strings, and becomes a new ArrayList. A null list arrives as -1 and stays null.
                jgbxID = in.createStringArrayList();
                // The final read, matching the last writeStringList.
                errbxID = in.createStringArrayList();
            }

            /**
             * Used for the eighteenth slot of DataBean's layout.
             */
            public static final Creator<Newtablescreen> CREATOR = new Creator<Newtablescreen>() {
                // Builds one entry from the parcel's current position.
                @Override
                public Newtablescreen createFromParcel(Parcel in) {
                    return new Newtablescreen(in);
                }

                // Array slots start as null.
                @Override
                public Newtablescreen[] newArray(int size) {
                    return new Newtablescreen[size];
                }
            };

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPlatformAppId() {
                return platformAppId;
            }

            public void setPlatformAppId(String platformAppId) {
                this.platformAppId = platformAppId;
            }

            public String getPlatformAdsId() {
                return platformAdsId;
            }

            public void setPlatformAdsId(String platformAdsId) {
                this.platformAdsId = platformAdsId;
            }

            public String getOwneradTitle() {
                return owneradTitle;
            }

            public void setOwneradTitle(String owneradTitle) {
                this.owneradTitle = owneradTitle;
            }

            public String getOwneradPic() {
                return owneradPic;
            }

            public void setOwneradPic(String owneradPic) {
                this.owneradPic = owneradPic;
            }

            public String getOwneradUrl() {
                return owneradUrl;
            }

            public void setOwneradUrl(String owneradUrl) {
                this.owneradUrl = owneradUrl;
            }

            public String getAdpoint() {
                return adpoint;
            }

            public void setAdpoint(String adpoint) {
                this.adpoint = adpoint;
            }

            public String getAutoclick() {
                return autoclick;
            }

            public void setAutoclick(String autoclick) {
                this.autoclick = autoclick;
            }

            public String getOwneradText() {
                return owneradText;
            }

            public void setOwneradText(String owneradText) {
                this.owneradText = owneradText;
            }

            public String getAdtype() {
                return adtype;
            }

            public void setAdtype(String adtype) {
                this.adtype = adtype;
            }

            public String getOwnerOpentype() {
                return ownerOpentype;
            }

            public void setOwnerOpentype(String ownerOpentype) {
                this.ownerOpentype = ownerOpentype;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getJgtime() {
                return jgtime;
            }

            public void setJgtime(String jgtime) {
                this.jgtime = jgtime;
            }

            public String getStartime() {
                return startime;
            }

            public void setStartime(String startime) {
                this.startime = startime;
            }

            /**
             * Returns the stored string, possibly null; nothing here opens or checks it.
             */
            public String getOpenurl() {
                return openurl;
            }

            public void setOpenurl(String openurl) {
                this.openurl = openurl;
            }

            /**
             * Returns the live list, so edits made through it are parcelled on the next write.
             */
            public List<String> getJgbxID() {
                return jgbxID;
            }

            /**
             * Keeps the reference. After a round trip it becomes a fresh ArrayList.
             */
            public void setJgbxID(List<String> jgbxID) {
                this.jgbxID = jgbxID;
            }

            /**
             * Returns the live list, possibly null.
             */
            public List<String> getErrbxID() {
                return errbxID;
            }

            /**
             * Keeps the reference; null is written as -1.
             */
            public void setErrbxID(List<String> errbxID) {
                this.errbxID = errbxID;
            }

            /**
             * Writes 16 strings, then jgbxID and errbxID, mirroring the constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(desc);
                dest.writeString(platform);
                dest.writeString(platformAppId);
                dest.writeString(platformAdsId);
                dest.writeString(owneradTitle);
                dest.writeString(owneradPic);
                dest.writeString(owneradUrl);
                dest.writeString(adpoint);
                dest.writeString(autoclick);
                dest.writeString(owneradText);
                dest.writeString(adtype);
                dest.writeString(ownerOpentype);
                dest.writeString(id);
                dest.writeString(jgtime);
                dest.writeString(startime);
                // The last plain string before the lists.
                dest.writeString(openurl);
                // A null list becomes -1; an empty list becomes the count 0 and comes back as an
                // empty ArrayList.
                dest.writeStringList(jgbxID);
                dest.writeStringList(errbxID);
            }

            /**
             * 0 because only strings and string lists are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Entry type of the fullscreenvideo list. Its layout matches Newtablescreen field for
         * field: 16 strings ending with openurl, then jgbxID and errbxID.
         */
        public static class Fullscreenvideo implements Parcelable {

            private String desc;
            private String platform;
            private String platformAppId;
            private String platformAdsId;
            private String owneradTitle;
            private String owneradPic;
            private String owneradUrl;
            private String adpoint;
            private String autoclick;
            private String owneradText;
            private String adtype;
            private String ownerOpentype;
            private String id;
            private String jgtime;
            private String startime;
            private String openurl;
            private List<String> jgbxID;
            private List<String> errbxID;

            /**
             * Reads the same 16 strings and 2 lists that writeToParcel writes, in the same order.
             */
            protected Fullscreenvideo(Parcel in) {
                desc = in.readString();
                platform = in.readString();
                platformAppId = in.readString();
                platformAdsId = in.readString();
                owneradTitle = in.readString();
                owneradPic = in.readString();
                owneradUrl = in.readString();
                adpoint = in.readString();
                autoclick = in.readString();
                owneradText = in.readString();
                adtype = in.readString();
                ownerOpentype = in.readString();
                id = in.readString();
                jgtime = in.readString();
                startime = in.readString();
                openurl = in.readString();
                // Rebuilt as an ArrayList, or null when the writer stored a null list.
                jgbxID = in.createStringArrayList();
                errbxID = in.createStringArrayList();
            }

            /**
             * Used for the sixteenth slot of DataBean's layout.
             */
            public static final Creator<Fullscreenvideo> CREATOR = new Creator<Fullscreenvideo>() {
                // Builds one entry from the parcel's current position.
                @Override
                public Fullscreenvideo createFromParcel(Parcel in) {
                    return new Fullscreenvideo(in);
                }

                // Array slots start as null.
                @Override
                public Fullscreenvideo[] newArray(int size) {
                    return new Fullscreenvideo[size];
                }
            };

            /**
             * Sits before the accessors but still writes in the constructor's order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(desc);
                dest.writeString(platform);
                dest.writeString(platformAppId);
                dest.writeString(platformAdsId);
                dest.writeString(owneradTitle);
                dest.writeString(owneradPic);
                dest.writeString(owneradUrl);
                dest.writeString(adpoint);
                dest.writeString(autoclick);
                dest.writeString(owneradText);
                dest.writeString(adtype);
                dest.writeString(ownerOpentype);
                dest.writeString(id);
                dest.writeString(jgtime);
                dest.writeString(startime);
                dest.writeString(openurl);
                // The two lists are written after openurl, jgbxID first.
                dest.writeStringList(jgbxID);
                dest.writeStringList(errbxID);
            }

            /**
             * Returns the live list, possibly null.
             */
            public List<String> getJgbxID() {
                return jgbxID;
            }

            /**
             * Keeps the reference as given.
             */
            public void setJgbxID(List<String> jgbxID) {
                this.jgbxID = jgbxID;
            }

            public List<String> getErrbxID() {
                return errbxID;
            }

            public void setErrbxID(List<String> errbxID) {
                this.errbxID = errbxID;
            }

            /**
             * 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPlatformAppId() {
                return platformAppId;
            }

            public void setPlatformAppId(String platformAppId) {
                this.platformAppId = platformAppId;
            }

            public String getPlatformAdsId() {
                return platformAdsId;
            }

            public void setPlatformAdsId(String platformAdsId) {
                this.platformAdsId = platformAdsId;
            }

            public String getOwneradTitle() {
                return owneradTitle;
            }

            public void setOwneradTitle(String owneradTitle) {
                this.owneradTitle = owneradTitle;
            }

            public String getOwneradPic() {
                return owneradPic;
            }

            public void setOwneradPic(String owneradPic) {
                this.owneradPic = owneradPic;
            }

            public String getOwneradUrl() {
                return owneradUrl;
            }

            public void setOwneradUrl(String owneradUrl) {
                this.owneradUrl = owneradUrl;
            }

            public String getAdpoint() {
                return adpoint;
            }

            public void setAdpoint(String adpoint) {
                this.adpoint = adpoint;
            }

            public String getAutoclick() {
                return autoclick;
            }

            public void setAutoclick(String autoclick) {
                this.autoclick = autoclick;
            }

            public String getOwneradText() {
                return owneradText;
            }

            public void setOwneradText(String owneradText) {
                this.owneradText = owneradText;
            }

            public String getAdtype() {
                return adtype;
            }

            public void setAdtype(String adtype) {
                this.adtype = adtype;
            }

            public String getOwnerOpentype() {
                return ownerOpentype;
            }

            public void setOwnerOpentype(String ownerOpentype) {
                this.ownerOpentype = ownerOpentype;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getJgtime() {
                return jgtime;
            }

            public void setJgtime(String jgtime) {
                this.jgtime = jgtime;
            }

            public String getStartime() {
                return startime;
            }

            public void setStartime(String startime) {
                this.startime = startime;
            }

            /**
             * Returns the stored string, possibly null.
             */
            public String getOpenurl() {
                return openurl;
            }

            public void setOpenurl(String openurl) {
                this.openurl = openurl;
            }
        }

        /**
         * Entry type of the jili list: 15 strings (no openurl), then jgbxID and errbxID.
         */
        public static class Jili implements Parcelable {

            private String desc;
            private String platform;
            private String platformAppId;
            private String platformAdsId;
            private String owneradTitle;
            private String owneradPic;
            private String owneradUrl;
            private String adpoint;
            private String autoclick;
            private String owneradText;
            private String adtype;
            private String ownerOpentype;
            private String id;
            private String jgtime;
            private String startime;
            /**
             * Parcelled after startime as a count followed by strings.
             */
            private List<String> jgbxID;
            private List<String> errbxID;

            /**
             * Reads 15 strings, then two string lists.
             */
            protected Jili(Parcel in) {
                desc = in.readString();
                platform = in.readString();
                platformAppId = in.readString();
                platformAdsId = in.readString();
                owneradTitle = in.readString();
                owneradPic = in.readString();
                owneradUrl = in.readString();
                adpoint = in.readString();
                autoclick = in.readString();
                owneradText = in.readString();
                adtype = in.readString();
                ownerOpentype = in.readString();
                id = in.readString();
                jgtime = in.readString();
                // The last plain string before the lists.
                startime = in.readString();
                // Null stays null. Otherwise the result is a new ArrayList holding the written
                // strings.
                jgbxID = in.createStringArrayList();
                errbxID = in.createStringArrayList();
            }

            /**
             * Used for the third slot of DataBean's layout.
             */
            public static final Creator<Jili> CREATOR = new Creator<Jili>() {
                // Builds one entry from the parcel's current position.
                @Override
                public Jili createFromParcel(Parcel in) {
                    return new Jili(in);
                }

                // Array slots start as null.
                @Override
                public Jili[] newArray(int size) {
                    return new Jili[size];
                }
            };

            /**
             * Returns the live list; changes through it are parcelled on the next write.
             */
            public List<String> getJgbxID() {
                return jgbxID;
            }

            /**
             * Keeps the reference as given.
             */
            public void setJgbxID(List<String> jgbxID) {
                this.jgbxID = jgbxID;
            }

            public List<String> getErrbxID() {
                return errbxID;
            }

            public void setErrbxID(List<String> errbxID) {
                this.errbxID = errbxID;
            }

            public String getJgtime() {
                return jgtime;
            }

            public void setJgtime(String jgtime) {
                this.jgtime = jgtime;
            }

            public String getStartime() {
                return startime;
            }

            public void setStartime(String startime) {
                this.startime = startime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOwnerOpentype() {
                return ownerOpentype;
            }

            public void setOwnerOpentype(String ownerOpentype) {
                this.ownerOpentype = ownerOpentype;
            }

            public String getAdtype() {
                return adtype;
            }

            public void setAdtype(String adtype) {
                this.adtype = adtype;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPlatformAppId() {
                return platformAppId;
            }

            public void setPlatformAppId(String platformAppId) {
                this.platformAppId = platformAppId;
            }

            public String getPlatformAdsId() {
                return platformAdsId;
            }

            public void setPlatformAdsId(String platformAdsId) {
                this.platformAdsId = platformAdsId;
            }

            public String getOwneradTitle() {
                return owneradTitle;
            }

            public void setOwneradTitle(String owneradTitle) {
                this.owneradTitle = owneradTitle;
            }

            public String getOwneradPic() {
                return owneradPic;
            }

            public void setOwneradPic(String owneradPic) {
                this.owneradPic = owneradPic;
            }

            public String getOwneradUrl() {
                return owneradUrl;
            }

            public void setOwneradUrl(String owneradUrl) {
                this.owneradUrl = owneradUrl;
            }

            public String getAdpoint() {
                return adpoint;
            }

            public void setAdpoint(String adpoint) {
                this.adpoint = adpoint;
            }

            public String getAutoclick() {
                return autoclick;
            }

            public void setAutoclick(String autoclick) {
                this.autoclick = autoclick;
            }

            public String getOwneradText() {
                return owneradText;
            }

            public void setOwneradText(String owneradText) {
                this.owneradText = owneradText;
            }

            /**
             * Writes 15 strings, then the two lists, matching the constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(desc);
                dest.writeString(platform);
                dest.writeString(platformAppId);
                dest.writeString(platformAdsId);
                dest.writeString(owneradTitle);
                dest.writeString(owneradPic);
                dest.writeString(owneradUrl);
                dest.writeString(adpoint);
                dest.writeString(autoclick);
                dest.writeString(owneradText);
                dest.writeString(adtype);
                dest.writeString(ownerOpentype);
                dest.writeString(id);
                dest.writeString(jgtime);
                dest.writeString(startime);
                // Written first of the two lists; the constructor reads it first as well.
                dest.writeStringList(jgbxID);
                dest.writeStringList(errbxID);
            }

            /**
             * 0 because only strings and string lists are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Entry type of the tanchuang list. It has 17 strings, including width and closeBtn, then
         * two string lists, then one boolean byte.
         */
        public static class Tanchuang implements Parcelable {

            private String desc;
            private String platform;
            private String platformAppId;
            private String platformAdsId;
            private String owneradTitle;
            private String owneradPic;
            private String owneradUrl;
            private String adpoint;
            private String autoclick;
            private String owneradText;
            private String adtype;
            private String ownerOpentype;
            /**
             * Parcelled thirteenth and kept as a String.
             */
            private String width;
            /**
             * Parcelled fourteenth and kept as a String; nothing here interprets it.
             */
            private String closeBtn;
            private String id;
            private String jgtime;
            private String startime;
            private List<String> jgbxID;
            private List<String> errbxID;
            /**
             * The capitalised boolean, parcelled after both lists as the final byte.
             */
            private boolean AdsidType;

            /**
             * Reads 17 strings, 2 string lists and 1 byte in the order writeToParcel uses.
             */
            protected Tanchuang(Parcel in) {
                desc = in.readString();
                platform = in.readString();
                platformAppId = in.readString();
                platformAdsId = in.readString();
                owneradTitle = in.readString();
                owneradPic = in.readString();
                owneradUrl = in.readString();
                adpoint = in.readString();
                autoclick = in.readString();
                owneradText = in.readString();
                adtype = in.readString();
                ownerOpentype = in.readString();
                // The thirteenth read, after ownerOpentype.
                width = in.readString();
                // The fourteenth read, before id.
                closeBtn = in.readString();
                id = in.readString();
                jgtime = in.readString();
                startime = in.readString();
                // The first list read follows startime.
                jgbxID = in.createStringArrayList();
                errbxID = in.createStringArrayList();
                // The last read. Any nonzero byte gives true, and the writer emits only 1 or 0.
                AdsidType = in.readByte() != 0;
            }

            /**
             * Used for the fourth slot of DataBean's layout.
             */
            public static final Creator<Tanchuang> CREATOR = new Creator<Tanchuang>() {
                // Builds one entry from the parcel's current position.
                @Override
                public Tanchuang createFromParcel(Parcel in) {
                    return new Tanchuang(in);
                }

                // Array slots start as null.
                @Override
                public Tanchuang[] newArray(int size) {
                    return new Tanchuang[size];
                }
            };

            /**
             * Returns the flag read from the final byte or set later.
             */
            public boolean isAdsidType() {
                return AdsidType;
            }

            /**
             * The lower-case parameter is assigned to the upper-case field.
             */
            public void setAdsidType(boolean adsidType) {
                AdsidType = adsidType;
            }

            public List<String> getJgbxID() {
                return jgbxID;
            }

            public void setJgbxID(List<String> jgbxID) {
                this.jgbxID = jgbxID;
            }

            public List<String> getErrbxID() {
                return errbxID;
            }

            public void setErrbxID(List<String> errbxID) {
                this.errbxID = errbxID;
            }

            public String getJgtime() {
                return jgtime;
            }

            public void setJgtime(String jgtime) {
                this.jgtime = jgtime;
            }

            public String getStartime() {
                return startime;
            }

            public void setStartime(String startime) {
                this.startime = startime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returns the raw string, possibly null.
             */
            public String getCloseBtn() {
                return closeBtn;
            }

            public void setCloseBtn(String closeBtn) {
                this.closeBtn = closeBtn;
            }

            /**
             * Returns the stored string, possibly null.
             */
            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getOwnerOpentype() {
                return ownerOpentype;
            }

            public void setOwnerOpentype(String ownerOpentype) {
                this.ownerOpentype = ownerOpentype;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPlatformAppId() {
                return platformAppId;
            }

            public void setPlatformAppId(String platformAppId) {
                this.platformAppId = platformAppId;
            }

            public String getPlatformAdsId() {
                return platformAdsId;
            }

            public void setPlatformAdsId(String platformAdsId) {
                this.platformAdsId = platformAdsId;
            }

            public String getOwneradTitle() {
                return owneradTitle;
            }

            public void setOwneradTitle(String owneradTitle) {
                this.owneradTitle = owneradTitle;
            }

            public String getOwneradPic() {
                return owneradPic;
            }

            public void setOwneradPic(String owneradPic) {
                this.owneradPic = owneradPic;
            }

            public String getOwneradUrl() {
                return owneradUrl;
            }

            public void setOwneradUrl(String owneradUrl) {
                this.owneradUrl = owneradUrl;
            }

            public String getAdpoint() {
                return adpoint;
            }

            public void setAdpoint(String adpoint) {
                this.adpoint = adpoint;
            }

            public String getAutoclick() {
                return autoclick;
            }

            public void setAutoclick(String autoclick) {
                this.autoclick = autoclick;
            }

            public String getOwneradText() {
                return owneradText;
            }

            public void setOwneradText(String owneradText) {
                this.owneradText = owneradText;
            }

            public String getAdtype() {
                return adtype;
            }

            public void setAdtype(String adtype) {
                this.adtype = adtype;
            }

            /**
             * Writes 17 strings, then the two lists, then one byte, mirroring the constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(desc);
                dest.writeString(platform);
                dest.writeString(platformAppId);
                dest.writeString(platformAdsId);
                dest.writeString(owneradTitle);
                dest.writeString(owneradPic);
                dest.writeString(owneradUrl);
                dest.writeString(adpoint);
                dest.writeString(autoclick);
                dest.writeString(owneradText);
                dest.writeString(adtype);
                dest.writeString(ownerOpentype);
                // Thirteenth write, matching the constructor's read of width.
                dest.writeString(width);
                dest.writeString(closeBtn);
                dest.writeString(id);
                dest.writeString(jgtime);
                dest.writeString(startime);
                // Written after startime, in the same slot the constructor reads.
                dest.writeStringList(jgbxID);
                dest.writeStringList(errbxID);
                // Worked example: AdsidType=true writes byte 1 as the entry's last value, and the
                // reader turns 1 back into true.
                dest.writeByte((byte) (AdsidType ? 1 : 0));
            }

            /**
             * 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Entry type of the xinxiliu list. Its layout matches Jili: 15 strings, then jgbxID and
         * errbxID.
         */
        public static class Xinxiliu implements Parcelable {

            private String desc;
            private String platform;
            private String platformAppId;
            private String platformAdsId;
            private String owneradTitle;
            private String owneradPic;
            private String owneradUrl;
            private String adpoint;
            private String autoclick;
            private String owneradText;
            private String adtype;
            private String ownerOpentype;
            private String id;
            private String jgtime;
            private String startime;
            private List<String> jgbxID;
            private List<String> errbxID;

            /**
             * Reads the 15 strings and 2 lists in written order.
             */
            protected Xinxiliu(Parcel in) {
                desc = in.readString();
                platform = in.readString();
                platformAppId = in.readString();
                platformAdsId = in.readString();
                owneradTitle = in.readString();
                owneradPic = in.readString();
                owneradUrl = in.readString();
                adpoint = in.readString();
                autoclick = in.readString();
                owneradText = in.readString();
                adtype = in.readString();
                ownerOpentype = in.readString();
                id = in.readString();
                jgtime = in.readString();
                startime = in.readString();
                // Rebuilt as an ArrayList, or null after a null write.
                jgbxID = in.createStringArrayList();
                errbxID = in.createStringArrayList();
            }

            /**
             * Used for the fifth slot of DataBean's layout.
             */
            public static final Creator<Xinxiliu> CREATOR = new Creator<Xinxiliu>() {
                // Builds one entry from the parcel's current position.
                @Override
                public Xinxiliu createFromParcel(Parcel in) {
                    return new Xinxiliu(in);
                }

                // Array slots start as null.
                @Override
                public Xinxiliu[] newArray(int size) {
                    return new Xinxiliu[size];
                }
            };

            /**
             * Writes in the same order the constructor reads, ending with errbxID.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(desc);
                dest.writeString(platform);
                dest.writeString(platformAppId);
                dest.writeString(platformAdsId);
                dest.writeString(owneradTitle);
                dest.writeString(owneradPic);
                dest.writeString(owneradUrl);
                dest.writeString(adpoint);
                dest.writeString(autoclick);
                dest.writeString(owneradText);
                dest.writeString(adtype);
                dest.writeString(ownerOpentype);
                dest.writeString(id);
                dest.writeString(jgtime);
                dest.writeString(startime);
                // The first list written after the 15 strings.
                dest.writeStringList(jgbxID);
                dest.writeStringList(errbxID);
            }

            /**
             * Returns the live list, possibly null.
             */
            public List<String> getJgbxID() {
                return jgbxID;
            }

            /**
             * Keeps the reference as given.
             */
            public void setJgbxID(List<String> jgbxID) {
                this.jgbxID = jgbxID;
            }

            public List<String> getErrbxID() {
                return errbxID;
            }

            public void setErrbxID(List<String> errbxID) {
                this.errbxID = errbxID;
            }

            public String getJgtime() {
                return jgtime;
            }

            public void setJgtime(String jgtime) {
                this.jgtime = jgtime;
            }

            public String getStartime() {
                return startime;
            }

            public void setStartime(String startime) {
                this.startime = startime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOwnerOpentype() {
                return ownerOpentype;
            }

            public void setOwnerOpentype(String ownerOpentype) {
                this.ownerOpentype = ownerOpentype;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPlatformAppId() {
                return platformAppId;
            }

            public void setPlatformAppId(String platformAppId) {
                this.platformAppId = platformAppId;
            }

            public String getPlatformAdsId() {
                return platformAdsId;
            }

            public void setPlatformAdsId(String platformAdsId) {
                this.platformAdsId = platformAdsId;
            }

            public String getOwneradTitle() {
                return owneradTitle;
            }

            public void setOwneradTitle(String owneradTitle) {
                this.owneradTitle = owneradTitle;
            }

            public String getOwneradPic() {
                return owneradPic;
            }

            public void setOwneradPic(String owneradPic) {
                this.owneradPic = owneradPic;
            }

            public String getOwneradUrl() {
                return owneradUrl;
            }

            public void setOwneradUrl(String owneradUrl) {
                this.owneradUrl = owneradUrl;
            }

            public String getAdpoint() {
                return adpoint;
            }

            public void setAdpoint(String adpoint) {
                this.adpoint = adpoint;
            }

            public String getAutoclick() {
                return autoclick;
            }

            public void setAutoclick(String autoclick) {
                this.autoclick = autoclick;
            }

            public String getOwneradText() {
                return owneradText;
            }

            public void setOwneradText(String owneradText) {
                this.owneradText = owneradText;
            }

            public String getAdtype() {
                return adtype;
            }

            public void setAdtype(String adtype) {
                this.adtype = adtype;
            }

            /**
             * 0 because only strings and string lists are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Entry type of the gongnengtanchuang list. It also uses the Jili layout: 15 strings, then
         * two string lists.
         */
        public static class Gongnengtanchuang implements Parcelable {
            private String desc;
            private String platform;
            private String platformAppId;
            private String platformAdsId;
            private String owneradTitle;
            private String owneradPic;
            private String owneradUrl;
            private String adpoint;
            private String autoclick;
            private String owneradText;
            private String adtype;
            private String ownerOpentype;
            private String id;
            private String jgtime;
            private String startime;
            private List<String> jgbxID;
            private List<String> errbxID;

            /**
             * Reads 15 strings, then jgbxID and errbxID.
             */
            protected Gongnengtanchuang(Parcel in) {
                desc = in.readString();
                platform = in.readString();
                platformAppId = in.readString();
                platformAdsId = in.readString();
                owneradTitle = in.readString();
                owneradPic = in.readString();
                owneradUrl = in.readString();
                adpoint = in.readString();
                autoclick = in.readString();
                owneradText = in.readString();
                adtype = in.readString();
                ownerOpentype = in.readString();
                id = in.readString();
                jgtime = in.readString();
                startime = in.readString();
                // A null list written as -1 comes back as null here.
                jgbxID = in.createStringArrayList();
                errbxID = in.createStringArrayList();
            }

            /**
             * Used for the seventeenth slot of DataBean's layout.
             */
            public static final Creator<Gongnengtanchuang> CREATOR = new Creator<Gongnengtanchuang>() {
                // Builds one entry from the parcel's current position.
                @Override
                public Gongnengtanchuang createFromParcel(Parcel in) {
                    return new Gongnengtanchuang(in);
                }

                // Array slots start as null.
                @Override
                public Gongnengtanchuang[] newArray(int size) {
                    return new Gongnengtanchuang[size];
                }
            };

            /**
             * Write order matches the constructor field for field.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(desc);
                dest.writeString(platform);
                dest.writeString(platformAppId);
                dest.writeString(platformAdsId);
                dest.writeString(owneradTitle);
                dest.writeString(owneradPic);
                dest.writeString(owneradUrl);
                dest.writeString(adpoint);
                dest.writeString(autoclick);
                dest.writeString(owneradText);
                dest.writeString(adtype);
                dest.writeString(ownerOpentype);
                dest.writeString(id);
                dest.writeString(jgtime);
                dest.writeString(startime);
                // Lists are written after startime, jgbxID first.
                dest.writeStringList(jgbxID);
                dest.writeStringList(errbxID);
            }

            /**
             * 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPlatformAppId() {
                return platformAppId;
            }

            public void setPlatformAppId(String platformAppId) {
                this.platformAppId = platformAppId;
            }

            public String getPlatformAdsId() {
                return platformAdsId;
            }

            public void setPlatformAdsId(String platformAdsId) {
                this.platformAdsId = platformAdsId;
            }

            public String getOwneradTitle() {
                return owneradTitle;
            }

            public void setOwneradTitle(String owneradTitle) {
                this.owneradTitle = owneradTitle;
            }

            public String getOwneradPic() {
                return owneradPic;
            }

            public void setOwneradPic(String owneradPic) {
                this.owneradPic = owneradPic;
            }

            public String getOwneradUrl() {
                return owneradUrl;
            }

            public void setOwneradUrl(String owneradUrl) {
                this.owneradUrl = owneradUrl;
            }

            public String getAdpoint() {
                return adpoint;
            }

            public void setAdpoint(String adpoint) {
                this.adpoint = adpoint;
            }

            public String getAutoclick() {
                return autoclick;
            }

            public void setAutoclick(String autoclick) {
                this.autoclick = autoclick;
            }

            public String getOwneradText() {
                return owneradText;
            }

            public void setOwneradText(String owneradText) {
                this.owneradText = owneradText;
            }

            public String getAdtype() {
                return adtype;
            }

            public void setAdtype(String adtype) {
                this.adtype = adtype;
            }

            public String getOwnerOpentype() {
                return ownerOpentype;
            }

            public void setOwnerOpentype(String ownerOpentype) {
                this.ownerOpentype = ownerOpentype;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getJgtime() {
                return jgtime;
            }

            public void setJgtime(String jgtime) {
                this.jgtime = jgtime;
            }

            public String getStartime() {
                return startime;
            }

            public void setStartime(String startime) {
                this.startime = startime;
            }

            /**
             * Returns the live list, possibly null.
             */
            public List<String> getJgbxID() {
                return jgbxID;
            }

            public void setJgbxID(List<String> jgbxID) {
                this.jgbxID = jgbxID;
            }

            public List<String> getErrbxID() {
                return errbxID;
            }

            /**
             * Keeps the reference; it is replaced by a new ArrayList after a round trip.
             */
            public void setErrbxID(List<String> errbxID) {
                this.errbxID = errbxID;
            }
        }

        /**
         * Entry type of the xinxiliutouming list. It has 15 strings: the 11 leading shared fields,
         * then ownerOpentype, id, jgtime and startime, with no lists or booleans.
         */
        public static class Xinxiliutouming implements Parcelable {

            private String desc;
            private String platform;
            private String platformAppId;
            private String platformAdsId;
            private String owneradTitle;
            private String owneradPic;
            private String owneradUrl;
            private String adpoint;
            private String autoclick;
            private String owneradText;
            private String adtype;
            private String ownerOpentype;
            private String id;
            private String jgtime;
            private String startime;

            /**
             * Reads the 15 strings in written order.
             */
            protected Xinxiliutouming(Parcel in) {
                desc = in.readString();
                platform = in.readString();
                platformAppId = in.readString();
                platformAdsId = in.readString();
                owneradTitle = in.readString();
                owneradPic = in.readString();
                owneradUrl = in.readString();
                adpoint = in.readString();
                autoclick = in.readString();
                owneradText = in.readString();
                adtype = in.readString();
                ownerOpentype = in.readString();
                id = in.readString();
                jgtime = in.readString();
                // The last read, matching the final write.
                startime = in.readString();
            }

            /**
             * Used for the ninth slot of DataBean's layout, right before the error string.
             */
            public static final Creator<Xinxiliutouming> CREATOR = new Creator<Xinxiliutouming>() {
                // Builds one entry from the parcel's current position.
                @Override
                public Xinxiliutouming createFromParcel(Parcel in) {
                    return new Xinxiliutouming(in);
                }

                // Array slots start as null.
                @Override
                public Xinxiliutouming[] newArray(int size) {
                    return new Xinxiliutouming[size];
                }
            };

            /**
             * Writes 15 strings, with ownerOpentype twelfth.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(desc);
                dest.writeString(platform);
                dest.writeString(platformAppId);
                dest.writeString(platformAdsId);
                dest.writeString(owneradTitle);
                dest.writeString(owneradPic);
                dest.writeString(owneradUrl);
                dest.writeString(adpoint);
                dest.writeString(autoclick);
                dest.writeString(owneradText);
                dest.writeString(adtype);
                dest.writeString(ownerOpentype);
                dest.writeString(id);
                dest.writeString(jgtime);
                // The fifteenth and last write.
                dest.writeString(startime);
            }

            public String getJgtime() {
                return jgtime;
            }

            public void setJgtime(String jgtime) {
                this.jgtime = jgtime;
            }

            public String getStartime() {
                return startime;
            }

            public void setStartime(String startime) {
                this.startime = startime;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPlatformAppId() {
                return platformAppId;
            }

            public void setPlatformAppId(String platformAppId) {
                this.platformAppId = platformAppId;
            }

            public String getPlatformAdsId() {
                return platformAdsId;
            }

            public void setPlatformAdsId(String platformAdsId) {
                this.platformAdsId = platformAdsId;
            }

            public String getOwneradTitle() {
                return owneradTitle;
            }

            public void setOwneradTitle(String owneradTitle) {
                this.owneradTitle = owneradTitle;
            }

            public String getOwneradPic() {
                return owneradPic;
            }

            public void setOwneradPic(String owneradPic) {
                this.owneradPic = owneradPic;
            }

            public String getOwneradUrl() {
                return owneradUrl;
            }

            public void setOwneradUrl(String owneradUrl) {
                this.owneradUrl = owneradUrl;
            }

            public String getAdpoint() {
                return adpoint;
            }

            public void setAdpoint(String adpoint) {
                this.adpoint = adpoint;
            }

            public String getAutoclick() {
                return autoclick;
            }

            public void setAutoclick(String autoclick) {
                this.autoclick = autoclick;
            }

            public String getOwneradText() {
                return owneradText;
            }

            public void setOwneradText(String owneradText) {
                this.owneradText = owneradText;
            }

            public String getAdtype() {
                return adtype;
            }

            public void setAdtype(String adtype) {
                this.adtype = adtype;
            }

            public String getOwnerOpentype() {
                return ownerOpentype;
            }

            public void setOwnerOpentype(String ownerOpentype) {
                this.ownerOpentype = ownerOpentype;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * 0 because only strings are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Entry type of the zixuanranbanner list, with the same 15-string layout as
         * Xinxiliutouming.
         */
        public static class Zixuanranbanner implements Parcelable {

            private String desc;
            private String platform;
            private String platformAppId;
            private String platformAdsId;
            private String owneradTitle;
            private String owneradPic;
            private String owneradUrl;
            private String adpoint;
            private String autoclick;
            private String owneradText;
            private String adtype;
            private String ownerOpentype;
            private String id;
            private String jgtime;
            private String startime;


            /**
             * Reads the 15 strings in written order.
             */
            protected Zixuanranbanner(Parcel in) {
                desc = in.readString();
                platform = in.readString();
                platformAppId = in.readString();
                platformAdsId = in.readString();
                owneradTitle = in.readString();
                owneradPic = in.readString();
                owneradUrl = in.readString();
                adpoint = in.readString();
                autoclick = in.readString();
                owneradText = in.readString();
                adtype = in.readString();
                ownerOpentype = in.readString();
                id = in.readString();
                jgtime = in.readString();
                // The final read.
                startime = in.readString();
            }

            /**
             * Used for the sixth slot of DataBean's layout.
             */
            public static final Creator<Zixuanranbanner> CREATOR = new Creator<Zixuanranbanner>() {
                // Builds one entry from the parcel's current position.
                @Override
                public Zixuanranbanner createFromParcel(Parcel in) {
                    return new Zixuanranbanner(in);
                }

                // Array slots start as null.
                @Override
                public Zixuanranbanner[] newArray(int size) {
                    return new Zixuanranbanner[size];
                }
            };

            /**
             * Writes 15 strings, mirroring the constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(desc);
                dest.writeString(platform);
                dest.writeString(platformAppId);
                dest.writeString(platformAdsId);
                dest.writeString(owneradTitle);
                dest.writeString(owneradPic);
                dest.writeString(owneradUrl);
                dest.writeString(adpoint);
                dest.writeString(autoclick);
                dest.writeString(owneradText);
                dest.writeString(adtype);
                dest.writeString(ownerOpentype);
                dest.writeString(id);
                dest.writeString(jgtime);
                // The last write for this entry.
                dest.writeString(startime);
            }

            public String getJgtime() {
                return jgtime;
            }

            public void setJgtime(String jgtime) {
                this.jgtime = jgtime;
            }

            public String getStartime() {
                return startime;
            }

            public void setStartime(String startime) {
                this.startime = startime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOwnerOpentype() {
                return ownerOpentype;
            }

            public void setOwnerOpentype(String ownerOpentype) {
                this.ownerOpentype = ownerOpentype;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPlatformAppId() {
                return platformAppId;
            }

            public void setPlatformAppId(String platformAppId) {
                this.platformAppId = platformAppId;
            }

            public String getPlatformAdsId() {
                return platformAdsId;
            }

            public void setPlatformAdsId(String platformAdsId) {
                this.platformAdsId = platformAdsId;
            }

            public String getOwneradTitle() {
                return owneradTitle;
            }

            public void setOwneradTitle(String owneradTitle) {
                this.owneradTitle = owneradTitle;
            }

            public String getOwneradPic() {
                return owneradPic;
            }

            public void setOwneradPic(String owneradPic) {
                this.owneradPic = owneradPic;
            }

            public String getOwneradUrl() {
                return owneradUrl;
            }

            public void setOwneradUrl(String owneradUrl) {
                this.owneradUrl = owneradUrl;
            }

            public String getAdpoint() {
                return adpoint;
            }

            public void setAdpoint(String adpoint) {
                this.adpoint = adpoint;
            }

            public String getAutoclick() {
                return autoclick;
            }

            public void setAutoclick(String autoclick) {
                this.autoclick = autoclick;
            }

            public String getOwneradText() {
                return owneradText;
            }

            public void setOwneradText(String owneradText) {
                this.owneradText = owneradText;
            }

            public String getAdtype() {
                return adtype;
            }

            public void setAdtype(String adtype) {
                this.adtype = adtype;
            }

            /**
             * 0 because only strings are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Entry type of the customlocker list, with the same 15-string layout as Xinxiliutouming.
         */
        public static class Customlocker implements Parcelable {

            private String desc;
            private String platform;
            private String platformAppId;
            private String platformAdsId;
            private String owneradTitle;
            private String owneradPic;
            private String owneradUrl;
            private String adpoint;
            private String autoclick;
            private String owneradText;
            private String adtype;
            private String ownerOpentype;
            private String id;
            private String jgtime;
            private String startime;

            /**
             * Reads the 15 strings in written order.
             */
            protected Customlocker(Parcel in) {
                desc = in.readString();
                platform = in.readString();
                platformAppId = in.readString();
                platformAdsId = in.readString();
                owneradTitle = in.readString();
                owneradPic = in.readString();
                owneradUrl = in.readString();
                adpoint = in.readString();
                autoclick = in.readString();
                owneradText = in.readString();
                adtype = in.readString();
                ownerOpentype = in.readString();
                id = in.readString();
                jgtime = in.readString();
                // The final read.
                startime = in.readString();
            }

            /**
             * Used for the twelfth read call in DataBean's constructor, the customlocker slot.
             */
            public static final Creator<Customlocker> CREATOR = new Creator<Customlocker>() {
                // Builds one entry from the parcel's current position.
                @Override
                public Customlocker createFromParcel(Parcel in) {
                    return new Customlocker(in);
                }

                // Array slots start as null.
                @Override
                public Customlocker[] newArray(int size) {
                    return new Customlocker[size];
                }
            };

            /**
             * Writes 15 strings in the constructor's order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(desc);
                dest.writeString(platform);
                dest.writeString(platformAppId);
                dest.writeString(platformAdsId);
                dest.writeString(owneradTitle);
                dest.writeString(owneradPic);
                dest.writeString(owneradUrl);
                dest.writeString(adpoint);
                dest.writeString(autoclick);
                dest.writeString(owneradText);
                dest.writeString(adtype);
                dest.writeString(ownerOpentype);
                dest.writeString(id);
                dest.writeString(jgtime);
                // The last write for this entry.
                dest.writeString(startime);
            }

            public String getJgtime() {
                return jgtime;
            }

            public void setJgtime(String jgtime) {
                this.jgtime = jgtime;
            }

            public String getStartime() {
                return startime;
            }

            public void setStartime(String startime) {
                this.startime = startime;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPlatformAppId() {
                return platformAppId;
            }

            public void setPlatformAppId(String platformAppId) {
                this.platformAppId = platformAppId;
            }

            public String getPlatformAdsId() {
                return platformAdsId;
            }

            public void setPlatformAdsId(String platformAdsId) {
                this.platformAdsId = platformAdsId;
            }

            public String getOwneradTitle() {
                return owneradTitle;
            }

            public void setOwneradTitle(String owneradTitle) {
                this.owneradTitle = owneradTitle;
            }

            public String getOwneradPic() {
                return owneradPic;
            }

            public void setOwneradPic(String owneradPic) {
                this.owneradPic = owneradPic;
            }

            public String getOwneradUrl() {
                return owneradUrl;
            }

            public void setOwneradUrl(String owneradUrl) {
                this.owneradUrl = owneradUrl;
            }

            public String getAdpoint() {
                return adpoint;
            }

            public void setAdpoint(String adpoint) {
                this.adpoint = adpoint;
            }

            public String getAutoclick() {
                return autoclick;
            }

            public void setAutoclick(String autoclick) {
                this.autoclick = autoclick;
            }

            public String getOwneradText() {
                return owneradText;
            }

            public void setOwneradText(String owneradText) {
                this.owneradText = owneradText;
            }

            public String getAdtype() {
                return adtype;
            }

            public void setAdtype(String adtype) {
                this.adtype = adtype;
            }

            public String getOwnerOpentype() {
                return ownerOpentype;
            }

            public void setOwnerOpentype(String ownerOpentype) {
                this.ownerOpentype = ownerOpentype;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * 0 because only strings are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Entry type of the drawad list, with the same 15-string layout as Xinxiliutouming. It
         * fills the final slot of DataBean's layout.
         */
        public static class Drawad implements Parcelable {

            private String desc;
            private String platform;
            private String platformAppId;
            private String platformAdsId;
            private String owneradTitle;
            private String owneradPic;
            private String owneradUrl;
            private String adpoint;
            private String autoclick;
            private String owneradText;
            private String adtype;
            private String ownerOpentype;
            private String id;
            private String jgtime;
            private String startime;

            /**
             * Reads the 15 strings in written order.
             */
            protected Drawad(Parcel in) {
                desc = in.readString();
                platform = in.readString();
                platformAppId = in.readString();
                platformAdsId = in.readString();
                owneradTitle = in.readString();
                owneradPic = in.readString();
                owneradUrl = in.readString();
                adpoint = in.readString();
                autoclick = in.readString();
                owneradText = in.readString();
                adtype = in.readString();
                ownerOpentype = in.readString();
                id = in.readString();
                jgtime = in.readString();
                // The final read.
                startime = in.readString();
            }

            /**
             * Used for the last read call in DataBean's constructor.
             */
            public static final Creator<Drawad> CREATOR = new Creator<Drawad>() {
                // Builds one entry from the parcel's current position.
                @Override
                public Drawad createFromParcel(Parcel in) {
                    return new Drawad(in);
                }

                // Array slots start as null.
                @Override
                public Drawad[] newArray(int size) {
                    return new Drawad[size];
                }
            };

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPlatformAppId() {
                return platformAppId;
            }

            public void setPlatformAppId(String platformAppId) {
                this.platformAppId = platformAppId;
            }

            public String getPlatformAdsId() {
                return platformAdsId;
            }

            public void setPlatformAdsId(String platformAdsId) {
                this.platformAdsId = platformAdsId;
            }

            public String getOwneradTitle() {
                return owneradTitle;
            }

            public void setOwneradTitle(String owneradTitle) {
                this.owneradTitle = owneradTitle;
            }

            public String getOwneradPic() {
                return owneradPic;
            }

            public void setOwneradPic(String owneradPic) {
                this.owneradPic = owneradPic;
            }

            public String getOwneradUrl() {
                return owneradUrl;
            }

            public void setOwneradUrl(String owneradUrl) {
                this.owneradUrl = owneradUrl;
            }

            public String getAdpoint() {
                return adpoint;
            }

            public void setAdpoint(String adpoint) {
                this.adpoint = adpoint;
            }

            public String getAutoclick() {
                return autoclick;
            }

            public void setAutoclick(String autoclick) {
                this.autoclick = autoclick;
            }

            public String getOwneradText() {
                return owneradText;
            }

            public void setOwneradText(String owneradText) {
                this.owneradText = owneradText;
            }

            public String getAdtype() {
                return adtype;
            }

            public void setAdtype(String adtype) {
                this.adtype = adtype;
            }

            public String getOwnerOpentype() {
                return ownerOpentype;
            }

            public void setOwnerOpentype(String ownerOpentype) {
                this.ownerOpentype = ownerOpentype;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getJgtime() {
                return jgtime;
            }

            public void setJgtime(String jgtime) {
                this.jgtime = jgtime;
            }

            public String getStartime() {
                return startime;
            }

            public void setStartime(String startime) {
                this.startime = startime;
            }

            /**
             * Writes 15 strings in the constructor's order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(desc);
                dest.writeString(platform);
                dest.writeString(platformAppId);
                dest.writeString(platformAdsId);
                dest.writeString(owneradTitle);
                dest.writeString(owneradPic);
                dest.writeString(owneradUrl);
                dest.writeString(adpoint);
                dest.writeString(autoclick);
                dest.writeString(owneradText);
                dest.writeString(adtype);
                dest.writeString(ownerOpentype);
                dest.writeString(id);
                dest.writeString(jgtime);
                // The last write, and therefore the last value in a fully flattened DataBean when
                // drawad is its final non-empty list.
                dest.writeString(startime);
            }

            /**
             * 0 because only strings are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Entry type of the scoping list. It has 15 strings plus openurl as a sixteenth, with no
         * lists or booleans.
         */
        public static class Scoping implements Parcelable {

            private String desc;
            private String platform;
            private String platformAppId;
            private String platformAdsId;
            private String owneradTitle;
            private String owneradPic;
            private String owneradUrl;
            private String adpoint;
            private String autoclick;
            private String owneradText;
            private String adtype;
            private String ownerOpentype;
            private String id;
            private String jgtime;
            private String startime;
            /**
             * Parcelled sixteenth, after startime.
             */
            private String openurl;

            /**
             * Reads 16 strings in written order.
             */
            protected Scoping(Parcel in) {
                desc = in.readString();
                platform = in.readString();
                platformAppId = in.readString();
                platformAdsId = in.readString();
                owneradTitle = in.readString();
                owneradPic = in.readString();
                owneradUrl = in.readString();
                adpoint = in.readString();
                autoclick = in.readString();
                owneradText = in.readString();
                adtype = in.readString();
                ownerOpentype = in.readString();
                id = in.readString();
                jgtime = in.readString();
                startime = in.readString();
                // The final read, matching openurl's last write.
                openurl = in.readString();
            }

            /**
             * Used for the seventh slot of DataBean's layout.
             */
            public static final Creator<Scoping> CREATOR = new Creator<Scoping>() {
                // Builds one entry from the parcel's current position.
                @Override
                public Scoping createFromParcel(Parcel in) {
                    return new Scoping(in);
                }

                // Array slots start as null.
                @Override
                public Scoping[] newArray(int size) {
                    return new Scoping[size];
                }
            };

            /**
             * Writes 16 strings, with openurl last.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(desc);
                dest.writeString(platform);
                dest.writeString(platformAppId);
                dest.writeString(platformAdsId);
                dest.writeString(owneradTitle);
                dest.writeString(owneradPic);
                dest.writeString(owneradUrl);
                dest.writeString(adpoint);
                dest.writeString(autoclick);
                dest.writeString(owneradText);
                dest.writeString(adtype);
                dest.writeString(ownerOpentype);
                dest.writeString(id);
                dest.writeString(jgtime);
                dest.writeString(startime);
                // The sixteenth write, read back as openurl.
                dest.writeString(openurl);
            }

            /**
             * Returns the stored string, possibly null; nothing here opens or checks it.
             */
            public String getOpenurl() {
                return openurl;
            }

            /**
             * Stored as given.
             */
            public void setOpenurl(String openurl) {
                this.openurl = openurl;
            }

            public String getJgtime() {
                return jgtime;
            }

            public void setJgtime(String jgtime) {
                this.jgtime = jgtime;
            }

            public String getStartime() {
                return startime;
            }

            public void setStartime(String startime) {
                this.startime = startime;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPlatformAppId() {
                return platformAppId;
            }

            public void setPlatformAppId(String platformAppId) {
                this.platformAppId = platformAppId;
            }

            public String getPlatformAdsId() {
                return platformAdsId;
            }

            public void setPlatformAdsId(String platformAdsId) {
                this.platformAdsId = platformAdsId;
            }

            public String getOwneradTitle() {
                return owneradTitle;
            }

            public void setOwneradTitle(String owneradTitle) {
                this.owneradTitle = owneradTitle;
            }

            public String getOwneradPic() {
                return owneradPic;
            }

            public void setOwneradPic(String owneradPic) {
                this.owneradPic = owneradPic;
            }

            public String getOwneradUrl() {
                return owneradUrl;
            }

            public void setOwneradUrl(String owneradUrl) {
                this.owneradUrl = owneradUrl;
            }

            public String getAdpoint() {
                return adpoint;
            }

            public void setAdpoint(String adpoint) {
                this.adpoint = adpoint;
            }

            public String getAutoclick() {
                return autoclick;
            }

            public void setAutoclick(String autoclick) {
                this.autoclick = autoclick;
            }

            public String getOwneradText() {
                return owneradText;
            }

            public void setOwneradText(String owneradText) {
                this.owneradText = owneradText;
            }

            public String getAdtype() {
                return adtype;
            }

            public void setAdtype(String adtype) {
                this.adtype = adtype;
            }

            public String getOwnerOpentype() {
                return ownerOpentype;
            }

            public void setOwnerOpentype(String ownerOpentype) {
                this.ownerOpentype = ownerOpentype;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * 0 because only strings are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Entry type of the floattanchuanmg list. It has 15 strings plus whitelist as a sixteenth.
         */
        public static class Floattanchuanmg implements Parcelable {

            private String desc;
            private String platform;
            private String platformAppId;
            private String platformAdsId;
            private String owneradTitle;
            private String owneradPic;
            private String owneradUrl;
            private String adpoint;
            private String autoclick;
            private String owneradText;
            private String adtype;
            private String ownerOpentype;
            private String id;
            private String jgtime;
            private String startime;
            /**
             * A single String, not a list, and parcelled last.
             */
            private String whitelist;

            /**
             * Reads 16 strings in written order.
             */
            protected Floattanchuanmg(Parcel in) {
                desc = in.readString();
                platform = in.readString();
                platformAppId = in.readString();
                platformAdsId = in.readString();
                owneradTitle = in.readString();
                owneradPic = in.readString();
                owneradUrl = in.readString();
                adpoint = in.readString();
                autoclick = in.readString();
                owneradText = in.readString();
                adtype = in.readString();
                ownerOpentype = in.readString();
                id = in.readString();
                jgtime = in.readString();
                startime = in.readString();
                // The final read, matching the last write.
                whitelist = in.readString();
            }

            /**
             * Used for the eighth slot of DataBean's layout.
             */
            public static final Creator<Floattanchuanmg> CREATOR = new Creator<Floattanchuanmg>() {
                // Builds one entry from the parcel's current position.
                @Override
                public Floattanchuanmg createFromParcel(Parcel in) {
                    return new Floattanchuanmg(in);
                }

                // Array slots start as null.
                @Override
                public Floattanchuanmg[] newArray(int size) {
                    return new Floattanchuanmg[size];
                }
            };

            /**
             * Returns the raw string; nothing here splits or parses it.
             */
            public String getWhitelist() {
                return whitelist;
            }

            /**
             * Stored unchanged, including null.
             */
            public void setWhitelist(String whitelist) {
                this.whitelist = whitelist;
            }

            public String getJgtime() {
                return jgtime;
            }

            public void setJgtime(String jgtime) {
                this.jgtime = jgtime;
            }

            public String getStartime() {
                return startime;
            }

            public void setStartime(String startime) {
                this.startime = startime;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPlatformAppId() {
                return platformAppId;
            }

            public void setPlatformAppId(String platformAppId) {
                this.platformAppId = platformAppId;
            }

            public String getPlatformAdsId() {
                return platformAdsId;
            }

            public void setPlatformAdsId(String platformAdsId) {
                this.platformAdsId = platformAdsId;
            }

            public String getOwneradTitle() {
                return owneradTitle;
            }

            public void setOwneradTitle(String owneradTitle) {
                this.owneradTitle = owneradTitle;
            }

            public String getOwneradPic() {
                return owneradPic;
            }

            public void setOwneradPic(String owneradPic) {
                this.owneradPic = owneradPic;
            }

            public String getOwneradUrl() {
                return owneradUrl;
            }

            public void setOwneradUrl(String owneradUrl) {
                this.owneradUrl = owneradUrl;
            }

            public String getAdpoint() {
                return adpoint;
            }

            public void setAdpoint(String adpoint) {
                this.adpoint = adpoint;
            }

            public String getAutoclick() {
                return autoclick;
            }

            public void setAutoclick(String autoclick) {
                this.autoclick = autoclick;
            }

            public String getOwneradText() {
                return owneradText;
            }

            public void setOwneradText(String owneradText) {
                this.owneradText = owneradText;
            }

            public String getAdtype() {
                return adtype;
            }

            public void setAdtype(String adtype) {
                this.adtype = adtype;
            }

            public String getOwnerOpentype() {
                return ownerOpentype;
            }

            public void setOwnerOpentype(String ownerOpentype) {
                this.ownerOpentype = ownerOpentype;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Writes 16 strings, with whitelist last.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(desc);
                dest.writeString(platform);
                dest.writeString(platformAppId);
                dest.writeString(platformAdsId);
                dest.writeString(owneradTitle);
                dest.writeString(owneradPic);
                dest.writeString(owneradUrl);
                dest.writeString(adpoint);
                dest.writeString(autoclick);
                dest.writeString(owneradText);
                dest.writeString(adtype);
                dest.writeString(ownerOpentype);
                dest.writeString(id);
                dest.writeString(jgtime);
                dest.writeString(startime);
                // The sixteenth write, read back as whitelist.
                dest.writeString(whitelist);
            }

            /**
             * 0 because only strings are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
