/*
 * Stand-in for citypickerview's CityConfig (com.lljjcoder, not served by any registry): how the
 * city picker looks and where it starts. The wheel type, the cyclic, shadow and GAT settings are
 * kept but have no effect on the stand-in's lists.
 */
package com.lljjcoder.citywheel;

public class CityConfig {
    private String title = "选择城市";
    private int titleTextSize = 18;
    private String titleTextColor = "#000000";
    private String titleBackgroundColor = "#FFFFFF";
    private String confirmTextColor = "#000000";
    private String confirmText = "确定";
    private int confirmTextSize = 16;
    private String cancelTextColor = "#000000";
    private String cancelText = "取消";
    private int cancelTextSize = 16;
    /**
     * The builder stores the wheel type, the three cyclic flags, drawShadows and showGAT, but no
     * getter in this stub reads them back, so the picker ignores them, unlike the library, whose
     * wheel picker applies each of them.
     */
    private WheelType wheelType = WheelType.PRO_CITY_DIS;
    private boolean showBackground = true;
    private int visibleItems = 5;
    private String province;
    private boolean provinceCyclic;
    private boolean cityCyclic;
    private boolean districtCyclic;
    private int customItemLayout;
    private int customItemTextViewId;
    private boolean drawShadows;
    private String lineColor = "#C7C7C7";
    private int lineHeigh = 1;
    private boolean showGAT;

    /**
     * Only PRO_CITY_DIS exists in this stub; the library's enum also has province-only and
     * province-and-city wheel types.
     */
    public enum WheelType {
        PRO_CITY_DIS
    }

    public String getTitle() {
        return title;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public String getConfirmTextColor() {
        return confirmTextColor;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public int getConfirmTextSize() {
        return confirmTextSize;
    }

    public String getCancelTextColor() {
        return cancelTextColor;
    }

    public String getCancelText() {
        return cancelText;
    }

    public int getCancelTextSize() {
        return cancelTextSize;
    }

    /** Whether the screen behind the picker is dimmed. */
    public boolean isShowBackground() {
        return showBackground;
    }

    /** How many rows each list shows at once. */
    public int getVisibleItems() {
        return visibleItems;
    }

    /** The province selected when the picker opens. */
    public String getDefaultProvinceName() {
        return province;
    }

    /** Layout of one row, 0 for the platform's simple list item. */
    public int getCustomItemLayout() {
        return customItemLayout;
    }

    /** Id of the TextView in the custom row layout. */
    public int getCustomItemTextViewId() {
        return customItemTextViewId;
    }

    /** Colour of the lines between rows. */
    public String getLineColor() {
        return lineColor;
    }

    public int getLineHeigh() {
        return lineHeigh;
    }

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleTextSize(int titleTextSize) {
            config.titleTextSize = titleTextSize;
            return this;
        }

        public Builder titleTextColor(String titleTextColor) {
            config.titleTextColor = titleTextColor;
            return this;
        }

        public Builder titleBackgroundColor(String titleBackgroundColor) {
            config.titleBackgroundColor = titleBackgroundColor;
            return this;
        }

        public Builder confirTextColor(String confirmTextColor) {
            config.confirmTextColor = confirmTextColor;
            return this;
        }

        public Builder confirmText(String confirmText) {
            config.confirmText = confirmText;
            return this;
        }

        public Builder confirmTextSize(int confirmTextSize) {
            config.confirmTextSize = confirmTextSize;
            return this;
        }

        public Builder cancelTextColor(String cancelTextColor) {
            config.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder cancelText(String cancelText) {
            config.cancelText = cancelText;
            return this;
        }

        public Builder cancelTextSize(int cancelTextSize) {
            config.cancelTextSize = cancelTextSize;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            config.wheelType = wheelType;
            return this;
        }

        public Builder showBackground(boolean showBackground) {
            config.showBackground = showBackground;
            return this;
        }

        public Builder visibleItemsCount(int visibleItems) {
            config.visibleItems = visibleItems;
            return this;
        }

        public Builder province(String province) {
            config.province = province;
            return this;
        }

        public Builder provinceCyclic(boolean provinceCyclic) {
            config.provinceCyclic = provinceCyclic;
            return this;
        }

        public Builder cityCyclic(boolean cityCyclic) {
            config.cityCyclic = cityCyclic;
            return this;
        }

        public Builder districtCyclic(boolean districtCyclic) {
            config.districtCyclic = districtCyclic;
            return this;
        }

        public Builder setCustomItemLayout(int customItemLayout) {
            config.customItemLayout = customItemLayout;
            return this;
        }

        public Builder setCustomItemTextViewId(int customItemTextViewId) {
            config.customItemTextViewId = customItemTextViewId;
            return this;
        }

        public Builder drawShadows(boolean drawShadows) {
            config.drawShadows = drawShadows;
            return this;
        }

        public Builder setLineColor(String lineColor) {
            config.lineColor = lineColor;
            return this;
        }

        public Builder setLineHeigh(int lineHeigh) {
            config.lineHeigh = lineHeigh;
            return this;
        }

        public Builder setShowGAT(boolean showGAT) {
            config.showGAT = showGAT;
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
