package com.dorlelio.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Gives the center and size in pixels and builds fixtures for CPObject. In CPRectShape,
 * createFixture centers the fixture on the body and createGlobalFixture places it at the shape's
 * own position.
 */
public interface CPShape {
    /**
     * Gibt den Mittelpunkt in x-Richtung zurueck
     * @return x
     */
    public float getX();
    
    /**
     * Gibt den Mittelpunkt in y-Richtung zurueck
     * @return y
     */
    public float getY();
    
    /**
     * Gibt die Breite in x-Richtung zurueck
     * @return width
     */
    public float getWidth();
    
    /**
     * Gibt die Hoehe in y-Richtung zurueck
     * @return height
     */
    public float getHeight();
    
    /**
     * Erzeugt eine Fixture beliebiger Form
     * @param fixtureDef
     * @param body
     */
    public void createFixture(FixtureDef fixtureDef, Body body);
    
    /**
     * Erzeugt eine Fixture beliebiger Form
     * @param fixtureDef
     * @param body
     */
    public void createGlobalFixture(FixtureDef fixtureDef, Body body);
}
