/*
 * Keeps the contact list as a lazily created singleton: a Vector of KeyValue entries that the
 * constructor fills from the "secureSMS_Contacts" record store on the first getInstance call. save
 * writes the whole list into a single record as a count followed by key, value and label strings
 * for each entry. load reads that record back and discards the label. load feeds each entry
 * through addContact, so the reserved key "0000" and repeated keys are dropped there too.
 * addContact only changes memory, so new contacts persist only after a later save.
 */
package com.zalrizo.j2me.securesms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Verwaltet die Kontaktliste.
 * 0000 kann nicht hinzugefügt werden.
 */
public final class ContactStore
{
    /**
     * Created on the first getInstance call; that construction is also the only automatic load.
     */
    private static ContactStore  instance = null;
    /**
     * Holds KeyValue entries in insertion order; positions here match the indexes used by
     * getContactNames and getContact.
     */
    private Vector contacts = new Vector(); // Liste von Kontakten (key/value)

    private ContactStore()
    {
        // Calling load again on the same instance adds only keys not yet present, because
        // addContact rejects duplicates.
        load(); // Beim ersten Zugriff Kontakte laden
    }

    public static ContactStore getInstance()
    {
        if (instance == null)
        {
            instance = new ContactStore();
        }
        return instance;
    }

    /**
     * Speichert alle Kontakte persistent
     */
    public void save()
    {
        RecordStore recordStore = null;
        ByteArrayOutputStream byteOutputSteam = null;
        DataOutputStream dataOutputStream = null;

        try
        {
            // The second argument creates the store if it does not exist; load opens the same
            // name.
            recordStore = RecordStore.openRecordStore("secureSMS_Contacts", true);
            byteOutputSteam = new ByteArrayOutputStream();
            dataOutputStream = new DataOutputStream(byteOutputSteam);

            // Anzahl speichern, dann jeden Kontakt (key, value, label)
            dataOutputStream.writeInt(contacts.size());

            for (int i = 0; i < contacts.size(); i++)
            {
                KeyValue contact = (KeyValue) contacts.elementAt(i);
                dataOutputStream.writeUTF(contact.key);
                dataOutputStream.writeUTF(contact.value);
                dataOutputStream.writeUTF(contact.label);
            }

            // Record aktualisieren oder neu anlegen
            byte[] byteArray = byteOutputSteam.toByteArray();

            // The whole list lives in one record: in a fresh store the first addRecord gets ID 1,
            // which is the ID that later saves overwrite and that load reads.
            if (recordStore.getNumRecords() == 0)
            {
                recordStore.addRecord(byteArray, 0, byteArray.length);
            }
            else
            {
                recordStore.setRecord(1, byteArray, 0, byteArray.length);
            }

            dataOutputStream.close();
            recordStore.closeRecordStore();

        }
        // @todo Propagate Exception
        catch (RecordStoreException ex)
        {
            // Errors are only printed and the method returns normally, so callers cannot tell
            // whether the data was written.
            ex.printStackTrace();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Lädt Kontakte aus dem RecordStore
     */
    public void load()
    {
        RecordStore recordStore = null;
        ByteArrayInputStream byteInputStream = null;
        DataInputStream dataInputStream = null;

        try
        {
            recordStore = RecordStore.openRecordStore("secureSMS_Contacts", true);

            // An empty store means nothing has been saved yet, and the in-memory list is left
            // unchanged.
            if (recordStore.getNumRecords() > 0)
            {
                // Record lesen
                byte[] byteArray = recordStore.getRecord(1);
                byteInputStream = new ByteArrayInputStream(byteArray);
                dataInputStream = new DataInputStream(byteInputStream);

                // Anzahl Kontakte
                int anzahl = dataInputStream.readInt();

                for (int i = 0; i < anzahl; i++)
                {
                    String key = dataInputStream.readUTF();
                    String value = dataInputStream.readUTF();
                    dataInputStream.readUTF(); // label wird nicht verwendet
                    // Stored keys A, A, B become two contacts here, and a stored "0000" entry is
                    // skipped.
                    addContact(key, value);
                }
                dataInputStream.close();
            }
            recordStore.closeRecordStore();
        }
        // @todo Propagate Exception
        catch (RecordStoreException ex)
        {
            ex.printStackTrace();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Fügt einen neuen Kontakt hinzu
     */
    public boolean addContact(String key, String value)
    {
    	// Returns false here just as for a duplicate, so callers cannot tell the two cases apart.
    	if (key.equals("0000")) return false;  // 0000 reserviert prohibited
    	
    	
        // Prüfen, ob key schon existiert
        boolean bexist = false;

        // Linear scan using exact, case-sensitive key equality.
        for (int i = 0; i < contacts.size(); i++)
        {
            KeyValue contact = (KeyValue) contacts.elementAt(i);
            if (contact.key.equals(key))
            {
                bexist = true;
                break;
            }
        }

        // Nur hinzufügen, wenn Kontakt noch nicht existiert
        if (!bexist)
        {
            // Appended at the end, so existing indexes stay valid for open choice lists.
            contacts.addElement(new KeyValue(key, value));
            return true;
        }
        return false;
    }

    /**
     * Liefert alle Kontaktnamen als Array
     */
    public String[] getContactNames()
    {
        // Array der Grösse contacts.size()
        String[] contactNames = new String[contacts.size()];

        // Array index i equals Vector position i, which lets a choice index be passed straight to
        // getContact.
        for (int i = 0; i < contacts.size(); i++)
        {
            KeyValue contact = (KeyValue) contacts.elementAt(i);
            contactNames[i] = contact.key;
        }
        return contactNames;
    }

    /**
     * Liefert einen Kontakt anhand des Indexes
     */
    public KeyValue getContact(int index)
    {
        // An index outside 0 to size-1 makes Vector.elementAt throw
        // ArrayIndexOutOfBoundsException.
        return (KeyValue) contacts.elementAt(index);
    }
}
