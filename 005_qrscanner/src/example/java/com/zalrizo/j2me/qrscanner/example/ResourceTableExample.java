package com.zalrizo.j2me.qrscanner.example;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.midlet.MIDlet;

import com.zalrizo.j2me.qrscanner.Language;
import com.zalrizo.j2me.qrscanner.ResourceStrings;

/**
 * Example MIDlet for the README: shows a few entries of the text table in the German slot, the
 * image path of id 2 and the image that loadImage reads for it.
 */
public class ResourceTableExample extends MIDlet implements CommandListener {

    private Form form;

    public ResourceTableExample() {
        Language.current = 1;
        form = new Form("Language " + Language.current);
        for (int id = 1; id <= 4; id++) {
            form.append(id + ": " + ResourceStrings.getText(id) + "\n");
        }
        String path = ResourceStrings.getImagePath(2);
        form.append("getImagePath(2): " + path + "\n");
        form.append(new ImageItem(path, ResourceStrings.loadImage(path), ImageItem.LAYOUT_DEFAULT, path));
        form.addCommand(new Command("Exit", Command.EXIT, 1));
        form.setCommandListener(this);
    }

    protected void startApp() {
        Display.getDisplay(this).setCurrent(form);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void commandAction(Command c, Displayable d) {
        notifyDestroyed();
    }
}
