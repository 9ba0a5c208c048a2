/*
 * Stand-in for a phone's push registry, for "sms://:<port>" entries only; MicroEmulator's own
 * PushRegistryImpl is empty. Started with the emulator option
 * "--impl org.microemu.cldc.sms.SmsPushRegistry", it takes the place of the host's one.
 * Registrations are kept per number (sms.number) in <sms.dir>/<number>/push, so they last
 * between starts as on a phone; listConnections(true) lists the registered connections for which
 * a message waits (see Connection).
 */
package org.microemu.cldc.sms;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.Implementation;
import org.microemu.microedition.io.PushRegistryDelegate;

public class SmsPushRegistry implements PushRegistryDelegate, Implementation {

    public SmsPushRegistry() {
        ImplFactory.register(PushRegistryDelegate.class, this);
    }

    private static File registry() {
        return new File(Connection.folder(Connection.ownNumber(), 0).getParentFile(), "push");
    }

    private static Vector registered() {
        Vector list = new Vector();
        try {
            BufferedReader in = new BufferedReader(new FileReader(registry()));
            try {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    list.addElement(line.substring(0, line.indexOf(' ')));
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // nothing registered yet
        }
        return list;
    }

    public synchronized void registerConnection(String connection, String midlet, String filter)
            throws ClassNotFoundException, IOException {
        if (!connection.startsWith("sms://:")) {
            throw new ConnectionNotFoundException(connection);
        }
        if (registered().contains(connection)) {
            throw new IOException(connection + " is already registered");
        }
        registry().getParentFile().mkdirs();
        FileWriter out = new FileWriter(registry(), true);
        try {
            out.write(connection + " " + midlet + " " + filter + "\n");
        } finally {
            out.close();
        }
    }

    public synchronized String[] listConnections(boolean available) {
        Vector list = registered();
        for (int i = list.size() - 1; available && i >= 0; i--) {
            int port = Integer.parseInt(((String) list.elementAt(i)).substring(7));
            if (Connection.waiting(Connection.folder(Connection.ownNumber(), port)).length == 0) {
                list.removeElementAt(i);
            }
        }
        String[] result = new String[list.size()];
        list.copyInto(result);
        return result;
    }

    public boolean unregisterConnection(String connection) {
        return false;
    }

    public String getMIDlet(String connection) {
        return null;
    }

    public String getFilter(String connection) {
        return null;
    }

    public long registerAlarm(String midlet, long time) throws ClassNotFoundException, ConnectionNotFoundException {
        throw new ConnectionNotFoundException();
    }
}
