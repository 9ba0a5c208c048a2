package com.zalrizo.j2me.bluetoothgossip;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;

import unnamed.SelectionListener;

/**
 * @class EditableStringList
 * <p>
 * Displays strings in the form list object with an "edit" option
 * </p>
 */
public final class EditableStringList extends List implements CommandListener, ItemStateListener, SelectionListener
{

	private SelectionListener selectionListener;

	private Command editCommand   = new Command(BluetoothGossipResources.getText(68), Command.ITEM,   0);
	private Command chooseCommand = new Command(BluetoothGossipResources.getText(6),  Command.ITEM,   0);
	private Command backCommand   = new Command(BluetoothGossipResources.getText(8),  Command.BACK,   0);

	private Image icon;
	/**
	 * Row being edited, kept because the new text arrives later through replaceSelected, after the
	 * input box closes.
	 */
	private int selectedRow = 0;

	private Displayable parentScreen;

	private boolean editable;
	
	//
	// Constructor
	//
	public EditableStringList(Displayable parentScreen, boolean isEditable, SelectionListener listener)
	{
		super(BluetoothGossipResources.getText(67), List.IMPLICIT);

		this.parentScreen    = parentScreen;
		this.editable        = isEditable;
		this.selectionListener = listener;

		icon = BluetoothGossipResources.loadImageByIndex(3);
		for (int i = 0; i < Settings.predefinedMessages.length; i++)
			append(Settings.predefinedMessages[i], icon);
		
		// The same command is both listed and set as the select command, so pressing select on a
		// row goes to the ITEM branch below.
		Command dc = (isEditable) ? editCommand : chooseCommand;
		addCommand(dc);
		addCommand(backCommand);

		setCommandListener(this);
		setSelectCommand(dc);
		
		ScreenManager.getInstance().setScreen(this);
		Display.getDisplay(TalkTalkMIDlet.instance).setCurrent(this);

		// The current index is zero-based but the total is a count, so with 5 messages the last
		// row shows "(4/5)".
		updateTitle();
	}

	//
	// Cmd handler
	//
	public void commandAction(Command cmd, Displayable disp)
	{
		switch (cmd.getCommandType()) {

			case Command.BACK:
				Display.getDisplay(TalkTalkMIDlet.instance).setCurrent(parentScreen);
				TalkTalkMIDlet.instance.displayAds();
				break;

			case Command.ITEM:
				// Captured before the input box opens; replaceSelected later overwrites this row.
				selectedRow = getSelectedIndex();
				String selectedText = getString(selectedRow);
				
				if (editable)
				{
					updateTitle();
					new InputBox(this, selectedText, 32, this);
				}
				else
				{
					// A non-editable list needs a non-null listener; an editable one never reaches
					// this call.
					selectionListener.replaceSelected(selectedText);
					Display.getDisplay(TalkTalkMIDlet.instance).setCurrent(parentScreen);
				}
				break;
		}
	}

	//
	// Item activation
	//
	public void itemStateChanged(Item item)
	{
	}

	//
	// Set title
	//
	private void updateTitle()
	{
		int curRec = getSelectedIndex();
		int totalRec = Settings.predefinedMessages.length;
		String newTitleS = BluetoothGossipResources.getText(67) + "(" + curRec + "/" + totalRec + ")";
		setTitle(newTitleS);
	}
	
	public void onSelectionChanged(String item)
	{
	  // do nothing
	}
	public void onCancelled(String item)
	{
		// do nothing
	}

	/** The edited text from the input box replaces the row. */
	public void sendMessage(String message)
	{
		replaceSelected(message);
	}

	public void appendText(String line)
	{
		// do nothing
	}

	/**
	 * Keeps the visible row and Settings.predefinedMessages in step; both are indexed by the same
	 * selectedRow.
	 */
	public void replaceSelected(String item)
	{
		set(selectedRow, item, icon);
		Settings.predefinedMessages[selectedRow] = item;
	}

}
