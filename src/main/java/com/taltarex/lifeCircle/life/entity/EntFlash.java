package com.taltarex.lifeCircle.life.entity;

/**
 * Reply of the splash request. FlashActivity only casts it (the image it shows is a fixed
 * address), so no field is read.
 */
public class EntFlash {
}
