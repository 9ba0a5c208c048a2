package unnamed;

/**
 * A view shown by ViewManager: onShow when it comes to the foreground, onMessageArrived when a
 * received message was stored while it is shown, onEvent(0, x) when a child view finished.
 */
public interface SmsSession {

    public void onShow();

    public void onMessageArrived();

    public String getEndpoint();

    public void onEvent(int eventId, Object event);
}
