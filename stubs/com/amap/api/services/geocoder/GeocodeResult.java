/*
 * Stand-in for AMap search's GeocodeResult (com.amap.api.services; the served package reaches
 * AMap's servers): the answer to a name-to-point query, which the callers never ask.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
