/*
 * Checks that setPosition, setRotation and destroy on a CPObject leave the body as it is until the
 * layer's next physics tick, and that after the next frame the body is moved, rotated or gone.
 */
package com.dorlelio.physics;

import static com.dorlelio.CPTestGame.expect;
import static com.dorlelio.CPTestGame.log;
import static com.dorlelio.physics.CPObjectTest.body;
import static com.dorlelio.physics.CPObjectTest.object;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.math.Vector2;
import com.dorlelio.CPDevice;
import com.dorlelio.CPTestGame;
import org.junit.Test;

public class CPObjectTickTest {
    private CPPhysicsLayer layer;
    private CPObject kept;
    private CPObject gone;
    
    @Test
    public void positionRotationAndDestroyWaitForTheNextTick() {
        CPTestGame.run(CPDevice.GALAXY_S4, new CPTestGame(() -> {
            layer = new CPPhysicsLayer(true);
            kept = object(layer, "kept", 224, 144);
            // Registered last, so it leaves the list at the end of the tick.
            gone = object(layer, "gone", 0, 0);
            CPObjectTest.show(layer);
        }, () -> {
            // Drops the first frame's draws of both sprites, so only the next frame is checked.
            log.clear();
            kept.setPosition(100, 50);
            kept.setRotation(90);
            gone.destroy();
            // Still the original centre: (224 + 16) / 32 = 7.5 and (144 + 16) / 32 = 5.
            assertEquals(new Vector2(7.5f, 5), body(layer, kept).getPosition());
            assertEquals(0, body(layer, kept).getAngle(), 0);
        }, () -> {
            // setPosition gives the body's centre in pixels, divided by 32 for metres.
            assertEquals(new Vector2(100 / 32f, 50 / 32f), body(layer, kept).getPosition());
            // setRotation takes degrees with the opposite sign to Box2D: 90 becomes -pi/2.
            assertEquals(-Math.PI / 2, body(layer, kept).getAngle(), 0.001);
            assertNull(body(layer, gone));
            // The destroyed object's sprite is no longer drawn.
            expect("kept");
        }));
    }
}
