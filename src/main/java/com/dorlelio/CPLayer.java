package com.dorlelio;

import com.badlogic.gdx.InputAdapter;

/**
 * The base of every layer in a CPScene. A layer is also an input processor: the scene offers it
 * events in the order layers were added, and a layer that handles none passes them on.
 */
public abstract class CPLayer extends InputAdapter {
    protected float x;
    protected float y;
    
    /**
     * Keeps the layer's position. Subclasses call this and scroll their own view.
     */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }
    
    public void update(float dt) {
    }
    
    public void onEnter() {
    }
    
    public void onExit() {
    }
    
    public void dispose() {
    }
    
    public abstract void draw();
    
    public abstract void setViewport(int width, int height);
}
