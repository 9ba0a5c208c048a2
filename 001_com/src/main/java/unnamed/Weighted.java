package unnamed;

/**
 * Gives the current state, or the mode of a menu.
 */
public interface Weighted {
    public int getState();
}
