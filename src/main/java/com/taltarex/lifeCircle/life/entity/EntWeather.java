package com.taltarex.lifeCircle.life.entity;

import java.util.List;

/**
 * Forecast reply (type forecast_v): c holds the place (c3 the city name), f.f1 the days. Per day:
 * fa/fb day/night weather code, fc/fd day/night temperature, fe/ff day/night wind direction code,
 * fg/fh day/night wind power code, fi "sunrise|sunset" such as 06:44|18:01.
 */
public class EntWeather {

    private C c;
    private F f;

    public C getC() {
        return c;
    }

    public F getF() {
        return f;
    }

    public static class C {
        private String c3;

        public String getC3() {
            return c3;
        }
    }

    public static class F {
        private List<F1> f1;

        public List<F1> getF1() {
            return f1;
        }
    }

    public static class F1 {
        private String fa;
        private String fb;
        private String fc;
        private String fd;
        private String fe;
        private String ff;
        private String fg;
        private String fh;
        private String fi;

        public String getFa() {
            return fa;
        }

        public String getFb() {
            return fb;
        }

        public String getFc() {
            return fc;
        }

        public String getFd() {
            return fd;
        }

        public String getFe() {
            return fe;
        }

        public String getFf() {
            return ff;
        }

        public String getFg() {
            return fg;
        }

        public String getFh() {
            return fh;
        }

        public String getFi() {
            return fi;
        }
    }
}
