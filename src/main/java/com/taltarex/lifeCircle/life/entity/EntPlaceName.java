package com.taltarex.lifeCircle.life.entity;

import java.util.List;

/**
 * Cities matching a typed name (getCityList.do); weatherCode is the forecast area id.
 */
public class EntPlaceName {

    private List<Body> body;

    public List<Body> getBody() {
        return body;
    }

    public static class Body {
        private String cityName;
        private String weatherCode;

        public String getCityName() {
            return cityName;
        }

        public String getWeatherCode() {
            return weatherCode;
        }
    }
}
