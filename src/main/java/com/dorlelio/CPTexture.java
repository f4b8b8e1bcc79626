/*
 * Loads textures, atlas regions and fonts on demand and keeps them in static maps keyed by path,
 * so repeated requests return the same object until unload disposes it. On desktop every image is
 * a plain texture. Elsewhere a "folder/name.ext" path is read as region "name" in atlas
 * "folder.txt". Texture, atlas and bitmap-font paths go through CPUniversal.resolveFile to pick a
 * device-specific file.
 */
package com.dorlelio;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import java.util.HashMap;

public class CPTexture {
    private static HashMap<String, TextureAtlas> atlases = new HashMap<String, TextureAtlas>();
    private static HashMap<String, Texture> textures = new HashMap<String, Texture>();
    private static HashMap<String, BitmapFont> fonts = new HashMap<String, BitmapFont>();
    
    public static TextureRegion getRegionForFile(String file) {
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            return new TextureRegion(internalGetTexture(file));
        }

        String[] parts = file.split("/");
        if (parts.length == 1) {
            return new TextureRegion(internalGetTexture(file));
        }
        
        // Example: "ui/button.png" loads atlas "ui.txt" and asks for region "button". Only the
        // first two path parts are used, and the second must contain a dot or substring throws.
        String atlasFile = parts[0] + ".txt";
        if (!atlases.containsKey(atlasFile)) {
            atlases.put(atlasFile, new TextureAtlas(CPUniversal.resolveFile(atlasFile)));
        }
        
        TextureAtlas atlas = atlases.get(atlasFile);
        // findRegion returns null when the atlas has no region of that name.
        return atlas.findRegion(parts[1].substring(0, parts[1].lastIndexOf('.')));
    }
    
    private static Texture internalGetTexture(String file) {
        if (textures.containsKey(file)) {
            return textures.get(file);
        }
        
        Texture texture = new Texture(CPUniversal.resolveFile(file));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textures.put(file, texture);
        return texture;
    }
    
    public static void unload(String file) {
        if (textures.containsKey(file)) {
            Texture texture = textures.get(file);
            texture.dispose();
            
            textures.remove(file);
            return;
        }
        
        // No texture is cached under this exact path, so the whole atlas named by the first part
        // is disposed, which ends every region taken from it.
        String[] parts = file.split("/");
        if (parts.length > 1) {
            String atlasFile = parts[0] + ".txt";
            if (atlases.containsKey(atlasFile)) {
                TextureAtlas atlas = atlases.get(atlasFile);
                atlas.dispose();
                atlases.remove(atlasFile);
            }
        }
    }
    
    public static BitmapFont getFont(String fontFile) {
        if (fonts.containsKey(fontFile)) {
            return fonts.get(fontFile);
        }
        
        BitmapFont font = new BitmapFont(Gdx.files.internal(CPUniversal.resolveFile(fontFile)));
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fonts.put(fontFile, font);
        
        return font;
    }

    public static BitmapFont getTTFFont(String file, int size) {
        // The key joins path and size, for example "font.ttf:24", so each size is generated once;
        // TTF paths skip resolveFile.
        String key = file + ":" + size;
        if (fonts.containsKey(key)) {
            return fonts.get(key);
        }
        
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(file));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = size;
        BitmapFont bmpFont = generator.generateFont(parameter);
        fonts.put(key, bmpFont);
        // The generator is only needed to build the font and is released once the font exists.
        generator.dispose();
        return bmpFont;
    }
}
