/*
 * Builds scene2d buttons from texture regions, either fading the normal image for the pressed look
 * or using separate pressed and checked images.
 */
package com.dorlelio.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class CPButton extends Button{
	public CPButton(TextureRegion normal, float touchOpacity) {
		ButtonStyle buttonStyle = new ButtonStyle();
		buttonStyle.up = new TextureRegionDrawable(normal);
		
		final Sprite pressed = new Sprite(normal);
		// The Sprite copy lets only the pressed drawable fade; a touchOpacity of 0.5 draws the
		// pressed state at half opacity while the up image stays opaque.
		pressed.setAlpha(touchOpacity);
		buttonStyle.down = new SpriteDrawable(pressed);
		this.setStyle(buttonStyle);
		pack();
	}
	
	public CPButton(TextureRegion normal, TextureRegion touch) {
		super(new TextureRegionDrawable(normal),new TextureRegionDrawable(touch));
	}
	
	public CPButton(TextureRegion normal, TextureRegion touch, TextureRegion checked) {
		ButtonStyle buttonStyle = new ButtonStyle();
		buttonStyle.up = new TextureRegionDrawable(normal);
		// A null touch or checked region leaves that style slot empty.
		if(touch != null)
			buttonStyle.down = new TextureRegionDrawable(touch);
		if(checked != null)
			buttonStyle.checked = new TextureRegionDrawable(checked);
		this.setStyle(buttonStyle);
		pack();
	}
}
