package unnamed;

/**
 * A view shown by ViewManager: connect when it comes to the foreground, disconnect when its data
 * changed, onEvent(0, x) when a child view finished.
 */
public interface SmsSession {

    public void connect();

    public void disconnect();

    public String getEndpoint();

    public void onEvent(int eventId, Object event);
}
