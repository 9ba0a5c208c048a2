/*
 * Callback for sending: a status code with text, and a boolean-returning result per message.
 */
package unnamed;

import com.zalrizo.j2me.securesms.MessageRecord;

public interface SendListener {

    public void onStatus(int status, String text);

    public boolean onResult(MessageRecord message);
}
