/*
 * Shows a selectable list of contacts and, on selection, an info alert with the chosen contact's
 * fields. The constructor stores the arrays, sizes a row-to-entry table, wires the commands and
 * makes the list current, then fills it through buildList. Each appended row gets a matching
 * addRow call, so the list index and the rowItems index stay aligned. The Back command restores
 * the screen the caller passed in.
 */
package com.zalrizo.j2me.bluetoothgossip;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;

/**
 * <p>List of contacts; selecting one shows its details</p>
 */

final class DetailList extends List implements CommandListener, ItemStateListener
{
  
  /**
   * Runs parallel to the visible rows: rowItems[k] is the contact behind row k, or null for a
   * header or placeholder row.
   */
  private ContactEntry[] rowItems;
  private int rowCount;

  private Image icon;
  private ContactEntry[] items, extraItems;
  
  private final MainForm owner; // main form

  private Displayable returnScreen; // backlink to restore screen/activity on exit
  private String localAddress;
  
  //
  // Constructor
  //
  DetailList(MainForm mainForm, ContactEntry[] activeItems, ContactEntry[]
             archivedItems, String localAddress, Displayable fromForm)
  {
    super(BluetoothGossipResources.getText(44), List.IMPLICIT);

    this.owner = mainForm;
    this.localAddress = "";
    this.rowCount = 0;

    //
    // Store callers' info
    //
    this.items = activeItems;
    this.extraItems = archivedItems;

    this.returnScreen = fromForm;

    // Sized for every active and archived entry plus two spare slots; with 3 active and 2 archived
    // entries it holds 7, of which buildList fills 4 (the header row and the 3 active entries).
    rowItems = new ContactEntry[((activeItems != null) ? activeItems.length : 0) +
                                ((archivedItems != null) ? archivedItems.length : 0) + 2];

    // localAddress must be non-null, since trim is called on it directly.
    this.localAddress = localAddress.trim();

    Command scmd = new Command(BluetoothGossipResources.getText(98),
                               Command.ITEM, 1);

    Command bcmd = new Command(BluetoothGossipResources.getText(8),
                               Command.BACK, 1);

    addCommand(scmd);
    addCommand(bcmd);

    setCommandListener(this);
    // Makes the select key fire the ITEM command, which commandAction turns into the details
    // alert.
    setSelectCommand(scmd);

    Display display = Display.getDisplay(MainForm.getMidlet(owner));
    display.setCurrent(this);

    ScreenManager.getInstance().setScreen(this);
    
    buildList();
  }

  private void buildList()
  {
    icon     = BluetoothGossipResources.loadImageByIndex(1);
    BluetoothGossipResources.loadImageByIndex(2); // loaded, not used

    // Every branch appends at least one row, so the list is never empty when commandAction reads
    // the selected index.
    if (items == null && extraItems == null)
    {
      append(BluetoothGossipResources.getText(47), null);
      addRow(null);
    }
    else
    {
      append(BluetoothGossipResources.getText(45), null); addRow(null);

      if (items != null && items.length > 0)
        for (int i = 0; i < items.length; i++)
        {

           String deviceType = "";

           String localLabel = "";

           // An entry whose trimmed source address matches the trimmed local address gets the
           // "own" label appended to its name.
           if (items[i].sourceAddress.trim().equals(localAddress.trim()))
             localLabel = " (" + 
                BluetoothGossipResources.getText(69) + ")";

           // comparison result is not used
           items[i].role.toLowerCase().equals(AppConstants.roles[1].toLowerCase());

           // deviceType stays empty, so the row text is the friendly name plus any own label.
           append(items[i].friendlyName +
                  localLabel +
                  deviceType,
                  icon);

           addRow(items[i]);            
         }
      else
        {
          append(BluetoothGossipResources.getText(47), null);
          addRow(null);
        }
    }

  }

  private void addRow(ContactEntry row)
  {
    if (rowItems != null)
    {
      rowItems[rowCount] = row;
      rowCount++;
    }
  }

  //
  // Cmd handler
  //
  public void commandAction(Command cmd, Displayable disp)
  {
    switch (cmd.getCommandType())
    {

      //
      // Show details of the selected contact
      //
      case Command.ITEM:
        // The selected list index goes straight into rowItems, relying on the one-to-one row order
        // kept by buildList; header and placeholder rows map to null and show nothing.
        ContactEntry i = rowItems[getSelectedIndex()];

        String report = new String();

        if (i != null)
        {
          report = report +
                   BluetoothGossipResources.getText(100) + ": " + i.friendlyName + Settings.lineSeparator +
                   BluetoothGossipResources.getText(101) + ": " + i.nick + Settings.lineSeparator +
                   BluetoothGossipResources.getText(102) + ": " + i.description + Settings.lineSeparator +
                   BluetoothGossipResources.getText(103) + ": " + i.lastSeen + Settings.lineSeparator +
                   BluetoothGossipResources.getText(105) + ": " + i.role + Settings.lineSeparator;


          Alert alert = new Alert(BluetoothGossipResources.getText(27),
                                  report, null, AlertType.INFO);

          // 5000 ms, so the alert closes after five seconds; an Alert shown this way returns to
          // the list once dismissed.
          alert.setTimeout(5000);
          Display display = Display.getDisplay(MainForm.getMidlet(owner));
          display.setCurrent(alert);
        }

        break;

      //
      // Return to the caller activity
      //
      case Command.BACK:

        Display display = Display.getDisplay(MainForm.getMidlet(owner));
        // Goes back to the displayable the constructor received as fromForm.
        display.setCurrent(returnScreen);

        break;
    }

  }

  //
  // Item activation
  //
  public void itemStateChanged(Item item)
  {
  }

}
