package unnamed;

/**
 * Gives the last pointer action: 0 press, 1 release, 2 drag.
 */
public interface Sized {
    public int pointerAction();
}
