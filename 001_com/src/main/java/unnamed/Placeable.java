package unnamed;

public interface Placeable {
    /**
     * Takes the event source, so implementations can ask for its pointer action.
     */
    public boolean onPointer(Sized event, int x, int y);

    public boolean onDrag(int x, int y);

    public boolean onKey(int action, int keyCode);
}
