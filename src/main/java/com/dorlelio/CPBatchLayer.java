/*
 * Draws a list of sprites with one SpriteBatch under an orthographic camera sized to the game's
 * logical width and height, so CPGame must already be created and sized. Each draw sets the
 * projection, draws the visible sprites in ascending z, then lets the subclass draw inside the
 * same begin/end pair.
 */
package com.dorlelio;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.Collections;

public abstract class CPBatchLayer extends CPLayer {
    protected SpriteBatch batch = new SpriteBatch();
    protected Camera camera;
    
    private ArrayList<CPSprite> sprites = new ArrayList<CPSprite>();
    
    public CPBatchLayer() {
        this.camera = new OrthographicCamera(CPGame.sharedGame().getWidth(), CPGame.sharedGame().getHeight());
        this.camera.position.set(CPGame.sharedGame().getWidth() / 2, CPGame.sharedGame().getHeight() / 2, 0);
        this.camera.update();
    }
    
    public void draw() {
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        
        for (CPSprite sprite : sprites) {
            if (sprite.isVisible()) {
                sprite.draw(batch);
            }
        }
        
        drawInternal();
        batch.end();
    }
    
    public void setViewport(int width, int height) {
        this.camera.viewportWidth = width;
        this.camera.viewportHeight = height;
        // The camera sits opposite the layer offset, so content shifts by (x, y): with width 800
        // and x 100 the camera centre is 300, which puts world 0 at screen 100.
        this.camera.position.set(width / 2 - x, height / 2 - y, 0);
        this.camera.update();
    }
    
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        this.camera.position.set(camera.viewportWidth / 2 - x, camera.viewportHeight / 2 - y, 0);
        this.camera.update();
    }
    
    public void addSprite(CPSprite sprite) {
        this.sprites.add(sprite);
        // Sorting on every add keeps ascending z, and because the sort is stable, equal z keeps
        // insertion order.
        Collections.sort(sprites);
    }
    
    public void removeSprite(CPSprite sprite) {
        this.sprites.remove(sprite);
    }
    
    @Override
    public void dispose() {
        batch.dispose();
    }
    
    protected abstract void drawInternal();
}
