/*
 * Plain holder pairing a message code with a list of EntEditChilid items.
 */
package com.taltarex.lifeCircle.life.entity;

import java.util.List;

public class EntDefailt {

    public int msgCode;
    public List<EntEditChilid> body;


}
