/*
 * Checks that resolveFile on an IPAD tries the "-ipad" suffix, then "-hd", then the plain name,
 * and that position puts a chosen anchor of an actor at a point.
 */
package com.dorlelio;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.Test;

public class CPUniversalTest {
    @Test
    public void resolveFileTriesTheTypeSuffixesInOrder() {
        CPTestGame.run(CPDevice.IPAD, new CPTestGame(() -> {
            assertEquals("pick-ipad.txt", CPUniversal.resolveFile("pick.txt"));
            assertEquals("font-hd.fnt", CPUniversal.resolveFile("font.fnt"));
            assertEquals("blank.png", CPUniversal.resolveFile("blank.png"));
        }));
    }
    
    @Test
    public void positionPlacesTheAnchor() {
        Actor actor = new Actor();
        actor.setSize(100, 40);
        // Anchor (0.5, 0.25) of a 100x40 actor: 200 - 0.5*100 = 150 and 100 - 0.25*40 = 90. This
        // test needs no running game.
        CPUniversal.position(actor, 200, 100, 0.5f, 0.25f);
        assertEquals(150, actor.getX(), 0);
        assertEquals(90, actor.getY(), 0);
    }
}
