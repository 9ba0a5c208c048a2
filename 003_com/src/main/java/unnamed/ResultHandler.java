/*
 * Callback receiving a single int status when an operation finishes.
 */
package unnamed;

public interface ResultHandler {

    public void onResult(int status);
}
