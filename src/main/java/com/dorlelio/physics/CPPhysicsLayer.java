package com.dorlelio.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.dorlelio.CPBatchLayer;
import com.dorlelio.CPGame;

import java.util.ArrayList;

public class CPPhysicsLayer extends CPBatchLayer {
    /**
     * A fixed timestep is the amount of time that passes each frame. We are
     * setting it to 60FPS.
     */
    private static final float FIXED_TIMESTEP = 1.0f / 60.0f;

    /**
     * If the time left after a step dips below this threshold, it is added
     * to that step instead of taking another tiny one.
     */
    private static final float MINIMUM_TIMESTEP = 1.0f / 600.0f;

    /**
     * The number of velocity calculations per tick. 8 should be plenty.
     */
    private static final int VELOCITY_ITERATIONS = 8;

    /**
     * The number of position calculations per tick. 3 is recommended, in box2d
     * docs.
     */
    private static final int POSITION_ITERATIONS = 3;

    /**
     * The maximum number of steps per tick, to avoid spiraling out of control.
     */
    private static final int MAXIMUM_NUMBER_OF_STEPS = 25;

    /**
     * Whether the physics is stopped.
     */
    private boolean physicsStopped;

    /**
     * This is the Box2D World
     */
    World world;

    /**
     * This variable stores the ground body, which you use when you want to
     * attach a rope, or use an actor to create ground actors.
     */
    Body groundBody;

    /**
     * This ArrayList stores a list of actors that interact with physics in the
     * world.
     */
    private ArrayList<CPObject> actors;

    /**
     * The number of ticks, or box2d steps that we've taken.
     */
    private int numTicks;

    /**
     * This decides if the scene has gone to sleep, after a certain number of
     * ticks.
     */
    private int silentOnTicks;

    /**
     * This decides if we are using a fixed timestep or not.
     */
    private boolean fixedTimestep;

    /**
     * This is a box2d debug renderer, which will draw the edges of the box2d
     * objects, to see where our sprites are around the objects.
     */
    private Box2DDebugRenderer debugRenderer;

    private Array<Body> bodies;

    public CPPhysicsLayer(boolean sleep) {
	// Zero gravity; the flag lets resting bodies sleep.
	world = new World(new Vector2(0, 0), sleep);
	world.setContinuousPhysics(true);
	// Forces persist across all sub-steps of one frame and are cleared once at the end of step().
	world.setAutoClearForces(false);
	world.setContactListener(new ContactForwarder(this));

	fixedTimestep = false;
	physicsStopped = false;

	BodyDef groundBodyDef = new BodyDef();
	groundBodyDef.position.set(0, 0);

	// The ground body has no user data, so update() and the contact listener skip it.
	groundBody = world.createBody(groundBodyDef);

	actors = new ArrayList<CPObject>();
	bodies = new Array<Body>();
    }

