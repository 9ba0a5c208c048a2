/*
 * Edits the passphrase, PIN switch, PIN, language and notification colour on a form prefilled from
 * Config. Any command first validates the fields. Only if they pass are the values written back to
 * Config and the form left, either for its parent or, when opened without one, for a new main
 * menu. The PIN field's editability follows the checkbox through itemStateChanged, and the
 * language index seen at construction is compared on save to decide whether the app store is
 * reset.
 */
package com.zalrizo.j2me.securesms;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;
import unnamed.SmsSession;

public final class SettingsForm extends Form implements CommandListener, ItemStateListener,
        SmsSession {

    private SecureSMSMidlet midlet;
    private Command backCommand;
    private SmsSession parent;

    /**
     * Prefilled with the current key and limited to 16 characters.
     */
    private TextField passphraseField;
    /**
     * Its single option, index 0, is the PIN switch.
     */
    private ChoiceGroup checkboxGroup;
    /**
     * Limited to 5 characters, so together with the length check on save an enabled PIN must be
     * exactly 5 characters.
     */
    private TextField pinField;
    private String[] languageOptions;
    private ChoiceGroup languageChoice;
    /**
     * Six entries; the selected index is what gets stored as Config.notificationColor.
     */
    private String[] colorOptions;
    private ChoiceGroup colorChoice;
    private int initialLanguage;

    public SettingsForm(final SecureSMSMidlet midlet, final SmsSession parent) {
        super(Strings.getText(12));
        backCommand = new Command(Strings.getText(8), Command.BACK, 1);
        passphraseField = new TextField(Strings.getText(49),
                Config.encryptionKey, 16,
                TextField.ANY);
        checkboxGroup = new ChoiceGroup("", Choice.MULTIPLE,
                new String[]{Strings.getText(47)},
                null);
        pinField = new TextField(Strings.getText(48),
                String.valueOf(Config.accountPin), 5, TextField.DECIMAL);
        languageOptions = new String[] {Strings.getText(36), Strings.getText(37),
                Strings.getText(40)};
        languageChoice = new ChoiceGroup(Strings.getText(35), Choice.POPUP,
                languageOptions, null);
        colorOptions = new String[] {Strings.getText(26),
                Strings.getText(27), Strings.getText(28),
                Strings.getText(29), Strings.getText(30),
                Strings.getText(31)};
        colorChoice = new ChoiceGroup(Strings.getText(25), Choice.POPUP,
                colorOptions, null);

        this.midlet = midlet;
        this.parent = parent;
        // Without a parent the form acts as the first settings screen, so the back command is
        // replaced by an OK command before either is added.
        if (this.parent == null) {
            backCommand = new Command(Strings.getText(6), Command.OK, 1);
        }

        append(passphraseField);
        append(checkboxGroup);
        append(pinField);
        append(languageChoice);
        append(colorChoice);
        // updatePinConstraint must follow setting the checkbox so the field starts editable only
        // when the PIN is enabled.
        checkboxGroup.setSelectedIndex(0, Config.pinEnabled);
        updatePinConstraint();

        // Config.language must be 0 to 2 and Config.notificationColor 0 to 5, or setSelectedIndex
        // throws.
        languageChoice.setSelectedIndex(Config.language, true);
        colorChoice.setSelectedIndex(Config.notificationColor, true);
        // Remembered so a save can tell whether the language changed.
        initialLanguage = languageChoice.getSelectedIndex();

        addCommand(backCommand);
        setCommandListener(this);
        setItemStateListener(this);

        ViewManager.getInstance().showView(this);
    }

    public final void commandAction(final Command c, final Displayable d) {
        boolean saveValid = true;
        // A passphrase whose trimmed length is under 8, such as " abc1234 " with 7, is rejected
        // first; a PIN under 5 characters is rejected next, but only while the PIN is enabled.
        if (passphraseField.getString().trim().length() < 8) {
            saveValid = false;
            ViewManager.getInstance().showWarning(Strings.getText(50));
        } else if (checkboxGroup.isSelected(0) && pinField.getString().length() < 5) {
            saveValid = false;
            ViewManager.getInstance().showWarning(Strings.getText(51));
        } else {
            Config.encryptionKey = passphraseField.getString().trim();
            Config.pinEnabled = checkboxGroup.isSelected(0);
            // The PIN text is stored even when the PIN is disabled.
            Config.accountPin = pinField.getString();
            Config.notificationColor = colorChoice.getSelectedIndex();
            Config.language = languageChoice.getSelectedIndex();
            // Changing the language has the menu relabelled.
            if (initialLanguage != Config.language) {
                AppStore.getInstance().resetStore();
            }
        }

        final int type = c.getCommandType();

        switch (type) { // select command type
            case Command.BACK:
            case Command.OK:
                // A failed check leaves the form showing with its warning so the user can correct
                // the field.
                if (saveValid) {
                    if (parent != null) {
                        ViewManager.getInstance().showView(parent);
                    } else {
                        new MainMenuList(midlet);
                    }

                }
                break;
        }
    }

    public final void itemStateChanged(final Item item) {
        if (item == checkboxGroup) {
            updatePinConstraint();
        }
    }

    private void updatePinConstraint() {
        pinField.setConstraints(checkboxGroup.isSelected(0) ?
                TextField.DECIMAL :
                TextField.UNEDITABLE);
    }

    public final void onMessageArrived() {
    }

    public final void onShow() {
        Log.log("Settings", "OnViewForeground()");
    }

    public final String getEndpoint() {
        return "Settings";
    }

    public final void onEvent(final int eventId, final Object event) {
    }
}
