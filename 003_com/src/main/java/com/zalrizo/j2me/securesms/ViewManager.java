package com.zalrizo.j2me.securesms;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import unnamed.SmsSession;

/**
 * Shows the views and the alerts. currentView is the view shown last, null while the application
 * runs in the background after a push start.
 */
public final class ViewManager {

    private static ViewManager instance;
    SmsSession currentView;

    public static ViewManager getInstance() {
        if (instance == null) {
            instance = new ViewManager();
        }
        return instance;
    }

    public final void showView(SmsSession view) {
        currentView = view;
        display().setCurrent((Displayable) view);
        view.onShow();
    }

    public final void showInfo(String text) {
        showAlert(16, text, AlertType.INFO, 2000);
    }

    public final void showWarning(String text) {
        showAlert(17, text, AlertType.WARNING, 3000);
    }

    public final void showError(String text) {
        showAlert(18, text, AlertType.ERROR, 3000);
    }

    public final void showModalError(String text) {
        showAlert(18, text, AlertType.ERROR, Alert.FOREVER);
    }

    /**
     * Leaves the PIN request for the main menu.
     */
    public final void showMainMenu() {
        new MainMenuList(SecureSMSMidlet.getInstance());
    }

    /**
     * A view without a parent was closed: after a push start the application goes back to the
     * background, otherwise the main menu opens.
     */
    public final void onViewExit(String endpoint) {
        if (SecureSMSMidlet.getInstance().isLaunchedByPush()) {
            currentView = null;
            display().setCurrent(null);
        } else {
            new MainMenuList(SecureSMSMidlet.getInstance());
        }
    }

    private void showAlert(int title, String text, AlertType type, int timeout) {
        Alert alert = new Alert(Strings.getText(title), text, null, type);
        alert.setTimeout(timeout);
        // the alert returns to the screen it covers
        Displayable next = display().getCurrent();
        if (next == null || next instanceof Alert) {
            next = (Displayable) currentView;
        }
        if (next == null) {
            display().setCurrent(alert);
        } else {
            display().setCurrent(alert, next);
        }
    }

    /**
     * The Displayable on the display; while the first one is still being shown (the host makes it
     * current only after its showNotify), the view being shown.
     */
    final Displayable shown() {
        return display().getCurrent() != null ? display().getCurrent() : (Displayable) currentView;
    }

    private static Display display() {
        return Display.getDisplay(SecureSMSMidlet.getInstance());
    }
}
