/*
 * Stand-in for AMap search's RegeocodeAddress (com.amap.api.services; the served package reaches
 * AMap's servers): the name found for a point.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    public RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
