/*
 * Checks CPPhysicsLayer: world stepping at 1/60 s with at most 25 steps per update, stopping and
 * restarting, the four enclosure walls, and debug outlines. It also checks when silent() is
 * called, and that contact callbacks name the lower tag first with the squared speed. Except in
 * the first test, the layer is never shown, and update is called directly.
 */
package com.dorlelio.physics;

import static com.dorlelio.CPTestGame.expect;
import static com.dorlelio.CPTestGame.log;
import static com.dorlelio.physics.CPObjectTest.body;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;
import com.dorlelio.CPDevice;
import com.dorlelio.CPGame;
import com.dorlelio.CPScene;
import com.dorlelio.CPTestGame;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class CPPhysicsLayerTest {
    private CPPhysicsLayer layer;
    private Body ball;
    private boolean moving;
    
    /** An object's body made dynamic: CPObject only makes static ones. */
    private Body dynamic(CPObject object, float velocityY) {
        object.createBody();
        Body body = body(layer, object);
        body.setType(BodyDef.BodyType.DynamicBody);
        body.setLinearVelocity(0, velocityY);
        return body;
    }
    
    @Test
    public void worldStepsInSubStepsAndDrawsOutlines() {
        CPTestGame.run(CPDevice.GALAXY_S4, new CPTestGame(() -> {
            layer = new CPPhysicsLayer(false);
            // Friction and restitution 0 and no speed, so only gravity moves it.
            ball = dynamic(new CPObject(new CPRectShape(100, 100, 10, 10, 0), layer, 0, 0), 0);
            layer.setGravity(new Vector2(0, -10));
            layer.createEnclosure(true, true, true, true, 0.5f, 0.2f);
            // Turns on the outlines that the pixel check below looks for.
            layer.debug();
            // Stopped before showing, so the first frame does not move the ball, and its velocity
            // stays zero despite gravity.
            layer.stopPhysics();
            CPScene scene = new CPScene();
            scene.addLayer(layer);
            CPGame.sharedGame().setScreen(scene);
        }, () -> {
            // The frame buffer is read after the first frame, four bytes per pixel.
            byte[] pixels = ScreenUtils.getFrameBufferPixels(false);
            int lit = 0;
            for (int i = 0; i < pixels.length; i++) {
                // Red, green and blue; the alpha of a cleared frame need not be zero.
                lit |= i % 4 == 3 ? 0 : pixels[i] & 0xff;
            }
            assertTrue("outlines drawn", lit > 0);
            assertEquals(new Vector2(0, 0), ball.getLinearVelocity());
            
            Set<String> walls = new HashSet<String>();
            Array<Body> bodies = new Array<Body>();
            layer.world.getBodies(bodies);
            for (Body body : bodies) {
                // Skips the ball and any body without user data, so only the walls are counted.
                if (body != ball && body.getUserData() != null) {
                    Vector2 p = body.getPosition().scl(32);
                    walls.add(p.x + "," + p.y);
                    assertEquals(0.5f, body.getFixtureList().first().getRestitution(), 0);
                    assertEquals(0.2f, body.getFixtureList().first().getFriction(), 0);
                }
            }
            // Each wall's centre lies 5 pixels outside one edge of the 240x160 logical screen.
            assertEquals(new HashSet<String>(Arrays.asList("120.0,-5.0", "120.0,165.0", "-5.0,80.0", "245.0,80.0")), walls);
            
            // 0.1 s is six steps of 1/60 s: the drop is 10 * (1/60)^2 * (1 + ... + 6) metres.
            layer.startPhysics(100);
            float y = ball.getPosition().y;
            layer.update(0.1f);
            // Six steps of 10 * 1/60 m/s each give -1 m/s.
            assertEquals(-1, ball.getLinearVelocity().y, 0.0001f);
            assertEquals(10 * 21 / 3600f, y - ball.getPosition().y, 0.0001f);
            // One second is cut to 25 steps.
            layer.update(1);
            // 25 more steps add -250/60, giving about -5.167 m/s.
            assertEquals(-1 - 10 * 25 / 60f, ball.getLinearVelocity().y, 0.0001f);
            layer.stopPhysics();
            layer.update(1);
            // A stopped layer does not step the world, so the velocity is unchanged.
            assertEquals(-1 - 10 * 25 / 60f, ball.getLinearVelocity().y, 0.0001f);
        }));
    }
    
    @Test
    public void silentByTheTickCountThenByMotion() {
        CPTestGame.run(CPDevice.GALAXY_S4, new CPTestGame(() -> {
            layer = new CPPhysicsLayer(false) {
                protected void silent() {
                    log.add("silent");
                }
            };
            // The object is never passed to addObject, yet its isMoving decides the later ticks,
            // so createBody alone is enough for the layer to ask it.
            new CPObject(new CPRectShape(0, 0, 10, 10, 0), layer, 0, 0) {
                public boolean isMoving() {
                    return moving;
                }
            }.createBody();
            // Trace with a limit of 2: tick 1 is quiet, and tick 2 is silent even though the
            // object is moving. After that, silence depends only on motion, so tick 3 is quiet
            // because it is moving, and tick 4 is silent because it stops.
            layer.startPhysics(2);
            layer.update(0.01f);
            expect();
            moving = true;
            layer.update(0.01f);
            expect("silent");
            layer.update(0.01f);
            expect();
            moving = false;
            layer.update(0.01f);
            expect("silent");
        }));
    }
    
    @Test
    public void contactsGiveTheLowerTagFirst() {
        CPTestGame.run(CPDevice.GALAXY_S4, new CPTestGame(() -> {
            layer = new CPPhysicsLayer(false) {
                protected void startsColliding(CPObject a, CPObject b, float speedSquared) {
                    log.add("starts " + a.tag + " " + b.tag + " " + Math.round(speedSquared));
                }
                
                protected void endsColliding(CPObject a, CPObject b, float speedSquared) {
                    log.add("ends " + a.tag + " " + b.tag + " " + Math.round(speedSquared));
                }
            };
            // A floor along the bottom with tag 2, higher than the ball's.
            CPObject floor = new CPObject(new CPRectShape(0, 0, 240, 10, 0), layer, 0, 0);
            floor.tag = 2;
            floor.createBody();
            // Made after the floor, so Box2D names the ball's fixture second.
            CPObject bouncing = new CPObject(new CPRectShape(100, 20, 10, 10, 0), layer, 0, 1);
            bouncing.tag = 1;
            dynamic(bouncing, -5);
            layer.startPhysics(100);
            for (int frame = 0; frame < 30; frame++) {
                layer.update(1 / 60f);
            }
            // 5 m/s squared is 25 both on contact and on leaving the floor, and the lower tag 1
            // comes first in both calls. Thirty frames of 1/60 s are half a second.
            expect("starts 1 2 25", "ends 1 2 25");
        }));
    }
}
