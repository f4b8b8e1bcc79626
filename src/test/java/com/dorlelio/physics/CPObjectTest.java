package com.dorlelio.physics;

import static org.junit.Assert.assertEquals;

import com.dorlelio.CPDevice;
import com.dorlelio.CPGame;
import com.dorlelio.CPScene;
import com.dorlelio.CPSprite;
import com.dorlelio.CPTestGame;
import com.dorlelio.CPTexture;
import org.junit.Test;

public class CPObjectTest {
    private CPPhysicsLayer layer;
    private CPObject kept;
    private CPObject gone;
    
    private CPObject object(float x, float y) {
        CPObject object = new CPObject(new CPRectShape(x, y, 32, 32, 0), layer, 0, 0);
        object.setSprite(new CPSprite(CPTexture.getRegionForFile("blank.png")));
        object.createBody();
        layer.addObject(object);
        return object;
    }
    
    @Test
    public void spriteStaysOnItsShapeAndDestroyedObjectLeavesTheTick() {
        CPTestGame.run(CPDevice.GALAXY_S4, new CPTestGame(() -> {
            layer = new CPPhysicsLayer(true);
            kept = object(224, 144);
            gone = object(0, 0);
            CPScene scene = new CPScene();
            scene.addLayer(layer);
            CPGame.sharedGame().setScreen(scene);
            layer.startPhysics(10);
            gone.destroy();
        }, () -> {
            assertEquals(224, kept.sprite.getX(), 0.01f);
            assertEquals(144, kept.sprite.getY(), 0.01f);
            // The ground body and kept's.
            assertEquals(2, layer.world.getBodyCount());
        }));
    }
}
