/*
 * A Parcelable result wrapper holding a code, a description, a success flag and a nested DataBean
 * payload, so it can be passed between Android components. writeToParcel and the Parcel
 * constructor have to handle the fields in the same order, because a Parcel is read back
 * sequentially and has no field names. Booleans are written as a single byte, 1 or 0. The nested
 * DataBean goes through writeParcelable and readParcelable, so a null data value round-trips as
 * null.
 */
package com.braredor.wechat.adbaselib.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdTaAdBean implements Parcelable {

    private String code;
    private String desc;
    private DataBean data;
    private boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Reads code, desc, data and success in exactly the order writeToParcel writes them. Swapping
     * two reads would put the bytes into the wrong fields.
     */
    protected AdTaAdBean(Parcel in) {
        code = in.readString();
        desc = in.readString();
        // DataBean's class loader is passed so the parcel can find the nested type when it
        // rebuilds it.
        data = in.readParcelable(DataBean.class.getClassLoader());
        // Any nonzero byte reads back as true. The writer only ever emits 1 for true and 0 for
        // false.
        success = in.readByte() != 0;
    }

    /**
     * The Parcelable mechanism looks up this static CREATOR to rebuild instances, and newArray
     * gives it typed arrays of the requested size.
     */
    public static final Creator<AdTaAdBean> CREATOR = new Creator<AdTaAdBean>() {
        @Override
        public AdTaAdBean createFromParcel(Parcel in) {
            return new AdTaAdBean(in);
        }

        @Override
        public AdTaAdBean[] newArray(int size) {
            return new AdTaAdBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(desc);
        // The caller's flags are passed down unchanged to the nested DataBean.
        dest.writeParcelable(data, flags);
        dest.writeByte((byte) (success ? 1 : 0));
    }

    /**
     * Returns 0 because none of the fields carry file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The payload of the wrapper: image and activity URLs, click and exposure report URLs, extra
     * text, a size string, an int id and three display flags. It is parcelled field by field in a
     * fixed order, just like its outer class.
     */
    public static class DataBean implements Parcelable {

        private String activityUrl;
        private String imageUrl;
        private int sckId;
        private String reportClickUrl;
        private String reportExposureUrl;
        private String extTitle;
        private String extDesc;
        private String size;
        private boolean isVisibleOfIcon;//是否可见 icon
        private boolean isVisibleOfCloseButton; // 是否可见 关闭按钮, 默认 false
        /**
         * Has no accessor here, but it is still written to and read from the parcel as the last
         * byte.
         */
        private boolean isSdkType;


        public boolean isVisibleOfCloseButton() {
            return isVisibleOfCloseButton;
        }

        public void setVisibleOfCloseButton(boolean visibleOfCloseButton) {
            isVisibleOfCloseButton = visibleOfCloseButton;
        }



        public boolean isVisibleOfIcon() {
            return isVisibleOfIcon;
        }

        public void setVisibleOfIcon(boolean visibleOfIcon) {
            isVisibleOfIcon = visibleOfIcon;
        }


        public String getActivityUrl() {
            return activityUrl;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getSckId() {
            return sckId;
        }

        public void setSckId(int sckId) {
            this.sckId = sckId;
        }

        public String getReportClickUrl() {
            return reportClickUrl;
        }

        public void setReportClickUrl(String reportClickUrl) {
            this.reportClickUrl = reportClickUrl;
        }

        public String getReportExposureUrl() {
            return reportExposureUrl;
        }

        public void setReportExposureUrl(String reportExposureUrl) {
            this.reportExposureUrl = reportExposureUrl;
        }

        public String getExtTitle() {
            return extTitle;
        }

        public void setExtTitle(String extTitle) {
            this.extTitle = extTitle;
        }

        public String getExtDesc() {
            return extDesc;
        }

        public void setExtDesc(String extDesc) {
            this.extDesc = extDesc;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        /**
         * The order is activityUrl, imageUrl, the int sckId, reportClickUrl, reportExposureUrl,
         * extTitle, extDesc and size, then three flag bytes for icon, close button and sdk type.
         * writeToParcel has to produce the same sequence.
         */
        protected DataBean(Parcel in) {
            activityUrl = in.readString();
            imageUrl = in.readString();
            sckId = in.readInt();
            reportClickUrl = in.readString();
            reportExposureUrl = in.readString();
            extTitle = in.readString();
            extDesc = in.readString();
            size = in.readString();
            isVisibleOfIcon = in.readByte() != 0;
            isVisibleOfCloseButton = in.readByte() != 0;
            isSdkType = in.readByte() != 0;

        }

        /**
         * The static creator that the Parcelable mechanism uses to rebuild DataBean instances.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Adding a field means adding it at the same position here and in the Parcel constructor,
         * or every field after it will decode wrongly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(activityUrl);
            dest.writeString(imageUrl);
            dest.writeInt(sckId);
            dest.writeString(reportClickUrl);
            dest.writeString(reportExposureUrl);
            dest.writeString(extTitle);
            dest.writeString(extDesc);
            dest.writeString(size);

            // Each boolean becomes one byte: true becomes 1 and false becomes 0.
            dest.writeByte((byte) (isVisibleOfIcon ? 1 : 0));
            dest.writeByte((byte) (isVisibleOfCloseButton ? 1 : 0));
            dest.writeByte((byte) (isSdkType ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
