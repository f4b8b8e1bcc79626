/*
 * A widget group that reports sizes to layouts from its own scaled size, with no minimum.
 */
package com.dorlelio.ui;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

public class CPNode extends WidgetGroup {
	public CPNode(){
		
	}
	
	/** The preferred size includes the node's scale. **/
	public float getPrefWidth(){
		// Width 100 at scaleX 0.5 gives a preferred width of 50, while getMaxWidth stays 100
		// unscaled.
		return getWidth()*getScaleX();
	}
	
	public float getPrefHeight(){
		return getHeight()*getScaleY();
	}
	
	public float getMinWidth(){
		return 0;
	}
	
	public float getMinHeight(){
		return 0;
	}
	
	public float getMaxWidth(){
		return getWidth();
	}
	
	public float getMaxHeight(){
		return getHeight();
	}
}
