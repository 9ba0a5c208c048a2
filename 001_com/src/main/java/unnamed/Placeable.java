package unnamed;

public interface Placeable {
    /**
     * Takes the whole Sized object, so implementations can query its size.
     */
    public boolean fits(Sized sized, int x, int y);

    public boolean isFree(int x, int y);

    public boolean isBlocked(int x, int y);
}
