package com.taltarex.lifeCircle.life.utils;

/**
 * Interface fields are implicitly public static final, so these are compile-time constants.
 */
public interface UtilLifeUrl {
	/**
	 * 版权声明
	 */
	String about_copyright_url = "http://api.service.example/em/androidRelief.do";

	/**
	 * 关于我们
	 */
	String about_make_url = "http://api.service.example/em/androidAbout.do";
}
