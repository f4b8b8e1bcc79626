/*
 * Base game that stores itself in a static singleton, detects a device on create and derives a
 * logical size by scaling the backbuffer by FAKE_SCALE and dividing by the device scale.
 * Subclasses start play in startGame. Each screen set afterwards is told that logical size at
 * once.
 */
package com.dorlelio;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

public abstract class CPGame extends Game {

    public static CPDevice FAKE_DEVICE;
    public static float FAKE_SCALE = 1;
    public boolean isPortrait;
    
    CPDevice device;
    
    private int width;
    private int height;
    
    private static CPGame INSTANCE = null;
    
    public CPGame() {
        INSTANCE = this;
        isPortrait = true;
    }

    private static int deviceWidth() {
        return (int)(Gdx.graphics.getWidth() * FAKE_SCALE);
    }

    private static int deviceHeight() {
        return (int)(Gdx.graphics.getHeight() * FAKE_SCALE);
    }

    public void create() {
        device = CPDevice.detectDevice();
        
        Gdx.app.log("crispy", device.toString());
        
        // Example: a 2048 by 1536 backbuffer with FAKE_SCALE 1 and device scale 2 gives 1024 by
        // 768, which sets isPortrait false.
        this.width = (int) (deviceWidth() / device.getScale());
        this.height = (int) (deviceHeight() / device.getScale());
        if (width > height) {
            isPortrait = false;
        }
        startGame();
    }

    public void resize(int width, int height) {
        Screen scene = getScreen();
        
        // The passed width and height are ignored and the size is read again from Gdx.graphics,
        // while isPortrait is left as create set it.
        this.width = (int) (deviceWidth() / device.getScale());
        this.height = (int) (deviceHeight() / device.getScale());
        
        if (scene != null) {
            scene.resize(this.width, this.height);
        }
    }
    
    @Override
    public void setScreen(Screen scene) {
        super.setScreen(scene);
        // Game.setScreen resizes the screen with the backbuffer size, so this call follows it with
        // the logical size.
        scene.resize(width, height);
    }
    
    public CPScene runningScene() {
        return (CPScene)this.getScreen();
    }
    
    public static CPGame sharedGame() {
        return INSTANCE;
    }
    
    public abstract void startGame();
    
    public int getWidth() {
        return this.width;
    }
    
    public int getHeight() {
        return this.height;
    }
    
    public CPDevice getDevice() {
        return this.device;
    }
}
