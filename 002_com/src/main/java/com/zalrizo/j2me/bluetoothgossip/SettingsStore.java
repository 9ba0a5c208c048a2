/*
 * Saves and restores the static Settings fields as one binary record in an RMS store. save writes
 * the fields through DataOutputStream in a fixed order, and load reads them back in exactly that
 * order. Adding or reordering a field therefore means changing both methods together. Errors are
 * only printed, so callers cannot tell whether a save or load failed.
 */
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
    /**
     * The whole settings blob lives in this single record. RMS numbers records from 1, so in a
     * fresh store the first addRecord gets this id.
     */
    private static int recordId = 1;

    /**
     * writeUTF throws NullPointerException on null, so every string setting must be non-null
     * before saving.
     */
    public static void save() {
        try {
            final RecordStore db = RecordStore.openRecordStore(storeName, true);

            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            final DataOutputStream out = new DataOutputStream(bytes);            
            out.writeUTF(Settings.userName);
            out.writeUTF(Settings.password);            
            out.writeUTF(Settings.group);
            out.writeUTF(Settings.nick);
            out.writeUTF(Settings.networkName);
            out.writeUTF(Settings.description);
            out.writeBoolean(Settings.soundOnMessage);
            out.writeInt(Settings.soundIndex);
            out.writeBoolean(Settings.soundOnFailure);
            out.writeBoolean(Settings.vibrateOnMessage);                
            out.writeUTF(Settings.url);
            out.writeInt(Settings.language);
            out.writeBoolean(Settings.insertAtTop);
            out.writeBoolean(Settings.showNick);
            // Only the first two predefined messages are stored, and load reads back exactly two.
            for (int x = 0; x < 2; x++) {
                out.writeUTF(Settings.predefinedMessages[x]);
            }

            final byte[] arrayToSave = bytes.toByteArray();
            // The first save adds the record. Later saves overwrite record 1 in place, so the
            // store never grows beyond one record.
            if (db.getNumRecords() == 0) {
                db.addRecord(arrayToSave, 0, arrayToSave.length);
            } else {
                db.setRecord(recordId, arrayToSave, 0, arrayToSave.length);
            }

            out.close();

            db.closeRecordStore();                            
        } catch (RecordStoreException e) {
            e.printStackTrace();            
        } catch (IOException e) {
            e.printStackTrace();            
        }
    }
    
    /**
     * When the store is empty, Settings keeps its current values. If a record is shorter than the
     * fields read, readUTF or readInt throws EOFException, which is caught here, and the fields
     * read before it stay updated.
     */
    public static void load() {
        try {
            final RecordStore db = RecordStore.openRecordStore(storeName, true);
            
            if (db.getNumRecords() > 0) {
                final byte[] blob = db.getRecord(recordId);
                final ByteArrayInputStream bytes = new ByteArrayInputStream(blob);
                final DataInputStream in = new DataInputStream(bytes);
                Settings.userName = in.readUTF();
                Settings.password = in.readUTF();               
                Settings.group = in.readUTF();
                Settings.nick = in.readUTF();
                Settings.networkName = in.readUTF();
                Settings.description = in.readUTF();
                Settings.soundOnMessage = in.readBoolean();
                Settings.soundIndex = in.readInt();
                Settings.soundOnFailure = in.readBoolean();
                Settings.vibrateOnMessage = in.readBoolean();
                Settings.url = in.readUTF();
                Settings.language = in.readInt();
                Settings.insertAtTop = in.readBoolean();
                Settings.showNick = in.readBoolean();
                
                for (int x = 0; x < 2; x++) {
                    Settings.predefinedMessages[x] = in.readUTF();
                }    

                in.close();
                db.closeRecordStore();
            } 
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }        
    }            

    /**
     * Because the store is opened with create set to true, this call also creates an empty store
     * when none exists. In that case it returns false.
     */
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
