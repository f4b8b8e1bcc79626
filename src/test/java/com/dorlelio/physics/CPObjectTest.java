/*
 * Checks that CPObject makes a static body at its shape's centre in metres, at 32 pixels to the
 * metre, with the given friction and restitution. The fixture's vertices are local to the body,
 * while createGlobalFixture writes them in world coordinates. The object's sprite follows the
 * body's position and rotation, and hideSprite stops drawing it without stopping it from
 * following. The static helpers are shared by the other physics tests.
 */
package com.dorlelio.physics;

import static com.dorlelio.CPTestGame.expect;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;
import com.dorlelio.CPDevice;
import com.dorlelio.CPGame;
import com.dorlelio.CPScene;
import com.dorlelio.CPTestGame;
import com.dorlelio.CPTestGame.LogSprite;
import org.junit.Test;

public class CPObjectTest {
    private CPPhysicsLayer layer;
    private CPObject kept;
    private CPObject plain;
    
    /** The body the layer's world holds for the object, or null. */
    static Body body(CPPhysicsLayer layer, CPObject object) {
        // A linear search over the world's bodies, which returns null once the object's body has
        // been destroyed.
        Array<Body> bodies = new Array<Body>();
        layer.world.getBodies(bodies);
        for (Body body : bodies) {
            if (body.getUserData() == object) {
                return body;
            }
        }
        return null;
    }
    
    /** A registered 32x32 object with a logging sprite, its lower-left corner at (x, y). */
    static CPObject object(CPPhysicsLayer layer, String name, float x, float y) {
        // Friction 0.2 and restitution 0.5, the values checked below.
        CPObject object = new CPObject(new CPRectShape(x, y, 32, 32, 0), layer, 0.2f, 0.5f);
        object.setSprite(new LogSprite(name, 0));
        object.createBody();
        layer.addObject(object);
        return object;
    }
    
    /** Shows the layer in a scene of its own and starts its physics. */
    static void show(CPPhysicsLayer layer) {
        CPScene scene = new CPScene();
        scene.addLayer(layer);
        CPGame.sharedGame().setScreen(scene);
        // 10 ticks is well beyond the frames these tests run.
        layer.startPhysics(10);
    }
    
    private static void assertVertex(float x, float y, Fixture fixture) {
        // Reads vertex 0 of the fixture's polygon shape.
        Vector2 vertex = new Vector2();
        ((PolygonShape) fixture.getShape()).getVertex(0, vertex);
        assertEquals(new Vector2(x, y), vertex);
    }
    
    @Test
    public void staticBodyAtTheShapeCarriesItsSprite() {
        CPTestGame.run(CPDevice.GALAXY_S4, new CPTestGame(() -> {
            layer = new CPPhysicsLayer(true);
            kept = object(layer, "kept", 224, 144);
            plain = new CPObject(new CPRectShape(64, 32, 32, 16, 0), layer, 0.2f, 0.5f);
            plain.createBody();
            show(layer);
        }, () -> {
            Body body = body(layer, plain);
            assertEquals(BodyDef.BodyType.StaticBody, body.getType());
            // The centre of 64,32 with size 32x16 is (80, 40) pixels, which is (2.5, 1.25) metres.
            assertEquals(new Vector2(2.5f, 1.25f), body.getPosition());
            Fixture fixture = body.getFixtureList().first();
            assertEquals(0.2f, fixture.getFriction(), 0);
            assertEquals(0.5f, fixture.getRestitution(), 0);
            // Vertex 0 is the lower-left corner relative to the centre: half of 32x16 pixels is
            // 16x8, which is 0.5 by 0.25 metres.
            assertVertex(-0.5f, -0.25f, fixture);
            Body origin = layer.world.createBody(new BodyDef());
            new CPRectShape(64, 32, 32, 16, 0).createGlobalFixture(new FixtureDef(), origin);
            // On a body at the origin, the global fixture keeps the world corner: (64, 32) / 32 =
            // (2, 1).
            assertVertex(2, 1, origin.getFixtureList().first());
            
            // Only "kept" has a sprite, so plain draws nothing.
            expect("kept");
            // The sprite takes the shape's lower-left corner, and 224 + 32 and 144 + 32 put kept
            // in the top-right corner.
            assertEquals(224, kept.sprite.getX(), 0.001f);
            assertEquals(144, kept.sprite.getY(), 0.001f);
            // (5, 2.5) metres is a centre of (160, 80) pixels.
            body(layer, kept).setTransform(5, 2.5f, (float) Math.PI / 2);
            kept.hideSprite();
        }, () -> {
            expect();
            // The hidden sprite is not drawn but still follows the body: 160 - 16 = 144 and 80 -
            // 16 = 64.
            assertEquals(144, kept.sprite.getX(), 0.001f);
            assertEquals(64, kept.sprite.getY(), 0.001f);
            // The sprite's rotation is the body's angle in degrees with its sign flipped.
            assertEquals(-90, kept.sprite.getRotation(), 0.001f);
            kept.showSprite();
        }, () -> {
            expect("kept");
        }));
    }
}
