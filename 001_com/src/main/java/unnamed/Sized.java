package unnamed;

/**
 * Has one abstract method, so a lambda can implement this interface.
 */
public interface Sized {
    public int size();
}
