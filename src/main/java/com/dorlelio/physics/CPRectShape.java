package com.dorlelio.physics;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/**
 * The rectangle is given by its lower-left corner and size in pixels, and getX/getY report its
 * center. PTM_RATIO must match CPObject's.
 */
public class CPRectShape implements CPShape {
    private static final int PTM_RATIO = 32;
 
    private Rectangle r;
    private float angle;
    
    public CPRectShape(Rectangle r, float angle) {
	// A copy, so later changes to the caller's rectangle do not move this shape.
	this.r = new Rectangle(r);
	this.angle = angle;
    }
    
    public CPRectShape(float x, float y,float width, float height,float angle) {
	this.r = new Rectangle(x,y,width,height);
	this.angle = angle;
    }
    
    @Override
    public float getX() {
	return this.r.x + this.r.width/2;
    }

    @Override
    public float getY() {
	return this.r.y + this.r.height/2;
    }
    
    @Override
    public float getWidth() {
	return this.r.width;
    }

    @Override
    public float getHeight() {
	return this.r.height;
    }

    /**
     * The box is centered on the body's origin, and the angle in degrees turns it about its own
     * center. Example: 64x32 px gives half extents of 1 m and 0.5 m.
     */
    @Override
    public void createFixture(FixtureDef fixtureDef, Body body) {
	// And now we create a polygon shape which will be fixed to our
	// box2d body. This will be our simulated invisible body.
	PolygonShape shape = new PolygonShape();
	
	// We can add multiple boxes to each body, so we have to specify the
	// center of the box. We could specify an X / Y offset, but we'll use
	// 0 for now.
	//
	// We also need to set the boxes width and height. The Width / Height
	// are half the width and height of the actual box we are simulating.
	// You should always use width / height that are scaled correct for
	// box2d
	shape.setAsBox((this.r.width / 2) / PTM_RATIO,
		       (this.r.height / 2) / PTM_RATIO,
		       Vector2.Zero,
		       (float)(angle*Math.PI/180));
	
	// Now we add the shape to the fixture.
	fixtureDef.shape = shape;

	// Create the actual fixture.
	body.createFixture(fixtureDef);
	shape.dispose();
    }

    /**
     * Offsets the box by its own center so it sits at its pixel place on a body at the origin.
     * Example: rect (0, 0, 64, 32) centers at (1, 0.5) m.
     */
    @Override
    public void createGlobalFixture(FixtureDef fixtureDef, Body body) {
	// And now we create a polygon shape which will be fixed to our
	// box2d body. This will be our simulated invisible body.
	PolygonShape shape = new PolygonShape();
	
	// We can add multiple boxes to each body, so we have to specify the
	// center of the box. Here the center is the rectangle's own center,
	// scaled to box2d units.
	//
	// We also need to set the boxes width and height. The Width / Height
	// are half the width and height of the actual box we are simulating.
	// You should always use width / height that are scaled correct for
	// box2d
	shape.setAsBox((this.r.width / 2) / PTM_RATIO,
		       (this.r.height / 2) / PTM_RATIO,
		       new Vector2(getX()/PTM_RATIO,getY()/PTM_RATIO),
		       (float)(angle*Math.PI/180));
	
	// Now we add the shape to the fixture.
	fixtureDef.shape = shape;

	// Create the actual fixture.
	body.createFixture(fixtureDef);
	shape.dispose();
    }

}
