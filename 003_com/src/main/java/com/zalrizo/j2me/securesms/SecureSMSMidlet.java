/*
 * Runs the application's MIDlet lifecycle. The constructor records the descriptor's vendor,
 * version and name and creates the device identity. The first startApp loads contacts and then
 * takes one of two paths: with no pending push connection it shows a splash screen driven by a 100
 * ms timer, and with one it loads saved settings and hands the connection to the SMS receiver.
 * Both paths call init, which creates one MessageStore for DeviceIdentity, AppStore and the SMS
 * arrival handler. exitApp and destroyApp stop the receiver and save messages and contacts, and
 * exitApp can also write the settings record that MessageRecord.loadSettings reads.
 */
package com.zalrizo.j2me.securesms;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.PushRegistry;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.wireless.messaging.MessageConnection;

import unnamed.MessageStore;
import unnamed.SmsReceiver;

public class SecureSMSMidlet extends MIDlet
{

    /**
     * True when startApp found a pending push connection at launch; isLaunchedByPush reports it.
     */
    private boolean launchedByPush;
    /**
     * Created only on the normal launch path, and cancelled in both exitApp and destroyApp.
     */
    private Timer pollTimer;
    SplashCanvas splashScreen;
    public boolean paused;
    public boolean splashDone;
    public static String apkVendorName;
    public static String apkVersion;
    public static String apkDisplayName;
    /**
     * startApp also runs on each resume after pauseApp, so this flag keeps the launch work to the
     * first call.
     */
    private boolean started;
    private static SecureSMSMidlet instance;
    public static final String APK_LIC = "FULL";

    public SecureSMSMidlet()
    {
        // getInstance returns this value, so it is null until the platform constructs the MIDlet.
        instance = this;
        paused = false;
        splashDone = false;
        apkVendorName = getAppProperty("MIDlet-Vendor");
        apkVersion = getAppProperty("MIDlet-Version");
        apkDisplayName = getAppProperty("MIDlet-Name");
        // Creating the identity here reads the IMEI and locale once, before any screen is shown.
        DeviceIdentity.getInstance();
    }

    public boolean IsApkPaused()
    {
        return paused;
    }

    public void exitApp(boolean saveSettings)
    {
        if(pollTimer != null)
        {
            pollTimer.cancel();
            pollTimer = null;
        }
        SmsReceiver.getInstance().stop();
        // Settings are saved only when saveSettings is true. The PIN form's Exit and the
        // security-error path pass false and skip saving.
        if(saveSettings)
            try
            {
                RecordStore recordstore = RecordStore.openRecordStore("store_secureSMS_full", true);
                ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                DataOutputStream dataoutputstream;
                (dataoutputstream = new DataOutputStream(bytearrayoutputstream)).writeInt(Config.language);
                dataoutputstream.writeUTF(Config.encryptionKey);
                dataoutputstream.writeUTF(Config.accountPin);
                dataoutputstream.writeInt(Config.notificationColor);
                dataoutputstream.writeBoolean(Config.pinEnabled);
                dataoutputstream.writeUTF(Config.savedEmail);
                // loadSettings reads this boolean and int after the email and discards them.
                // Without them its reads would run past the end of the record.
                dataoutputstream.writeBoolean(true);
                dataoutputstream.writeInt(1);
                byte data[];
                int j = (data = bytearrayoutputstream.toByteArray()).length;
                // In a new store the first added record gets ID 1, the ID that setRecord here and
                // getRecord in loadSettings use.
                if(recordstore.getNumRecords() == 0)
                    recordstore.addRecord(data, 0, j);
                else
                    recordstore.setRecord(1, data, 0, j);
                dataoutputstream.close();
                recordstore.closeRecordStore();
            }
            catch(RecordStoreException recordstoreexception)
            {
                recordstoreexception.printStackTrace();
            }
            catch(IOException ioexception)
            {
                ioexception.printStackTrace();
            }
        // Messages and contacts are saved even when settings are not.
        releaseResources("user");
        notifyDestroyed();
    }

    public void startApp()
    {
        if(!started)
        {
            started = true;
            ContactStore.getInstance().load();
            MessageConnection messageconnection;
            if((messageconnection = getConnection()) == null)
            {
                launchedByPush = false;
                init(launchedByPush);
                splashScreen = new SplashCanvas(this, 2000);
                ViewManager.getInstance().showView(splashScreen);
                pollTimer = new Timer();
                // SplashTask first runs after 100 ms and then every 100 ms until the timer is
                // cancelled.
                pollTimer.schedule(new SplashTask(this), 100L, 100L);
            } else
            {
                launchedByPush = true;
                MessageRecord.loadSettings();
                init(launchedByPush);
                handleConnection(messageconnection);
            }
        }
        // pauseApp sets paused only when a splash screen exists, so splashScreen is non-null here
        // even on the push path.
        if(paused)
        {
            splashScreen.showNotify();
            paused = false;
        }
    }

