package com.zalrizo.j2me.bluetoothgossip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * 
 * Persists settings
 *
 */
public final class SettingsStore {
    
    private static String storeName = "talktalkrms";
    private static int recordId = 1;

    public static void save() {
        try {
            final RecordStore db = RecordStore.openRecordStore(storeName, true);

            final ByteArrayOutputStream emptyStream = new ByteArrayOutputStream();
            final DataOutputStream tmpList = new DataOutputStream(emptyStream);            
            tmpList.writeUTF(Settings.userName);
            tmpList.writeUTF(Settings.serverAddress);            
            tmpList.writeUTF(Settings.nickname);
            tmpList.writeUTF(Settings.deviceName);
            tmpList.writeUTF(Settings.serviceName);
            tmpList.writeUTF(Settings.greeting);
            tmpList.writeBoolean(Settings.hideDevice);
            tmpList.writeInt(Settings.transportIndex);
            tmpList.writeBoolean(Settings.notifyEnabled);
            tmpList.writeBoolean(Settings.logEnabled);                
            tmpList.writeUTF(Settings.homeUrl);
            tmpList.writeInt(Settings.selectedMode);
            tmpList.writeBoolean(Settings.soundEnabled);
            tmpList.writeBoolean(Settings.helpEnabled);
            for (int x = 0; x < 2; x++) {
                tmpList.writeUTF(Settings.logLines[x]);
            }

            final byte[] arrayToSave = emptyStream.toByteArray();
            if (db.getNumRecords() == 0) {
                db.addRecord(arrayToSave, 0, arrayToSave.length);
            } else {
                db.setRecord(recordId, arrayToSave, 0, arrayToSave.length);
            }

            tmpList.close();

            db.closeRecordStore();                            
        } catch (RecordStoreException e) {
            e.printStackTrace();            
        } catch (IOException e) {
            e.printStackTrace();            
        }
    }
    
    public static void load() {
        try {
            final RecordStore db = RecordStore.openRecordStore(storeName, true);
            
            if (db.getNumRecords() > 0) {
                final byte[] blob = db.getRecord(recordId);
                final ByteArrayInputStream emptyStream = new ByteArrayInputStream(blob);
                final DataInputStream tmpList = new DataInputStream(emptyStream);
                Settings.userName = tmpList.readUTF();
                Settings.serverAddress = tmpList.readUTF();               
                Settings.nickname = tmpList.readUTF();
                Settings.deviceName = tmpList.readUTF();
                Settings.serviceName = tmpList.readUTF();
                Settings.greeting = tmpList.readUTF();
                Settings.hideDevice = tmpList.readBoolean();
                Settings.transportIndex = tmpList.readInt();
                Settings.notifyEnabled = tmpList.readBoolean();
                Settings.logEnabled = tmpList.readBoolean();
                Settings.homeUrl = tmpList.readUTF();
                Settings.selectedMode = tmpList.readInt();
                Settings.soundEnabled = tmpList.readBoolean();
                Settings.helpEnabled = tmpList.readBoolean();
                
                for (int x = 0; x < 2; x++) {
                    Settings.logLines[x] = tmpList.readUTF();
                }    

                tmpList.close();
                db.closeRecordStore();
            } 
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }        
    }            

    public static boolean hasRecords() {
        try {
            final RecordStore db = RecordStore.openRecordStore(storeName, true);

            if (db.getNumRecords() <= 0) {
                db.closeRecordStore();
                return false;
            }

            db.closeRecordStore();                
        return true;
        } catch (RecordStoreException e) {
            e.printStackTrace();
            return false;
        }
    }
}
