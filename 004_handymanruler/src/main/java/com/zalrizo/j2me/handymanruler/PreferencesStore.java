/*
 * Persists the RulerSettings preference fields in one record of an RMS store. The record holds
 * four ints and then a float, in a fixed order that saveSettings writes and loadSettings reads
 * back. Each method opens the store, creating it if it is missing, and closes it before returning
 * on the normal path. Errors are printed and swallowed, so callers get no failure signal.
 */
package com.zalrizo.j2me.handymanruler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class PreferencesStore {

    private static String storeName = "pocket_ruler";
    /**
     * RMS gives the first record added to a new store ID 1, which is why this fixed ID serves both
     * for updating and for reading.
     */
    private static int recordId = 1;

    public static void saveSettings() {
        try {
            RecordStore rs = RecordStore.openRecordStore(storeName, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream daos = new DataOutputStream(baos);
            // The write order is the record layout: four 4-byte ints and then a 4-byte float, 20
            // bytes in all. Changing it here without the same change in loadSettings misreads
            // stored data.
            daos.writeInt(RulerSettings.lengthUnit);
            daos.writeInt(RulerSettings.textColorIndex);
            daos.writeInt(RulerSettings.backgroundColorIndex);
            daos.writeInt(RulerSettings.language);
            daos.writeFloat(RulerSettings.rulerLength);

            byte[] b = baos.toByteArray();
            // An empty store gets its first record; otherwise record 1 is overwritten, so the
            // store holds one record at most.
            if (rs.getNumRecords() == 0) {
                rs.addRecord(b, 0, b.length);
            } else {
                rs.setRecord(recordId, b, 0, b.length);
            }
            daos.close();
            rs.closeRecordStore();

        } catch (RecordStoreException rse) {
            rse.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    public static void loadSettings() {

        try {
            RecordStore rs = RecordStore.openRecordStore(storeName, true);
            // With no record, the RulerSettings defaults stay as they are.
            if (rs.getNumRecords() > 0) {
                byte[] datas = rs.getRecord(recordId);
                ByteArrayInputStream bais = new ByteArrayInputStream(datas);
                DataInputStream dais = new DataInputStream(bais);
                // Reads in write order. A shorter record throws EOFException, an IOException
                // caught below, after some fields may already be set.
                RulerSettings.lengthUnit = dais.readInt();
                RulerSettings.textColorIndex = dais.readInt();
                RulerSettings.backgroundColorIndex = dais.readInt();
                RulerSettings.language = dais.readInt();
                RulerSettings.rulerLength = dais.readFloat();
                
                dais.close();
            }
            rs.closeRecordStore();

        } catch (RecordStoreException rse) {
            rse.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    public static boolean hasSavedSettings() {
        try {
            // Opening with create set to true makes an empty store on the first call, so the
            // answer is false rather than an error.
            RecordStore rs = RecordStore.openRecordStore(storeName, true);
            if (rs.getNumRecords() > 0) {
                rs.closeRecordStore();
                return true;
            }
            rs.closeRecordStore();
        } catch( RecordStoreException rse) {
            rse.printStackTrace();
        }
        // Reached when the store is empty or when opening it failed.
        return false;
    }
}
