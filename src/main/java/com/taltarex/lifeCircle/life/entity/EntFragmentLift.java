/*
 * Response holder whose body lists titled groups, each holding EntEditChilid items.
 */
package com.taltarex.lifeCircle.life.entity;

import java.util.List;

public class EntFragmentLift {

    public int msgCode;
    public List<Body> body;

    public class Body {
        public String title;
        public List<EntEditChilid> list;
        public int id;
        public int sort;
        /**
         * Starts false for each new Body.
         */
        public boolean bg =false;
    }
}
