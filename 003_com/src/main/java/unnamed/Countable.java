/*
 * One method reporting an int count; implementors decide what is counted.
 */
package unnamed;

public interface Countable {

    public int count();
}
