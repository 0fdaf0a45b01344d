/*
 * Stand-in for the HeWeather plugin's HeWeatherConfig (com.heweather.plugin, a weather service;
 * not served by any registry): keeps the key and location the weather views would ask about.
 */
package com.heweather.plugin.view;

public class HeWeatherConfig {
    private static String key;
    private static String location;

    public static void init(String key, String location) {
        HeWeatherConfig.key = key;
        HeWeatherConfig.location = location;
    }
}
