/*
 * Builds a form for the ruler's unit, length, text and background colours and language,
 * preselected from RulerSettings, shows it and asks the midlet to display ads. Any command first
 * clamps the length, then stores every value back into RulerSettings before navigating. With a
 * previous screen the back command returns to it; without one an OK command opens a RulerCanvas.
 * This form is the listener of each RulerCanvas it opens, so finishing the ruler leads to a new
 * MainMenu through OnRulerDone.
 */
package com.zalrizo.j2me.handymanruler;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import unnamed.MidletListener;

/**
 * SettingsForm is the Screen that is used to adjust the ruler settings.
 */
public final class SettingsForm extends Form implements MidletListener, CommandListener {

    private HandymanRulerMidlet midlet;

    /**
     * Screen to return to; null turns the form into a first-time setup with an OK command and an
     * instruction heading.
     */
    private Displayable previous;

    /**
     * Replaced by an OK command in the constructor when there is no previous screen.
     */
    private Command backCommand = new Command(ResourceManager.getLocalizedText(8), Command.BACK, 1);

    private String[] unitChoices = { ResourceManager.getLocalizedText(20), ResourceManager.getLocalizedText(21) };

    private ChoiceGroup unitGroup;

    private TextField rulerLengthField;

    private String[] colorChoices = { ResourceManager.getLocalizedText(26), ResourceManager.getLocalizedText(27), ResourceManager.getLocalizedText(28), ResourceManager.getLocalizedText(29), ResourceManager.getLocalizedText(30), ResourceManager.getLocalizedText(31) };

    private ChoiceGroup textColorGroup;

    private ChoiceGroup backgroundColorGroup;

    private String[] languageChoices = { ResourceManager.getLocalizedText(36), ResourceManager.getLocalizedText(37), ResourceManager.getLocalizedText(41), ResourceManager.getLocalizedText(42), ResourceManager.getLocalizedText(38), ResourceManager.getLocalizedText(40) };

    private ChoiceGroup languageGroup;

    public SettingsForm(HandymanRulerMidlet m, Displayable previous)
    {
        super(ResourceManager.getLocalizedText(12));
        this.unitGroup = new ChoiceGroup(ResourceManager.getLocalizedText(22), ChoiceGroup.EXCLUSIVE, this.unitChoices, null);
        // TextField.ANY accepts any text, so commandAction relies on clampLength to make it
        // parseable; the initial text must fit the 6-character limit, as values written by
        // clampLength such as 120.0 do.
        this.rulerLengthField = new TextField(ResourceManager.getLocalizedText(23), new Float(RulerSettings.rulerLength).toString(), 6, TextField.ANY);
        // Both colour groups share one choice list, so their indices line up with
        // ColorPalette.palette as paint uses it.
        this.textColorGroup = new ChoiceGroup(ResourceManager.getLocalizedText(24), ChoiceGroup.POPUP, this.colorChoices, null);
        this.backgroundColorGroup = new ChoiceGroup(ResourceManager.getLocalizedText(25), ChoiceGroup.POPUP, this.colorChoices, null);
        this.languageGroup = new ChoiceGroup(ResourceManager.getLocalizedText(35), ChoiceGroup.POPUP, this.languageChoices, null);
        this.midlet = m;
        this.previous = previous;

        Font heading = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        if (this.previous == null) {
            this.backCommand = new Command(ResourceManager.getLocalizedText(6), Command.OK, 0);
            StringItem instructions;
            (instructions = new StringItem(null, ResourceManager.getLocalizedText(32), Item.PLAIN)).setFont(heading);
            this.append(instructions);
            this.append("\n");
        }
        this.append(this.unitGroup);
        // Each stored index must lie within its group (2 units, 6 colors, 6 languages), or
        // setSelectedIndex throws IndexOutOfBoundsException.
        this.unitGroup.setSelectedIndex(RulerSettings.lengthUnit, true);
        this.append(this.rulerLengthField);
        this.append(this.textColorGroup);
        this.textColorGroup.setSelectedIndex(RulerSettings.textColorIndex, true);
        this.append(this.backgroundColorGroup);
        this.backgroundColorGroup.setSelectedIndex(RulerSettings.backgroundColorIndex, true);
        // The language also picks the help text in InfoScreenBuilder.
        this.languageGroup.setSelectedIndex(RulerSettings.language, true);
        this.append(this.languageGroup);
        this.addCommand(this.backCommand);
        this.setCommandListener(this);
        Display.getDisplay(this.midlet).setCurrent(this);
        DisplayManager.getInstance().setDisplayable(this);
        this.midlet.displayAds();
    }

    public final void commandAction(Command command, Displayable screen)
    {
        // Must run first: it rewrites the field so the parseFloat two lines below always gets a
        // number.
        this.clampLength();
        // Store the new settings
        RulerSettings.lengthUnit = this.unitGroup.getSelectedIndex();
        RulerSettings.setRulerLength(Float.parseFloat(this.rulerLengthField.getString()));
        RulerSettings.textColorIndex = this.textColorGroup.getSelectedIndex();
        RulerSettings.backgroundColorIndex = this.backgroundColorGroup.getSelectedIndex();
        RulerSettings.language = this.languageGroup.getSelectedIndex();
        // Settings have already been stored for every command type by this point, before any
        // navigation.
        switch (command.getCommandType()) {
        case Command.BACK:
            if (this.previous != null) {
                // Both lines make the previous screen current, once through this midlet and once
                // through the instance from getInstance.
                Display.getDisplay(this.midlet).setCurrent(this.previous);
                Display.getDisplay(HandymanRulerMidlet.getInstance()).setCurrent(this.previous);
                this.midlet.displayAds();
                return;
            } else {
                new RulerCanvas(this.midlet, this);
                return;
            }
        case Command.OK:
            // The new ruler reports back to this form through OnRulerDone.
            new RulerCanvas(this.midlet, this);
            return;
        }
    }

    /**
     * Falls back to the integer part of the stored length when the text does not parse, then
     * limits the value to 35..120 and writes it back. Examples: abc with 60.5 stored gives 60.0,
     * 200 gives 120.0, and 10 gives 35.0.
     */
    private void clampLength() {
        float finalLength = (int)RulerSettings.rulerLength;
        try {
            finalLength = Float.parseFloat(this.rulerLengthField.getString());
        } catch (Exception e) {
        }
        if (finalLength < 35.0f) {
            finalLength = 35.0f;
        } else if (finalLength > 120.0f) {
            finalLength = 120.0f;
        }
        this.rulerLengthField.setString(Float.toString(finalLength));
    }

    /**
     * Called when the ruler is exited; the result code is ignored and a new MainMenu is opened.
     */
    public final void OnRulerDone(int resultCode)
    {
        new MainMenu(this.midlet);
    }

}
