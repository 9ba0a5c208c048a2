/*
 * Saves and restores the options and records as one record in the RMS store named "puzlik", which
 * opening creates if it is absent. The record holds the four option flags, then
 * GameController.volumeLevel, then the extras from writeExtras; the read order must match the
 * write order exactly. Store and stream errors are printed and swallowed, so Settings keep
 * whatever values they had when the error hit.
 */
package com.zalrizo.j2me.puzlik;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class Menu {

    public final void loadState() {
        try {
            RecordStore store = RecordStore.openRecordStore("puzlik", true);
            // A new or empty store leaves every setting at its default.
            if (store.getNumRecords() > 0) {
                // RMS gives the first record added to a store the ID 1, which is the one record
                // this class writes.
                byte[] data = store.getRecord(1);
                ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
                DataInputStream input = new DataInputStream(byteStream);
                Settings.soundEnabled = input.readBoolean();
                Settings.musicEnabled = input.readBoolean();
                Settings.hintsEnabled = input.readBoolean();
                Settings.vibrationEnabled = input.readBoolean();
                GameController.volumeLevel = input.readInt();
                // readExtras catches its own exceptions, so a record that ends early leaves the
                // remaining entries at their current values.
                readExtras(input);
                input.close();
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void saveState() {
        try {
            RecordStore store = RecordStore.openRecordStore("puzlik", true);
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            DataOutputStream output = new DataOutputStream(byteStream);
            output.writeBoolean(Settings.soundEnabled);
            output.writeBoolean(Settings.musicEnabled);
            output.writeBoolean(Settings.hintsEnabled);
            output.writeBoolean(Settings.vibrationEnabled);
            output.writeInt(GameController.volumeLevel);
            writeExtras(output);
            byte[] data = byteStream.toByteArray();
            // The first save adds the record; later saves overwrite record 1 in place.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            output.close();
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * After four booleans and the volume come 60 best-time marks, 60 best times, 10 name letters and
     * the name length, all ints: 4 + 4 + 131 × 4 = 532 bytes.
     */
    static void writeExtras(DataOutputStream output) {
        try {
            for (int i = 0; i < Settings.recordCount; i++) {
                output.writeInt(Settings.bestTimeMarks[i]);
            }
            for (int i = 0; i < Settings.recordCount; i++) {
                output.writeInt(Settings.bestTimes[i]);
            }
            for (int i = 0; i < Settings.maxNameLength; i++) {
                output.writeInt(Settings.nameLetters[i]);
            }
            output.writeInt(Settings.nameLength);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads in writeExtras order. The Settings arrays must already be at least recordCount and
     * maxNameLength long.
     */
    static void readExtras(DataInputStream input) {
        try {
            for (int i = 0; i < Settings.recordCount; i++) {
                Settings.bestTimeMarks[i] = input.readInt();
            }
            for (int i = 0; i < Settings.recordCount; i++) {
                Settings.bestTimes[i] = input.readInt();
            }
            for (int i = 0; i < Settings.maxNameLength; i++) {
                Settings.nameLetters[i] = input.readInt();
            }
            Settings.nameLength = input.readInt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
