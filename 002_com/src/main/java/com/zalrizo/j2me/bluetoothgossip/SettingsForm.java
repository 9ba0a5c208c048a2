/*
 * Edits the static fields of Settings. Each editable item is filled from Settings as the form is
 * built, and any command copies every item, shown or not, back into Settings before acting.
 * Construction shows the form at once, registers it with ScreenManager and calls the MIDlet's ad
 * display. The back command applies the chosen sound and then either stays with a warning, returns
 * to the given screen in read-only mode, or opens a new MainMenu; the save command also persists
 * through SettingsStore. A read-only flag trims the form to the sound items.
 */
package com.zalrizo.j2me.bluetoothgossip;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * Form for viewing and editing the app settings.
 */
public final class SettingsForm extends Form
    implements CommandListener, ItemStateListener
   {

    /**
     * Supplies the Display for the screen changes here and receives displayAds; the read-only
     * return uses the static instance instead.
     */
    private TalkTalkMIDlet midlet;


    /**
     * Both commands reach commandAction, which tells them apart by type: OK is save and BACK is
     * cancel.
     */
    private Command saveCommand =
        new Command(BluetoothGossipResources
                .getText(7), Command.OK, 0);

    private Command cancelCommand =
        new Command(BluetoothGossipResources
                .getText(8), Command.BACK, 1);

    
    private StringItem piconetLabel = new StringItem( null,
            BluetoothGossipResources.getText(24), Item.PLAIN); //1.
    
    /**
     * A MULTIPLE group with one element serves as a checkbox: index 0 is read with isSelected and
     * written with setSelectedIndex(0, flag).
     */
    private ChoiceGroup bluetoothGroup = new ChoiceGroup( "",
    		Choice.MULTIPLE,
    		new String[] { BluetoothGossipResources.getText(16) }, //2
    		null);
    
    /**
     * The MIDP TextField constructor throws IllegalArgumentException when the initial text is
     * longer than the maximum size, so Settings.networkName must be at most 10 characters here.
     * The same holds for nick (8), description (128), userName (10), password (8), group (10) and
     * url (128).
     */
    private TextField networkNameField = new TextField(
    		BluetoothGossipResources.getText(17), //3.
    		Settings.networkName, 10, TextField.ANY);
    
    private TextField nickField= new TextField(
    		BluetoothGossipResources.getText(18), //4.
    		Settings.nick, 8, TextField.ANY);
    
    private TextField descriptionField= new TextField(
    		BluetoothGossipResources.getText(106), //5.
    		Settings.description, 128, TextField.ANY);
    
    
    private ChoiceGroup internetGroup = new ChoiceGroup( "",
    		Choice.MULTIPLE,
    		new String[] { BluetoothGossipResources.getText(19) }, //6. 
    		null);
    
    
    /**
     * The label shows the lower limit in seconds. The value shows queryInterval in seconds:
     * 10*MILLIS_PER_SECOND shows as 10. At most 3 digits.
     */
    private TextField queryIntervalField= new TextField(
    		BluetoothGossipResources.getText(20)  // 7.
    		    +AppConstants.minQueryInterval/DateTimeUtil.MILLIS_PER_SECOND
    		  	+")[s]",
    		Integer.toString(Settings.queryInterval/DateTimeUtil.MILLIS_PER_SECOND), 3, TextField.DECIMAL);
    
    private TextField userField= new TextField(
    		BluetoothGossipResources.getText(21), //8.
    		Settings.userName, 10, TextField.ANY);
    
    private TextField passwordField= new TextField(
    		BluetoothGossipResources.getText(22), //9.
    		Settings.password, 8, TextField.ANY);
    
    private TextField groupField= new TextField(
    		BluetoothGossipResources.getText(48),//10.
    		Settings.group, 10, TextField.ANY);
    
    private TextField urlField= new TextField(
    		BluetoothGossipResources.getText(23), //11.
    		Settings.url, 128, TextField.ANY);
    
    
    
    private StringItem soundLabel= new StringItem(
            null,
            BluetoothGossipResources
                .getText(53), //12.
            Item.PLAIN);
   
    private ChoiceGroup newMessageGroup= new ChoiceGroup(
    		"",
    		Choice.MULTIPLE,
    		new String[] {
    				BluetoothGossipResources
                    .getText(54)}, //13.
                    null);
    
    /**
     * Only one option, so soundGroup accepts only index 0. A larger Settings.soundIndex
     * makes setSelectedIndex in the constructor throw IndexOutOfBoundsException.
     */
    private String[] soundOptions=
        new String[] {
                        BluetoothGossipResources
                            .getText(57)};
   

    private ChoiceGroup soundGroup= new ChoiceGroup(
    		BluetoothGossipResources
            .getText(61),  //14.
    		Choice.POPUP,
    		soundOptions,
    		null);
    
    private StringItem otherLabel= new StringItem(
            null,
            BluetoothGossipResources.getText(62), //15.
            Item.PLAIN);
          
    private ChoiceGroup insertAtTopGroup= new ChoiceGroup(
    		"",
    		Choice.MULTIPLE, //16.
    		new String[] { BluetoothGossipResources.getText(79) },
    		null);
    
    private ChoiceGroup showNickGroup= new ChoiceGroup(
    		"",
    		Choice.MULTIPLE,
    		new String[] { BluetoothGossipResources.getText(75) }, //17.
    		null);
    
    /**
     * Five options, so Settings.language must be 0 to 4.
     */
    private String[] languageOptions=
        new String[] {
                        BluetoothGossipResources
                            .getText(93),//18.
                			BluetoothGossipResources
                            .getText(94),//19.
                			BluetoothGossipResources
                            .getText(95),//20.
                			BluetoothGossipResources
                            .getText(96),//21.
                			BluetoothGossipResources
                            .getText(97),//22.
                };
    
    private ChoiceGroup languageGroup= new ChoiceGroup(
    		BluetoothGossipResources
            .getText(92),
    		Choice.POPUP,
    		languageOptions,
    		null);
    
    
    /**
     * Used only on the read-only back path; StartupTask passes null on the first run, which takes
     * the MainMenu path instead.
     */
    private Displayable returnScreen;

    private boolean firstRun=false;
    private boolean readOnly=false;

    /**
     * constructor.
     */
    public SettingsForm(TalkTalkMIDlet midlet,boolean firstRun,boolean readOnly,Displayable returnToScreen) {
        super(BluetoothGossipResources
            .getText(11));
        new StringItem(null, BluetoothGossipResources.getText(25), Item.PLAIN);
        this.firstRun=false;
        this.readOnly=false;
        this.midlet=midlet;
        this.firstRun=firstRun;
        this.readOnly=readOnly;
        this.returnScreen=returnToScreen;
        
       piconetLabel.setLayout(Item.LAYOUT_CENTER);
       // One large bold monospace font marks the section labels.
       Font boldFont=Font.getFont(Font.FACE_MONOSPACE,  Font.STYLE_BOLD, Font.SIZE_LARGE);
       // In read-only mode only the sound label, new-message group and sound group are shown.
       // Items not appended still hold the values copied from Settings, so commandAction writes
       // those back unchanged.
       if(!readOnly){
       piconetLabel.setFont(boldFont);
       networkNameField.setLayout(Item.LAYOUT_LEFT);
       
       append(piconetLabel);
       append(networkNameField);
       append(nickField);
       append(descriptionField);
       }
       
       soundLabel.setFont(boldFont);
       soundLabel.setLayout(Item.LAYOUT_CENTER);
       append(soundLabel);
       append(newMessageGroup);
       append(soundGroup);
        
       otherLabel.setFont(boldFont);
       otherLabel.setLayout(Item.LAYOUT_CENTER);
       if(!readOnly){
       append(otherLabel);
       
       append(languageGroup);
       append(insertAtTopGroup);
       append(showNickGroup);
       }
       addCommand(saveCommand);
       addCommand(cancelCommand);
       setCommandListener(this);
       setItemStateListener(this);
       Display.getDisplay(this.midlet).setCurrent(this);
       ScreenManager.getInstance().setScreen(this);
       // Selections are set from Settings after the items exist. Out-of-range soundIndex or
       // language throws here.
       bluetoothGroup.setSelectedIndex(0,Settings.useBluetooth);
       internetGroup.setSelectedIndex(0,Settings.useInternet);
       newMessageGroup.setSelectedIndex(0,Settings.soundOnMessage);
       soundGroup.setSelectedIndex(Settings.soundIndex,true);
       languageGroup.setSelectedIndex(Settings.language, true);
       insertAtTopGroup.setSelectedIndex(0,Settings.insertAtTop);
       showNickGroup.setSelectedIndex(0,Settings.showNick);
       // TalkTalkMIDlet.displayAds acts only on its first call, or when more than five minutes
       // have passed since it last acted, so reopening the form does not repeat it each time.
       this.midlet.displayAds();
    }

  
    /**
     * Stores the entered values, then handles the back and save commands.
     */
    public final void commandAction(final Command command, final Displayable screen) {
        
        // Runs before the command type is checked, so the values reach Settings on back as well as
        // on save; only save persists them.
        Settings.useBluetooth=bluetoothGroup.isSelected(0);
        Settings.networkName=this.networkNameField.getString();
        Settings.nick=this.nickField.getString();
        Settings.description=this.descriptionField.getString();
        
        // The field shows seconds truncated by integer division, so the round trip can lose
        // milliseconds: a stored 10500 is shown as 10 and written back as 10000. An empty or
        // non-integer string makes parseInt throw NumberFormatException out of this method, before
        // the later fields are copied.
        Settings.queryInterval=Integer.parseInt(this.queryIntervalField.getString())*DateTimeUtil.MILLIS_PER_SECOND;
        // Floor of minQueryInterval: entering 1 gives 1000 ms, which is raised to 3000.
        if(Settings.queryInterval<AppConstants.minQueryInterval){
        	Settings.queryInterval=AppConstants.minQueryInterval;
        }
        
        Settings.userName=this.userField.getString();
        Settings.password=this.passwordField.getString();
        Settings.url=this.urlField.getString();
        Settings.group=this.groupField.getString();
        Settings.useInternet=internetGroup.isSelected(0);
        Settings.soundOnMessage=newMessageGroup.isSelected(0);
        // A POPUP group has one selected element, so with one option this stores 0, which keeps
        // the soundIds lookup below in range; language likewise gets a value from 0 to 4.
        Settings.soundIndex=soundGroup.getSelectedIndex();
        Settings.language=languageGroup.getSelectedIndex();
        Settings.insertAtTop=insertAtTopGroup.isSelected(0);
        Settings.showNick=showNickGroup.isSelected(0);
        
        
        
        
        switch (command.getCommandType()) {

        
        case Command.BACK: //2 Alert and Return to previous screen
        	// soundIndex must be a valid index into soundIds.
        	ScreenManager.getInstance().setUpSounds(BluetoothGossipResources.soundIds[Settings.soundIndex]);
        	// With both Bluetooth and internet off, a warning is shown and the form stays current.
        	// Otherwise read-only returns to returnScreen, and the normal path opens a new
        	// MainMenu.
        	if(!Settings.useBluetooth&&!Settings.useInternet){
        		Alert a;
        		a=new Alert(BluetoothGossipResources.getText(27),
            			BluetoothGossipResources.getText(49),
            					null,
                    AlertType.WARNING);
                a.setTimeout(3000);
                // The two-argument setCurrent shows the alert and then this form again, so the
                // early return leaves the form open and builds no new screen.
                Display.getDisplay(this.midlet).setCurrent(a,this);
                return;
                
                
        	}else if(readOnly){
        		// Read-only mode goes back to the caller's screen and, like the warning, skips the
        		// MainMenu.
        		Display.getDisplay(TalkTalkMIDlet.instance).setCurrent(returnScreen);
        		return;
        	}else{
        		
        	// The normal path, including the first run, builds a fresh MainMenu rather than
        	// returning to an earlier screen.
        	new MainMenu(midlet);
        	}
            	break;
            	
            case Command.OK:
        	// Of the commands added, only saveCommand has type OK, and the identity check keeps
        	// any other OK command from saving.
        	if(command==saveCommand){ //3
        		
        		// save settings
        		SettingsStore.save();
        		
        		Alert a=new Alert( BluetoothGossipResources
                        .getText(27),
                                BluetoothGossipResources
                                .getText(30),
                                    null,
                                    AlertType.INFO);
                                a.setTimeout(2000);
                                // After saving, the info alert returns to this form; the sound is
                                // applied only when the form is left with back.
                                Display.getDisplay(this.midlet).setCurrent(a,this);
                                return; 
        	}
    }
       
    }
    /**
     * Reacts only to the internet group; other item changes need no handling because commandAction
     * reads every item directly.
     */
    public final void itemStateChanged(Item item) {
    	
        // The alert appears only when internet is switched on, not off.
        if(item==internetGroup&&internetGroup.isSelected(0)){
        	 Alert a;
             a=new Alert(BluetoothGossipResources.getText(28),
         			BluetoothGossipResources.getText(36),
                     null,
                     AlertType.INFO);
         a.setTimeout(3000);
         Display.getDisplay(this.midlet).setCurrent(a,this);
        }
    }
    
  }
