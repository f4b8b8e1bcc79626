package com.dorlelio.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dorlelio.CPTexture;

public class CPLabel extends Label{
	public CPLabel(String text, String font){
		 // Both constructors draw text in white.
		 super(text,new Label.LabelStyle(CPTexture.getFont(font), Color.WHITE));
	}
	
	/*Creates a new CPLabel using the TTF font of the given size. **/
	public CPLabel(String text, String font, int size){
		 // Unlike the constructor above, the font comes from CPTexture's TTF fonts at the given
		 // size.
		 super(text,new Label.LabelStyle(CPTexture.getTTFFont(font,size), Color.WHITE));
	}
	
	/**Sets the text for this label**/
	public void setString(String text){
		super.setText(text);
	}
}
