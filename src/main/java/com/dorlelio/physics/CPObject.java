package com.dorlelio.physics;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dorlelio.CPSprite;

/**
 * Ties a static Box2D body to an optional sprite. Positions are in pixels outside and in meters
 * inside the body, divided by PTM_RATIO.
 */
public class CPObject {
    /**
     * The PTM_RATIO is just a scaling factor, to scale from our scene's
     * coordinate system (pixels), to the coordinate system used by Box2D
     * (meters). This is done so that we can get NORMAL behavior out of box2d
     */
    private static final int PTM_RATIO = 32;
    
    /**
     * This variable stores the box2d Body which defines the physics of the
     * object.
     */
    private Body body;

    CPSprite sprite;

    private CPShape shape;

    private CPPhysicsLayer parent;
    private float friction;
    private float restitution;
    private float px;
    private float py;
    private boolean pDirty;
    private float rotation;
    private boolean rDirty;
    private boolean queueToDestroy;
    int tag;
    
    /**
     * Restitution comes before friction here, which is the opposite order from the constructor.
     */
    public static CPObject object(CPShape shape, CPPhysicsLayer parent, float restitution, float friction) {
	return new CPObject(shape,parent,friction,restitution);
    }
    
    public CPObject(CPShape shape, CPPhysicsLayer parent, float friction, float restitution) {
	this.shape = shape;
	this.parent = parent;
	this.pDirty = false;
	this.rDirty = false;
	this.queueToDestroy = false;
	this.friction = friction;
	this.restitution = restitution;
    }
    
    public void createBody() {
	// The body starts at the shape's center, or at the sprite's center if a sprite is attached.
	// Example: a center x of 320 px gives 10 m.
	float ox = shape.getX();
	float oy = shape.getY();
	
	if(sprite!=null) {
	    ox = sprite.getX() + sprite.getWidth() / 2;
	    oy = sprite.getY() + sprite.getHeight() / 2;
	}
	
	BodyDef bodyDef = new BodyDef();
	
	bodyDef.type = BodyDef.BodyType.StaticBody;
	bodyDef.position.set(ox / PTM_RATIO, oy / PTM_RATIO);
	bodyDef.fixedRotation = true;
	
	// Using the world, we create a static box2d body to represent
	// this object.
	body = parent.world.createBody(bodyDef);

	// Now for some fixture info.
	FixtureDef fixtureDef = new FixtureDef();

	// This is the Density of the box. Density = Mass / Area.
	fixtureDef.density = 0f;

	// This is the Friction of the box.
	fixtureDef.friction = friction;

	// This is the Restitution (or 'bouncyness') of the box.
	fixtureDef.restitution = restitution;
	
	shape.createFixture(fixtureDef, body);
	
	body.resetMassData();

	// Lastly, we need to tell the body that this actor is the user data of
	// the body. When the Contact Listener hears that two bodies are
	// colliding,
	// it asks the bodies for there user data. The User Data for the body is
	// the actor. From here, the contact listener asks the actors to handle
	// the collision.
	body.setUserData(this);
    }

    /**
     * This method should be used for setting an ActorSprite.
     * 
     * @param s
     *            - the sprite to draw.
     */
    public void setSprite(Sprite s,int z) {
	CPSprite cps = new CPSprite(s);
	cps.setZ(z);
	
	setSprite(cps);
    }
    
    /**
     * Passing null removes the current sprite from the layer and detaches it.
     */
    public void setSprite(CPSprite s) {
	if (s == null) {
	    parent.removeSprite(this.sprite);
	    this.sprite = null;
	} else {
	    // A sprite set before this one leaves the layer.
	    parent.removeSprite(this.sprite);
	    this.sprite = s;

	    // Rotation and translations are relative to the center of the
	    // sprite, so lets center its origin.
	    s.setOrigin(s.getWidth() / 2, s.getHeight() / 2);

	    // Place the sprite centered on the shape.
	    s.setPosition(shape.getX() - s.getWidth() / 2, shape.getY() - s.getHeight() / 2);

	    // Now that our sprite is setup, lets add it to the parent layer.
	    parent.addSprite(s);
	}
    }

    public void hideSprite() {
	if (this.sprite != null) {
	    this.sprite.setVisible(false);
	}
    }

    public void showSprite() {
	if (this.sprite != null) {
	    this.sprite.setVisible(true);
	}
    }

    public void bodyMoved() {
	Vector2 p = this.body.getPosition();
	
	if (this.sprite != null) {
	    // Converts meters back to pixels and corrects for the sprite's lower-left origin. Example:
	    // a body at (5, 2.5) with a 64x64 sprite puts the sprite at (128, 48).
	    this.sprite.setPosition(p.x * PTM_RATIO - this.sprite.getWidth()/2,p.y * PTM_RATIO - this.sprite.getHeight()/2);
	    // body angle is in radians, the sprite rotation in degrees
	    this.sprite.setRotation(-1 * 180 / (float)Math.PI * body.getAngle());
	}
    }
    
    /**
     * Needs a sprite. The body is moved only in the next tick().
     */
    public void setPosition(float x, float y) {
	this.px = x;
	this.py = y;
	
	this.pDirty = true;
	this.sprite.setPosition(x - this.sprite.getWidth()/2, y - this.sprite.getHeight()/2);
    }
    
    /**
     * The angle is in degrees and a sprite is required. The body turns only in the next tick().
     */
    public void setRotation(float angle) {
	this.rotation = angle;
	this.rDirty = true;
	
	this.sprite.setRotation(angle);
    }

    /**
     * This method applies a pending destruction, position or rotation to the
     * body.
     */
    public void tick(float dt) {

	// Destruction waits until here because Box2D forbids destroying bodies while the world is
	// stepping or inside contact callbacks. The layer calls tick() only after step() returns.
	if (queueToDestroy) {
	    try {
		parent.removeObject(this);
		parent.world.destroyBody(body);
		body = null;
		
		if(sprite != null) {
		    parent.removeSprite(sprite);
		}
	    } catch(Exception e) {
		
	    }
	    return;
	}
	
	// go to new position?
	if(this.pDirty) {
	    // Keeps the body's current angle. The rotation block below keeps this new position, so
	    // both changes apply in one tick.
	    this.pDirty = false;
	    this.body.setTransform(this.px / PTM_RATIO, this.py / PTM_RATIO, this.body.getAngle());
	}
	
	// rotate?
	if(this.rDirty) {
	    this.rDirty = false;
	    // Converts degrees to radians with the sign flipped, mirroring bodyMoved(). For example,
	    // 90 becomes -pi/2.
	    this.body.setTransform(body.getPosition(), -1 * (float)Math.PI/180 * this.rotation);
	}
    }

    /**
     * Only sets a flag. tick() does the work, and only for objects registered with addObject().
     */
    public void destroy() {
	queueToDestroy = true;
    }

    /**
     * Override this in all your child classes.
     * 
     * @return whether this object is still moving
     */
    public boolean isMoving() {
	// Defaults to false, so plain objects never keep the layer from going silent.
	return false;
    }
    
}
