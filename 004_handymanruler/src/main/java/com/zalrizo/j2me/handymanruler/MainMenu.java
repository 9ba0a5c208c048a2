/*
 * The root list screen. It opens the ruler, settings, info and about screens or a web page, and
 * those screens return to it. Its own commands are dispatched in commandAction. AboutForm adds
 * backCommand and sets this menu as its listener, so BACK there comes back here and calls
 * refreshDisplay. OnRulerDone does the same when the ruler finishes.
 */
package com.zalrizo.j2me.handymanruler;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import unnamed.MidletListener;

public final class MainMenu extends List implements MidletListener, CommandListener {

    HandymanRulerMidlet midlet;

    private Command selectCommand = new Command(ResourceManager.getLocalizedText(5), Command.OK, 0);
    private Command exitCommand = new Command(ResourceManager.getLocalizedText(4), Command.EXIT, 1);
    /**
     * Package-visible so child screens can add it. commandAction matches on the BACK type, not on
     * this instance.
     */
    Command backCommand = new Command(ResourceManager.getLocalizedText(8), Command.BACK, 0);
    Form form;

    public MainMenu(HandymanRulerMidlet midlet) {
        super(ResourceManager.getLocalizedText(13), List.IMPLICIT);
        this.midlet = midlet;

        // Item order must match the indexes in commandAction: 0 ruler, 1 settings, 2 info, 3
        // about, 4 web page.
        append(ResourceManager.getLocalizedText(11), ResourceManager.loadImage(ResourceManager.getImageFileName(4)));
        append(ResourceManager.getLocalizedText(12), ResourceManager.loadImage(ResourceManager.getImageFileName(5)));
        append(ResourceManager.getLocalizedText(15), ResourceManager.loadImage(ResourceManager.getImageFileName(6)));
        append(ResourceManager.getLocalizedText(14), ResourceManager.loadImage(ResourceManager.getImageFileName(7)));
        append(ResourceManager.getLocalizedText(19), ResourceManager.loadImage(ResourceManager.getImageFileName(10)));

        // In an IMPLICIT list, choosing an item fires selectCommand, whose OK type commandAction
        // handles.
        setSelectCommand(selectCommand);
        addCommand(exitCommand);

        setCommandListener(this);

        refreshDisplay();
    }

    public final void commandAction(Command cmd, Displayable displayable) {

        // Dispatch is by command type, so any OK command reaching this listener, from any screen,
        // opens the item currently selected in this list.
        switch(cmd.getCommandType()){

            case Command.EXIT:
                midlet.exitApp(true);
            break;
            
            case Command.OK:
                switch(getSelectedIndex()){
                    case 0:
                        // The created objects are not stored here, so their own constructors must
                        // show them.
                        new RulerCanvas(midlet, this);
                    break;
                    case 1:
                        new SettingsForm(midlet, this);
                    break;
                    case 2:
                        new InfoScreenBuilder(this);
                    break;
                    case 3:
                        new AboutForm(this);
                    break;
                    case 4:
                        midlet.openURL("http://vendor.example/PocketRuler/m/");
                    break;
                }
            break;

            case Command.BACK:
                refreshDisplay();
            break;

        }
    }

    // show this menu and display ads
    private void refreshDisplay(){
        // Registering with DisplayManager lets its showDisplayable bring this menu back later.
        DisplayManager.getInstance().setDisplayable(this);
        Display display = Display.getDisplay(midlet);
        display.setCurrent(this);
        midlet.displayAds();
    }

    /**
     * The MidletListener callback; the result code is not read, and the menu simply reappears.
     */
    public final void OnRulerDone(int resultCode) {
        refreshDisplay();
    }
}
