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
            tmpList.writeUTF(Settings.password);            
            tmpList.writeUTF(Settings.group);
            tmpList.writeUTF(Settings.nick);
            tmpList.writeUTF(Settings.networkName);
            tmpList.writeUTF(Settings.description);
            tmpList.writeBoolean(Settings.soundOnMessage);
            tmpList.writeInt(Settings.soundIndex);
            tmpList.writeBoolean(Settings.soundOnFailure);
            tmpList.writeBoolean(Settings.vibrateOnMessage);                
            tmpList.writeUTF(Settings.url);
            tmpList.writeInt(Settings.language);
            tmpList.writeBoolean(Settings.insertAtTop);
            tmpList.writeBoolean(Settings.showNick);
            for (int x = 0; x < 2; x++) {
                tmpList.writeUTF(Settings.predefinedMessages[x]);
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
                Settings.password = tmpList.readUTF();               
                Settings.group = tmpList.readUTF();
                Settings.nick = tmpList.readUTF();
                Settings.networkName = tmpList.readUTF();
                Settings.description = tmpList.readUTF();
                Settings.soundOnMessage = tmpList.readBoolean();
                Settings.soundIndex = tmpList.readInt();
                Settings.soundOnFailure = tmpList.readBoolean();
                Settings.vibrateOnMessage = tmpList.readBoolean();
                Settings.url = tmpList.readUTF();
                Settings.language = tmpList.readInt();
                Settings.insertAtTop = tmpList.readBoolean();
                Settings.showNick = tmpList.readBoolean();
                
                for (int x = 0; x < 2; x++) {
                    Settings.predefinedMessages[x] = tmpList.readUTF();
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
