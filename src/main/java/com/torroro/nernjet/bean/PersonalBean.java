/*
 * The profile reply: data wraps the user's fields. All of them, including the gender code and the
 * completeness flag perfect, are strings and are compared as text.
 */
package com.torroro.nernjet.bean;

/**
 * Reply of the user's profile (postqueryByAppUserId); absent values read null.
 */
public class PersonalBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The profile; gender is "1" (male) or "2" (female), perfect "1" when complete.
     */
    public static class DataBean {
        private String name;
        private String nickname;
        private String signature;
        /**
         * "1" or "2" as text, not a number.
         */
        private String gender;
        private String email;
        /**
         * Stored as received; Utils.isEmail can check it.
         */
        private String birthday;
        private String address;
        /**
         * "1" means the profile is complete; any other value, or null, means it is not.
         */
        private String perfect;

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSignature() {
            return signature;
        }

        public String getGender() {
            return gender;
        }

        public String getEmail() {
            return email;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAddress() {
            return address;
        }

        public String getPerfect() {
            return perfect;
        }
    }
}