    public void pauseApp()
    {
        if(splashScreen != null)
        {
            splashScreen.hideNotify();
            paused = true;
        }
    }

    public void destroyApp(boolean flag)
    {
        if(pollTimer != null)
            pollTimer.cancel();
        SmsReceiver.getInstance().stop();
        releaseResources("platform");
    }

    private static void releaseResources(String s)
    {
        // Needs init to have run, since getModel returns the store that init assigned.
        DeviceIdentity.getInstance().getModel().saveAll();
        ContactStore.getInstance().save();
    }

    public void onSplashFinish()
    {
        splashDone = true;
    }

    public static SecureSMSMidlet getInstance()
    {
        return instance;
    }

    public void init(boolean launchedByPush)
    {
        // The new store is handed to all three users below, so they share one instance.
        MessageStore messagestore = new MessageStore();
        DeviceIdentity.getInstance().model = messagestore;
        AppStore.getInstance().store = messagestore;
        new SmsArrivalHandler(this, ViewManager.getInstance(), messagestore);
    }

    private void handleConnection(MessageConnection messageconnection)
    {
        try
        {
            // null opens a new connection through the receiver. A push connection is attached
            // instead of opening one.
            if(messageconnection == null)
                SmsReceiver.getInstance().openConnection();
            else
                SmsReceiver.getInstance().attachConnection(messageconnection);
        }
        catch(SecurityException securityexception)
        {
            // On a SecurityException the warning stays up for 3 seconds, then the app exits
            // without saving settings.
            ViewManager.getInstance().showWarning(Strings.getText(23));
            try
            {
                Thread.sleep(3000L);
            }
            catch(Exception ignored) { }
            exitApp(false);
        }
        catch(IOException ioexception)
        {
        }
    }

    public void openURL(String s)
    {
        try
        {
            platformRequest(s);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public void makeCall(String s)
    {
        try
        {
            // The number is passed after a "tel:" prefix, so the platform treats the request as a
            // call.
            platformRequest((new StringBuffer()).append("tel:").append(s).toString());
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public MessageConnection getConnection()
    {
        String connections[];
        // listConnections(true) lists only push connections with input waiting. The first one that
        // opens is returned, and one that throws is skipped. With none waiting the method returns
        // null.
        if((connections = PushRegistry.listConnections(true)) != null && connections.length > 0)
        {
            for(int i = 0; i < connections.length; i++)
                try
                {
                    MessageConnection messageconnection = (MessageConnection)Connector.open(connections[i]);
                    if(messageconnection != null)
                        return messageconnection;
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }

        } else
        {
            connections = PushRegistry.listConnections(false);
        }
        return null;
    }

    public boolean isLaunchedByPush()
    {
        return launchedByPush;
    }

    private boolean registerSmsPush()
    {
        // Registration happens only with notifications on and no push connection already
        // registered. false covers both refusals and any registration error.
        if(!Config.notifyEnabled)
            return false;
        String connections[];
        if((connections = PushRegistry.listConnections(false)) != null && connections.length > 0)
            return false;
        try
        {
            // The filter "*" accepts messages from any sender on Config.serverPort, and this class
            // is named as the one to launch.
            PushRegistry.registerConnection((new StringBuffer()).append("sms://:").append(Config.serverPort).toString(), getClass().getName(), "*");
            return true;
        }
        catch(ConnectionNotFoundException connectionnotfoundexception)
        {
        }
        catch(IOException ioexception)
        {
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
        }
        return false;
    }

    /**
     * Needs a Displayable to be current on this MIDlet's Display, or being shown.
     */
    public int getDisplayWidth()
    {
        return ViewManager.getInstance().shown().getWidth();
    }

    public int getDisplayHeight()
    {
        return ViewManager.getInstance().shown().getHeight();
    }

    // The given connection is ignored; a fresh connection is opened instead.
    static void startReceiving(SecureSMSMidlet midlet, MessageConnection connection)
    {
        midlet.handleConnection(null);
    }

    /**
     * Lets other classes in the package reach the private registration method.
     */
    static boolean tryRegisterPush(SecureSMSMidlet midlet)
    {
        return midlet.registerSmsPush();
    }
}
