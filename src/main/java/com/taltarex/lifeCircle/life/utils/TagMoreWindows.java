/*
 * Holds one shared boolean flag in a lazily created singleton: the first getInstance call builds
 * the object and later calls return that same object.
 */
package com.taltarex.lifeCircle.life.utils;

public class TagMoreWindows {
	/**
	 * Starts false until setBoolean is called.
	 */
	private boolean mBoolean;
	private static TagMoreWindows mTagMoreWindows=null;
	private TagMoreWindows(){}
	
	public static TagMoreWindows getInstance(){
		if(mTagMoreWindows==null)
			mTagMoreWindows=new TagMoreWindows();
		return mTagMoreWindows;
	}

	public boolean isBoolean() {
		return mBoolean;
	}

	public void setBoolean(boolean aBoolean) {
		mBoolean = aBoolean;
	}
}
