/*
 * Checks that scene2d buttons swap or fade their background while pressed, show their checked
 * image, and fire change events. Three steps go to the test game: the first builds a layer of
 * three buttons and shows it, the second presses two of them and checks one, the third inspects
 * the backgrounds and releases a press. Fields carry the layer, input processor and images between
 * these steps.
 */
package com.dorlelio.ui;

import static com.dorlelio.CPTestGame.expect;
import static com.dorlelio.CPTestGame.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.dorlelio.CPDevice;
import com.dorlelio.CPGame;
import com.dorlelio.CPScene;
import com.dorlelio.CPStageLayer;
import com.dorlelio.CPTestGame;
import com.dorlelio.CPTexture;
import org.junit.Test;

public class CPButtonTest {
    private Buttons layer;
    private InputProcessor input;
    private TextureRegion normal;
    private TextureRegion touch;
    private TextureRegion checked;
    private CPButton faded;
    private CPButton swapped;
    private CPButton checkable;
    
    /** A stage layer of buttons, as a game's menu builds it. */
    class Buttons extends CPStageLayer {
        /**
         * Every button added here gets a listener that writes "changed" to the shared log, which
         * the later expect calls name.
         */
        CPButton add(CPButton button, float y) {
            button.setY(y);
            button.addListener(new ChangeListener() {
                public void changed(ChangeEvent event, Actor actor) {
                    log.add("changed");
                }
            });
            stage.addActor(button);
            return button;
        }
        
        void touch(CPButton button, int pointer, boolean down) {
            // The point one unit inside the button's corner is turned into screen coordinates,
            // because the input processor takes screen positions.
            Vector2 p = stage.stageToScreenCoordinates(new Vector2(button.getX() + 1, button.getY() + 1));
            if (down) {
                input.touchDown((int) p.x, (int) p.y, pointer, 0);
            } else {
                input.touchUp((int) p.x, (int) p.y, pointer, 0);
            }
        }
    }
    
    private static Texture shown(CPButton button) {
        return ((TextureRegionDrawable) button.getBackground()).getRegion().getTexture();
    }
    
    @Test
    public void pressedButtonsShowTheirTouchImageAndFire() {
        CPTestGame.run(CPDevice.GALAXY_S4, new CPTestGame(() -> {
            CPNode node = new CPNode();
            node.setSize(100, 40);
            node.setScale(2);
            // Size 100 by 40 at scale 2 gives a preferred size of 200 by 80, while the maximum
            // width stays the unscaled 100.
            assertEquals(200, node.getPrefWidth(), 0);
            assertEquals(80, node.getPrefHeight(), 0);
            assertEquals(100, node.getMaxWidth(), 0);
            assertEquals(0, node.getMinHeight(), 0);
            
            layer = new Buttons();
            normal = CPTexture.getRegionForFile("button.png");
            touch = CPTexture.getRegionForFile("button-down.png");
            checked = CPTexture.getRegionForFile("blank.png");
            // The buttons sit at y 0, 40 and 80, so each touch lands on its own button.
            faded = layer.add(new CPButton(normal, 0.5f), 0);
            swapped = layer.add(new CPButton(normal, touch), 40);
            checkable = layer.add(new CPButton(normal, touch, checked), 80);
            CPScene scene = new CPScene();
            scene.addLayer(layer);
            // The processor is kept so that Buttons.touch can send touches straight to it.
            input = Gdx.input.getInputProcessor();
            CPGame.sharedGame().setScreen(scene);
        }, () -> {
            // Distinct pointers 0 and 1 let both presses be held down at the same time.
            layer.touch(faded, 0, true);
            layer.touch(swapped, 1, true);
            checkable.setChecked(true);
            expect("changed");
        }, () -> {
            // A button built with only one image and 0.5 shows that image as a sprite at alpha 0.5
            // while it is held.
            SpriteDrawable pressed = (SpriteDrawable) faded.getBackground();
            assertSame(normal.getTexture(), pressed.getSprite().getTexture());
            assertEquals(0.5f, pressed.getSprite().getColor().a, 0.01f);
            assertSame(touch.getTexture(), shown(swapped));
            assertSame(checked.getTexture(), shown(checkable));
            // Releasing the press on the faded button is what fires its change event.
            layer.touch(faded, 0, false);
            expect("changed");
        }));
    }
}