    /**
     * Splits dt into steps of at most 1/60 s, and a remainder under 1/600 s joins the last step.
     * Example: dt 0.034 gives steps of 0.01667 and 0.01733. At most 25 steps, about 0.42 s, run
     * per call, and any time beyond that is dropped. A dt of zero or less runs no step.
     */
    private void step(float dt) {
	float frameTime = dt;
	int stepsPerformed = 0;

	while (frameTime > 0.0 && stepsPerformed < MAXIMUM_NUMBER_OF_STEPS) {
	    float deltaTime = Math.min(frameTime, FIXED_TIMESTEP);
	    frameTime -= deltaTime;
	    if (frameTime < MINIMUM_TIMESTEP) {
		deltaTime += frameTime;
		frameTime = 0.0f;
	    }

	    world.step(deltaTime, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
	    stepsPerformed++;
	}

	world.clearForces();
    }

    /**
     * This is called every frame. All scenes inherit from Layer, so you can
     * override the update method to continually modify the actors, labels, etc.
     */
    @Override
    public void update(float dt) {
	super.update(dt);

	if (physicsStopped)
	    return;

	// increase number of ticks
	numTicks++;
	// Counts down the startup period set by startPhysics() and keeps going below zero.
	silentOnTicks--;

	// If we're using fixed timestep, then take everything in 1/30'ths of a
	// second.
	if (fixedTimestep) {
	    // Ignores dt and always advances 2/60 s, as two full sub-steps.
	    step(FIXED_TIMESTEP * 2f);
	} else {
	    // Advance the world by the elapsed time, in fixed sub-steps.
	    step(dt);
	}

	// If we know our scene is silent, then we want our system to
	// go quiet so that we don't have to waste time with computation and
	// updating our sprites. This increases the performance of our game.
	boolean everyoneSilent = true;

	// Reuses one array so no allocation happens each frame; getBodies refills it.
	world.getBodies(bodies);
	for (int b = 0; b < bodies.size; b++) {
	    Body body = bodies.get(b);
	    // Make sure there's a user data.
	    if (!body.isActive() || body.getUserData() == null) {
		continue;
	    }

	    // Every body with user data is assumed to hold a CPObject.
	    CPObject actor = (CPObject) body.getUserData();

	    // Lets tell the actor that it's body has moved.
	    actor.bodyMoved();

	    // If a body is still moving, then don't go silent.
	    if (actor.isMoving()) {
		everyoneSilent = false;
	    }
	}

	// Ticks run after stepping, so queued destruction and moves never happen inside world.step().
	// Over a copy, because tick() of a destroyed object removes it from actors.
	for (CPObject actor : new ArrayList<CPObject>(actors)) {
	    actor.tick(dt);
	}

	// A positive count is never silent and exactly zero is silent regardless of motion. A negative
	// count is silent only when no object reports isMoving().
	if (silentOnTicks > 0) {
	    everyoneSilent = false;
	} else if (silentOnTicks == 0) {
	    everyoneSilent = true;
	}

	// If all bodies in the scene are done moving, notify the layer that
	// the scene went silent.
	if (everyoneSilent) {
	    // This is called on every frame the scene stays silent, not just once.
	    silent();
	}
    }

    /**
     * Adds static walls 10 px thick just outside the screen edges, where rst is restitution and f
     * is friction. Example: the bottom wall spans y -10..0, centered at (width/2, -5). These walls
     * are not added to actors, so they never tick.
     */
    public void createEnclosure(boolean left, boolean top, boolean right, boolean bottom,float rst, float f) {
	int width = CPGame.sharedGame().getWidth();
	int height = CPGame.sharedGame().getHeight();

	if(bottom)
	    CPObject.object(new CPRectShape(0, -10, width, 10,0),this,rst,f).createBody();
	if(top)
	    CPObject.object(new CPRectShape(0, height, width, 10,0),this,rst,f).createBody();
	if(left)
	    CPObject.object(new CPRectShape(-10, 0, 10, height,0),this,rst,f).createBody();
	if(right)
	    CPObject.object(new CPRectShape(width, 0, 10, height,0),this,rst,f).createBody();
    }
    
    public void setGravity(Vector2 v) {
	this.world.setGravity(v);
    }
    
    public void addObject(CPObject actor) {
	this.actors.add(actor);
    }
    
    public void removeObject(CPObject actor) {
	this.actors.remove(actor);
    }
    
    /**
     * This method is called when the scene becomes silent (all objects / bodies
     * have stopped moving. You should stop the gameclock when this is called,
     * and make anything else that has to animate start to animate when this is
     * called.
     */
    protected void silent() {

    }

    /**
     * This is a contact listener that forwards the begin and end of
     * collisions between objects in the game to the layer.
     */
    class ContactForwarder implements ContactListener {
	CPPhysicsLayer layer;

	public ContactForwarder(CPPhysicsLayer layer) {
	    this.layer = layer;
	}

	/**
	 * Runs inside the world step, where Box2D forbids destroying bodies, so handlers should call
	 * destroy() instead.
	 */
	public void beginContact(Contact contact) {
	    Fixture f1 = contact.getFixtureA();
	    Fixture f2 = contact.getFixtureB();

	    // get the bodies
	    Body b1 = f1.getBody();
	    Body b2 = f2.getBody();

	    // Make sure the body has a user data.
	    if (b1.getUserData() == null || b2.getUserData() == null)
		return;

	    Vector2 v1 = b1.getLinearVelocity();
	    Vector2 v2 = b2.getLinearVelocity();
	    
	    // Relative velocity. Its squared length is passed on, which avoids a square root.
	    Vector2 speed = v1.sub(v2);
	    
	    CPObject a = (CPObject)b1.getUserData();
	    CPObject b = (CPObject)b2.getUserData();
	    
	    // Orders the pair by tag so handlers get a.tag <= b.tag. With equal tags, fixture order is
	    // kept.
	    if(a.tag > b.tag) {
		CPObject temp = a;
		a = b;
		b = temp;
	    }
	    
	    layer.startsColliding(a,b,speed.len2());
	}

	public void endContact(Contact contact) {
	    Fixture f1 = contact.getFixtureA();
	    Fixture f2 = contact.getFixtureB();

	    // get the bodies
	    Body b1 = f1.getBody();
	    Body b2 = f2.getBody();

	    // Make sure the body has a user data.
	    if (b1.getUserData() == null || b2.getUserData() == null)
		return;

	    Vector2 v1 = b1.getLinearVelocity();
	    Vector2 v2 = b2.getLinearVelocity();
	    
	    Vector2 speed = v1.sub(v2);
	    
	    CPObject a = (CPObject)b1.getUserData();
	    CPObject b = (CPObject)b2.getUserData();
	    
	    if(a.tag > b.tag) {
		CPObject temp = a;
		a = b;
		b = temp;
	    }
	    
	    layer.endsColliding(a,b,speed.len2());
	}

	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
    }
    
    /**
     * a has the lower or equal tag, and speedSquared is the squared relative speed in Box2D units.
     */
    protected void startsColliding(CPObject a, CPObject b, float speedSquared) {
	
    }
    
    protected void endsColliding(CPObject a, CPObject b, float speedSquared) {
	
    }
    
    /**
     * This method pauses the game physics.
     */
    public void stopPhysics() {
	physicsStopped = true;
    }

    /**
     * This method starts the physics of the game. The physics will automatically
     * enter silent mode after the given ticks. Sort of like a startup period.
     * 
     * @param ticks
     *            - the number of ticks, or box2d updates.
     */
    public void startPhysics(int ticks) {
	// we've started the scene out
	physicsStopped = false;

	// number of ticks starts at 0
	numTicks = 0;

	// the number of ticks before we could end up in silent-mode.
	silentOnTicks = ticks;
    }

    @Override
    public void dispose() {
	super.dispose();
	world.dispose();
	if (debugRenderer != null) {
	    debugRenderer.dispose();
	}
    }

    public void debug() {
	debugRenderer = new Box2DDebugRenderer();
	debugRenderer.setDrawBodies(true);
    }

    @Override
    protected void drawInternal() {
	// Use the debug renderer, if enabled, to draw an outline of the
	// box2d objects.
	if (debugRenderer != null) {
	    // Draws only after debug() has been called.
	    debugRenderer.render(world, camera.combined);
	}
    }

}
