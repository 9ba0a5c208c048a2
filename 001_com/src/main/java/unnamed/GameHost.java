package unnamed;

/**
 * Told by a scene that it has finished, with a code for what comes next.
 */
public interface GameHost {
    public void onStateFinish(int finishCode);
}
