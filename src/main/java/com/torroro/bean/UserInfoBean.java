/*
 * Holds the user's profile and lets it pass between screens. DataBean writes its seven strings
 * into a Parcel, and CREATOR reads them back in the same order. Because the Parcel has no names,
 * the two sequences must stay aligned field for field.
 */
package com.torroro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The reply of UserInfo: the user's profile. data travels as the "bean" extra, so it is Parcelable.
 */
public class UserInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Every field is a string, so any may be null, and a null comes back as null after parceling.
     */
    public static class DataBean implements Parcelable {
        private String nickName;
        private String signature;
        private String picUrl;
        private String address;
        private String birthday;
        private String phone;
        private String sex;

        public String getNickName() {
            return nickName;
        }

        public String getSignature() {
            return signature;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getAddress() {
            return address;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order: nickName, signature, picUrl, address, birthday, phone, sex. Moving the phone
            // write above birthday without changing the reads shifts the values, so phone's text
            // would be read into birthday and birthday's into phone.
            dest.writeString(nickName);
            dest.writeString(signature);
            dest.writeString(picUrl);
            dest.writeString(address);
            dest.writeString(birthday);
            dest.writeString(phone);
            dest.writeString(sex);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                DataBean bean = new DataBean();
                bean.nickName = in.readString();
                bean.signature = in.readString();
                bean.picUrl = in.readString();
                bean.address = in.readString();
                bean.birthday = in.readString();
                bean.phone = in.readString();
                bean.sex = in.readString();
                return bean;
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
