/*
 * Handles incoming SMS; the constructor registers it with SmsReceiver. onResult(MessageRecord)
 * reverses KeyedXorTransform with Config.encryptionKey, decodes the bytes as UTF-8 and stores the
 * text in the inbox. It then shows a notification canvas if no view is current, an info message
 * unless the notification view is on screen, and tells the current view. onResult(int) takes the
 * canvas's answer: 1 exits, and 0 opens the single message or the inbox.
 */
package com.zalrizo.j2me.securesms;

import unnamed.Countable;
import unnamed.DecryptionException;
import unnamed.KeyedXorTransform;
import unnamed.MessageStore;
import unnamed.ResultHandler;
import unnamed.SendListener;
import unnamed.SmsReceiver;
import unnamed.SmsSession;

/**
 * Handles incoming SMS messages.
 *
 */
public final class SmsArrivalHandler implements ResultHandler, SendListener  
{
    private SecureSMSMidlet midlet;
    private ViewManager viewManager;
    private MessageStore messageStore;
    /**
     * Canvas created when a message arrives with no view on screen; onResult(int) reads its count.
     */
    private SmsSession pendingView;

    public SmsArrivalHandler(SecureSMSMidlet midlet, ViewManager viewManager, MessageStore messageStore)
    {
        this.midlet = midlet;
        this.viewManager = viewManager;
        this.messageStore = messageStore;

        // Registering here means each constructed handler starts receiving arrivals at once.
        SmsReceiver.getInstance().addListener(this);
    }

    public void onStatus(int code, String message)
    {
    }

    @Override
    public boolean onResult(MessageRecord record)
    {
        Log.log("SMSManager", "OnSMSArrived()");
        KeyedXorTransform cipher = new KeyedXorTransform(record.getData(), Config.encryptionKey);
        byte[] decrypted = null;

        try
        {
            decrypted = cipher.transform();

        }
        catch (DecryptionException e)
        {
            viewManager.showError(Strings.getText(24));
        }
        catch (Exception e)
        {    // @todo wäre bei Desktop
            viewManager.showError(Strings.getText(46));
        }

        // Both transform failures leave decrypted null, so nothing is stored, yet the method still
        // returns true.
        if (decrypted != null)
        {  // nur gutes speichern
            String messageText;
            try
            {
                messageText = new String(decrypted, 0, decrypted.length, "UTF-8");
            }
	    	catch  (Exception e)
	    	{
	            ViewManager.getInstance().showModalError(Strings.getText(90));
	    		return true;
	    	}
	    	
	    	// Stored before any UI reaction, so a view handling onMessageArrived already finds the
	    	// message in the store.
	    	messageStore.addInboxMessage(messageText, record.getDateMillis(), record.getSender(), true);

            
            // Als Zeichen gelesener Daten einen NotificatioView, auch nur kurz.
            if (ViewManager.getInstance().currentView == null)
            {
            	  this.pendingView = new MessageNotificationCanvas(midlet, this);
                  ViewManager.getInstance().showView(this.pendingView);
                
            }
            
            // The info message is skipped only when the current view's endpoint is
            // "MessageNotificationView".
            if (ViewManager.getInstance().currentView != null
                    && !ViewManager.getInstance().currentView.getEndpoint().equals("MessageNotificationView"))
            {
                viewManager.showInfo(Strings.getText(45));
            }
        	ViewManager.getInstance().currentView.onMessageArrived();
        }

        return true;
    }

    public void onResult(int returnValue)
    {
        // Only 1 and 0 are handled; any other value does nothing.
        if (returnValue == 1)
        {
            midlet.exitApp(true);
        }
        else if (returnValue == 0)
        {

            // Exactly one counted element opens inbox message 0 marked read; any other count opens
            // the inbox list.
            int countableElements = ((Countable) pendingView).count();

            if (countableElements == 1)
            {
                 AppStore.getInstance().store.markInboxRead(0);
                 new MessageViewForm(null, AppStore.getInstance().store.getInboxMessage(0));
            }
            else
            {

            	new InBoxView(midlet, null); //inbox  der Kommunikation
            }
        }
    }
}
