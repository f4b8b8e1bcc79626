/*
 * Screen that keeps an ordered list of layers. Each frame it clears the colour buffer, updates
 * every layer and then draws every layer in insertion order, so later layers paint over earlier
 * ones. Input reaches the layers through one multiplexer, and show, hide, resize and dispose are
 * passed on to each layer.
 */
package com.dorlelio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

import java.util.ArrayList;

public class CPScene implements Screen {
    private InputMultiplexer multiplexer = new InputMultiplexer();
    private ArrayList<CPLayer> layers;
    
    public CPScene() {
        // Building a scene replaces the global input processor, so the scene built last gets input
        // even before it is shown.
        Gdx.input.setInputProcessor(multiplexer);
        layers = new ArrayList<CPLayer>();
    }
    
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        for (CPLayer layer : layers) {
            layer.update(delta);
        }
        
        // All layers finish updating before any layer draws, so every draw sees the same frame's
        // state.
        for (CPLayer layer : layers) {
            layer.draw();
        }
    }

    @Override
    public void resize(int width, int height) {
        for (CPLayer layer : layers) {
            layer.setViewport(width, height);
        }
    }

    public void addLayer(CPLayer layer) {
        this.layers.add(layer);
        this.addInputProcessor(layer);
    }
    public void addInputProcessor(InputProcessor processor) {
        this.multiplexer.addProcessor(processor);
    }
    
    @Override
    public void show() {
        for (CPLayer layer : layers) {
            layer.onEnter();
        }
    }

    @Override
    public void hide() {
        for (CPLayer layer : layers) {
            layer.onExit();
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        for (CPLayer layer : layers) {
            layer.dispose();
        }
    }

    public void removeInputProcessor(InputProcessor processor) {
        multiplexer.removeProcessor(processor);
    }
}
