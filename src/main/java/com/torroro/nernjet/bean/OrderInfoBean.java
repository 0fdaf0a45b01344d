/*
 * Holds order results and a list of payment channel entries under a success flag. Orders and their
 * line items implement Parcelable, so a single OrderInfoResultsBean and its DetailResultBean list
 * can be flattened into an Android Parcel and rebuilt; the outer types and PaymentChannelBean are
 * not Parcelable. Each Parcelable type writes its fields in a fixed sequence in writeToParcel and
 * reads them back in exactly that sequence in its Parcel constructor, and the static CREATOR links
 * the two. Adding, removing or reordering a field therefore means changing both methods together.
 */
package com.torroro.nernjet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoBean {

    private boolean success;
    /**
     * Null until setData is called, so callers must check it before reaching either list.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups two independent lists; no code here links an order's paymentChannelId to a
     * PaymentChannelBean id.
     */
    public static class DataBean {
        private List<OrderInfoResultsBean> orderInfoResults;
        private List<PaymentChannelBean> paymentChannel;

        public List<OrderInfoResultsBean> getOrderInfoResults() {
            return orderInfoResults;
        }

        public void setOrderInfoResults(List<OrderInfoResultsBean> orderInfoResults) {
            this.orderInfoResults = orderInfoResults;
        }

        public List<PaymentChannelBean> getPaymentChannel() {
            return paymentChannel;
        }

        public void setPaymentChannel(List<PaymentChannelBean> paymentChannel) {
            this.paymentChannel = paymentChannel;
        }

        /**
         * Not Parcelable, so unlike the order types it cannot be written into a Parcel as it is.
         */
        public static class PaymentChannelBean {
            private int id;
            private String paymentChannel;
            /**
             * An int, not a boolean. It reads 0 when unset, and nothing here restricts its range.
             */
            private int isAllowed;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPaymentChannel() {
                return paymentChannel;
            }

            public void setPaymentChannel(String paymentChannel) {
                this.paymentChannel = paymentChannel;
            }

            public int getIsAllowed() {
                return isAllowed;
            }

            public void setIsAllowed(int isAllowed) {
                this.isAllowed = isAllowed;
            }
        }

        /**
         * One order with its totals, receiver details and line items, and it can be parceled on
         * its own.
         */
        public static class OrderInfoResultsBean implements Parcelable {
            private int appuserId;
            private String orderNo;
            private String orderDate;
            /**
             * Stored as a String although paymentChannelId is an int, so it has to be compared as
             * text.
             */
            private String orderStatusId;
            private int paymentChannelId;
            /**
             * Each price is stored as given; no code here derives totalPrice from the commodity,
             * service and ship prices.
             */
            private double totalPrice;
            private double commodityPrice;
            private double servicePrice;
            private double shipPrice;
            private String receiveName;
            private String receiveAddress;
            private String phone;
            private int orderNum;
            /**
             * Parceled with writeList and readList rather than field by field, so each element
             * must be a DetailResultBean that Parcel can write and later find again through its
             * CREATOR.
             */
            private List<DetailResultBean> detailResult;

            public int getAppuserId() {
                return appuserId;
            }

            public void setAppuserId(int appuserId) {
                this.appuserId = appuserId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getOrderDate() {
                return orderDate;
            }

            public void setOrderDate(String orderDate) {
                this.orderDate = orderDate;
            }

            public String getOrderStatusId() {
                return orderStatusId;
            }

            public void setOrderStatusId(String orderStatusId) {
                this.orderStatusId = orderStatusId;
            }

            public int getPaymentChannelId() {
                return paymentChannelId;
            }

            public void setPaymentChannelId(int paymentChannelId) {
                this.paymentChannelId = paymentChannelId;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public double getCommodityPrice() {
                return commodityPrice;
            }

            public void setCommodityPrice(double commodityPrice) {
                this.commodityPrice = commodityPrice;
            }

            public double getServicePrice() {
                return servicePrice;
            }

            public void setServicePrice(double servicePrice) {
                this.servicePrice = servicePrice;
            }

            public double getShipPrice() {
                return shipPrice;
            }

            public void setShipPrice(double shipPrice) {
                this.shipPrice = shipPrice;
            }

            public String getReceiveName() {
                return receiveName;
            }

            public void setReceiveName(String receiveName) {
                this.receiveName = receiveName;
            }

            public String getReceiveAddress() {
                return receiveAddress;
            }

            public void setReceiveAddress(String receiveAddress) {
                this.receiveAddress = receiveAddress;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(int orderNum) {
                this.orderNum = orderNum;
            }

            public List<DetailResultBean> getDetailResult() {
                return detailResult;
            }

            public void setDetailResult(List<DetailResultBean> detailResult) {
                this.detailResult = detailResult;
            }

            /**
             * Returns 0 because no field is a file descriptor, which is the only content flag
             * Parcelable defines.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the fields in declaration order: appuserId as an int, then three strings,
             * another int, four doubles, three strings, orderNum, and the list last. The Parcel
             * constructor must read them back in the same order and with the same types; for
             * example, reading orderNo before appuserId would take the int's bytes as a string and
             * shift every later value. The flags argument is not consulted.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.appuserId);
                dest.writeString(this.orderNo);
                dest.writeString(this.orderDate);
                dest.writeString(this.orderStatusId);
                dest.writeInt(this.paymentChannelId);
                dest.writeDouble(this.totalPrice);
                dest.writeDouble(this.commodityPrice);
                dest.writeDouble(this.servicePrice);
                dest.writeDouble(this.shipPrice);
                dest.writeString(this.receiveName);
                dest.writeString(this.receiveAddress);
                dest.writeString(this.phone);
                dest.writeInt(this.orderNum);
                // writeList records the list's size and then each element, and each
                // DetailResultBean element goes through its own writeToParcel.
                dest.writeList(this.detailResult);
            }

            /**
             * Declaring the Parcel constructor removes the implicit no-argument one, so this
             * constructor is needed to create an empty order and fill it through setters.
             */
            public OrderInfoResultsBean() {
            }

            /**
             * Mirrors writeToParcel step by step. Code outside this package reaches it through
             * CREATOR.
             */
            protected OrderInfoResultsBean(Parcel in) {
                this.appuserId = in.readInt();
                this.orderNo = in.readString();
                this.orderDate = in.readString();
                this.orderStatusId = in.readString();
                this.paymentChannelId = in.readInt();
                this.totalPrice = in.readDouble();
                this.commodityPrice = in.readDouble();
                this.servicePrice = in.readDouble();
                this.shipPrice = in.readDouble();
                this.receiveName = in.readString();
                this.receiveAddress = in.readString();
                this.phone = in.readString();
                this.orderNum = in.readInt();
                // The list is always a fresh ArrayList here, so detailResult is non-null after
                // unparceling and shares nothing with the list that was written.
                this.detailResult = new ArrayList<DetailResultBean>();
                // The DetailResultBean class loader lets Parcel locate that class's CREATOR when
                // it rebuilds each element; a loader that cannot see the class would fail to
                // restore the items.
                in.readList(this.detailResult, DetailResultBean.class.getClassLoader());
            }

            /**
             * Android looks up this public static CREATOR field by name to rebuild instances, and
             * newArray supports typed arrays of this class.
             */
            public static final Parcelable.Creator<OrderInfoResultsBean> CREATOR = new Parcelable.Creator<OrderInfoResultsBean>() {
                @Override
                public OrderInfoResultsBean createFromParcel(Parcel source) {
                    return new OrderInfoResultsBean(source);
                }

                @Override
                public OrderInfoResultsBean[] newArray(int size) {
                    return new OrderInfoResultsBean[size];
                }
            };

            /**
             * One line item of an order, parceled both on its own and as an element of
             * detailResult.
             */
            public static class DetailResultBean implements Parcelable {
                private int commodityId;
                /**
                 * detailPrice is stored as given; nothing here multiplies it by num.
                 */
                private double detailPrice;
                private int num;
                private int detailTypeId;
                private String name;
                private String describe;
                private String url;
                private int installmentPeriods;

                public int getCommodityId() {
                    return commodityId;
                }

                public void setCommodityId(int commodityId) {
                    this.commodityId = commodityId;
                }

                public double getDetailPrice() {
                    return detailPrice;
                }

                public void setDetailPrice(double detailPrice) {
                    this.detailPrice = detailPrice;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public int getDetailTypeId() {
                    return detailTypeId;
                }

                public void setDetailTypeId(int detailTypeId) {
                    this.detailTypeId = detailTypeId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDescribe() {
                    return describe;
                }

                public void setDescribe(String describe) {
                    this.describe = describe;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public int getInstallmentPeriods() {
                    return installmentPeriods;
                }

                public void setInstallmentPeriods(int installmentPeriods) {
                    this.installmentPeriods = installmentPeriods;
                }


                /**
                 * Returns 0 because no field is a file descriptor.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes eight values: commodityId, detailPrice as a double, num, detailTypeId,
                 * three strings, then installmentPeriods. The Parcel constructor below must keep
                 * this exact order and these types.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.commodityId);
                    dest.writeDouble(this.detailPrice);
                    dest.writeInt(this.num);
                    dest.writeInt(this.detailTypeId);
                    dest.writeString(this.name);
                    dest.writeString(this.describe);
                    dest.writeString(this.url);
                    dest.writeInt(this.installmentPeriods);
                }

                /**
                 * Declaring the Parcel constructor removes the implicit no-argument one, so this
                 * constructor is needed to build an empty item and fill it with setters.
                 */
                public DetailResultBean() {
                }

                /**
                 * Reads the eight values back in writeToParcel's order; any mismatch shifts every
                 * later field.
                 */
                protected DetailResultBean(Parcel in) {
                    this.commodityId = in.readInt();
                    this.detailPrice = in.readDouble();
                    this.num = in.readInt();
                    this.detailTypeId = in.readInt();
                    this.name = in.readString();
                    this.describe = in.readString();
                    this.url = in.readString();
                    this.installmentPeriods = in.readInt();
                }

                /**
                 * Parcel finds this field by name when readList in OrderInfoResultsBean restores
                 * each item.
                 */
                public static final Parcelable.Creator<DetailResultBean> CREATOR = new Parcelable.Creator<DetailResultBean>() {
                    @Override
                    public DetailResultBean createFromParcel(Parcel source) {
                        return new DetailResultBean(source);
                    }

                    @Override
                    public DetailResultBean[] newArray(int size) {
                        return new DetailResultBean[size];
                    }
                };
            }
        }
    }
}
