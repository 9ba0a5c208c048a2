package com.zalrizo.j2me.puzlik;

import unnamed.Weighted;

/**
 * Subclasses draw with the Renderer in render and advance in update.
 */
public abstract class Scene extends GameConstants implements Weighted {

    private boolean dirty = false;
    public boolean visible = true;
    public boolean enabled = true;
    public boolean focusable = true;
    public boolean active = true;
    public boolean paused = false;

    abstract void render(Renderer renderer);
    abstract void update(int time);
}
