/*
 * Holds the application's user-facing phrases in several languages, its help-screen text fragments
 * and its image file names, and hands them out by index. getText reads Language.current on each
 * call to pick one phrase table and returns the entry at the given id, so every full table must
 * keep the same phrase at the same position. getImagePath returns a file name from the image
 * table, and loadImage turns such a name into an Image read from the root of the application
 * resources. All data is static and set when the class loads, and no method here changes it.
 */
package com.zalrizo.j2me.qrscanner;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The class is final and has only static members, so callers use it without creating instances.
 * The phrase tables are parallel arrays: id 12 is "Settings" in the English table, "Einstellungen"
 * in the German one and "настройки" in the Russian one. The //1, //12, //13, //21 and //22 markers
 * mark positions that must stay aligned, so a phrase added to one table needs an entry at the same
 * index in every other full table. Each help array holds fragments split mid-sentence, ending in a
 * space or "\n", so they read correctly only when joined in order.
 */
public final class ResourceStrings {
    
    // Image paths
    private static String[] imagePaths = {"splash240x320.jpg", "", "glob.png", "", 
        "icon_camera.png", "icon_settings.png", "icon_help.png", "icon_about.png", "", 
        "icon_fullvers.png", "icon_globe.png", "", "", "", "", "splash128x160.jpg", 
        "splash320x240.jpg", "splash360x640.jpg", "splash640x360.jpg", "splash640x480.jpg", 
        "splash240x400.jpg", "", ""};

    
        //----------------------------------------------------------------
    // English
    private static String[] englishTexts = {"", 
        "(C) 2012 ", //1
        "The program allows to read QR (Quick Response) codes.", 
        "ver. ", 
        "Exit", 
        "Select", 
        "OK", 
        "Save", 
        "Back", 
        "Start", 
        "Main menu", 
        "Camera", 
        "Settings", //12
        "Main menu", //13
        "About", 
        "Help", 
        "Info", 
        "Warning", 
        "Error", 
        "Home page", 
        "Capture QR", 
        "Menu", //21
        "Result", //22
        "e", 
        "e", 
        "e", 
        "black", 
        "white", 
        "steelblue", 
        "green", 
        "blue", 
        "yellow", 
        "", 
        "Menu", 
        "Ads", 
        "Choose language", 
        "english", 
        "deutsch", 
        "português", 
        "việt", 
        "русский", 
        "italiano", 
        "polski", 
        "", 
        "Full version (no ads)", 
        "Edit contact", 
        "Phone number:", 
        "Text:", 
        "Contact:", 
        "Address WWW:", 
        "enter name", 
        "No QR code was found. It can be of low quality or too small.", 
        "Reply", 
        "Delete", 
        "Edit", 
        "Call number", 
        "Send e-mail", 
        "Details", 
        "Delete All", 
        "Send", 
        "Save contact", 
        "Open WWW", 
        "Show text", 
        "The e-mail from your QR Scanner: ", 
        "E-mail view", 
        "Enter email", 
        "Sending email ...", 
        "Email sent successfully!", 
        "Email not sent. Error occurred ", 
        "Email address is invalid!", 
        "Contact saved successfully!", 
        "Unable to write contact. ", 
        "Camera", 
        "Use the edit when the message is incomplete", 
        "Not WWW address!", 
        "Not phone number!", 
        "Cannot take picture. Please allow access to the camera.", 
        "Please allow access to the phone book."};
    
    // Usage help
    public static String[] usageHelpEnglish = {"Using the application\n", 
        "Place a QR code in the camera window. Try that one could see only the QR code. ", 
        "Then take a picture. After a while you get decoded message. In the case of ", 
        "when decoding failed, take the picture again. \n", 
        "\n", 
        "For very complex decoding QR code may fail to ", 
        "devices with a poor camera. \n", 
        "\n", 
        "Supported types of messages / actions:\n", 
        "- text\n", 
        "- phone number / make phone call, save to contacts\n", 
        "- SMS / make phone call\n", 
        "- URL / open web-page\n", 
        "- VCard / save to contacts\n", 
        "\n", 
        "Tips\n", 
        "1. Take pictures with the best possible light.\n", 
        "2. Scanning complex QR on the monitor enlarge picture ", 
        "in order to get more details in the camera window. \n", 
        "3. Touch devices. You can touch the center of the screen ", 
        "to take a picture.\n", 
        "\n", 
        "In case of questions and new ideas write to the address: ", 
        "support@scanner-app.example"};
    
        //----------------------------------------------------------------
    // German
    private static String[] germanTexts = {"", 
        "(C) 2012 ", //1
        "Das Programm erlaubt es, QR (Quick Response) Codes zu lesen.", 
        "ver. ", 
        "Beenden", 
        "Wählen", 
        "OK", 
        "Schreiben", 
        "Zurück", 
        "Start", 
        "Hauptmenü", 
        "Kamera", 
        "Einstellungen", //12
        "Hauptmenü", //13
        "Über", 
        "Hilfe", 
        "Info", 
        "Warnung", 
        "Fehler", 
        "Homepage", 
        "Erfassen", 
        "Menü", //21
        "Ergebnis", //22
        "", 
        "", 
        "", 
        "schwarz", 
        "weiß", 
        "stahlblau", 
        "grün", 
        "blau", 
        "gelb", 
        "", 
        "Menü", 
        "Werb.", 
        "Wählen Sie eine Sprache", 
        "english", 
        "deutsch", 
        "português", 
        "việt", 
        "русский", 
        "italiano", 
        "polski", 
        "", 
        "Vollversion (keine Werbung)", 
        "Kontakt bearbeiten", 
        "Telefonnummer:",
        "Text:", 
        "Kontact:", 
        "Adresse WWW:", 
        "geben Sie Namen", 
        "Nein QR-Code gefunden wurde. Es kann von geringer Qualität sein oder zu klein.", 
        "Antworten", 
        "Löschen", 
        "Bearbeiten", 
        "Anrufen", 
        "Backup per E-mail", 
        "Details", 
        "Löschen alle", 
        "Senden", 
        "Schreiben Kontact", 
        "Open WWW", 
        "Text anzeigen", 
        "Die E-Mail von Ihrem QR Scanner: ", 
        "E-Mail-Ansicht", 
        "Geben Sie die E-Mail",
        "Sending e-mail ...", 
        "Email wurde erfolgreich versendet!", 
        "E-Mail nicht gesendet. Fehler aufgetreten ", 
        "E-Mail-Adresse ist ungültig!", 
        "Kontakt erfolgreich gespeichert!", 
        "Keinen Kontakt zu schreiben", 
        "Kamera", 
        "Verwenden Sie die edit, wenn die Nachricht ist unvollständig", 
        "Nicht WWW-Adresse!", 
        "Nicht Telefonnummer!", 
        "Kann nicht mal Bild. Bitte erlauben Sie den Zugriff auf die Kamera.", 
        "Bitte erlauben Sie den Zugriff auf das Telefonbuch."};
    
    // Usage help
    public static String[] usageHelpGerman = {"Verwenden Sie das Programm\n", //0 
        "Setzen Sie ein QR-Code in der Kamera-Fenster. Versuchen Sie, man könne nur den QR-Code zu sehen. ", 
        "Dann nehmen Sie ein Bild. Nach einer Weile erhalten Sie dekodierten Nachricht. Im Fall von ", 
        "bei der Dekodierung fehlgeschlagen ist, nehmen Sie das Bild erneut.\n", 
        "\n", 
        "Für sehr komplexe Decodierung QR-Code unter Umständen nicht ", 
        "Geräte mit einer schlechten Kamera.\n", 
        "\n", 
        "Unterstützte Typen von Nachrichten / Aktionen:\n", 
        "- Text,\n", 
        "- Das Telefonbuch / make Telefonanruf, um Kontakte zu retten\n", 
        "- SMS / Anruf machen\n", 
        "- URL / offene Web-Seite \n", 
        "- VCard / Kontakte zu retten\n", 
        "\n", 
        "Tipps\n", 
        "1. Nehmen Sie Bilder mit dem bestmöglichen Licht.\n", 
        "2. Scannen komplexer QR auf dem Monitor Bild vergrößern ", 
        "Um mehr Details in der Kamera-Fenster erhalten.\n", 
        "3. Touch-Geräte. Sie können Berühren Sie die Mitte des Bildschirms ", 
        "um ein Bild aufzunehmen.\n", 
        "\n", 
        "Im Falle von Fragen und neuen Ideen an die Adresse schreiben:\n", 
        "support@scanner-app.example"};
    
    
    // Cyrillic texts
    private static String[] russianTexts = {"", 
        "(C) 2012 ", //1
        "Программа позволяет считывать QR (Quick Response) коды.", 
        "ver. ", 
        "выход", 
        "выбирать", 
        "ok", 
        "запись", 
        "назад", 
        "начало", 
        "Главное меню", 
        "камера", 
        "настройки", 
        "Главное меню", //13
        "О программе", 
        "помощь", 
        "информация", 
        "предупреждение", 
        "ошибка", 
        "Главная страница", 
        "захват", 
        "меню", //21
        "результат", //22
        "e", 
        "e", 
        "e", 
        "черный", 
        "белый", 
        "стальной синий", 
        "зеленый", 
        "синий", 
        "желтый", 
        "Пожалуйста, выберите единицу длины и тщательно набор ширину экрана вашего телефона", 
        "меню", 
        "Ads", 
        "Выберите язык", 
        "english", 
        "deutsch", 
        "português", 
        "việt", 
        "русский", 
        "italiano", 
        "polski", 
        "", 
        "Полная версия (без рекламы)", 
        "Изменить контакт", 
        "номер телефона:", 
        "текст:", 
        "связаться:", 
        "Адрес WWW:", 
        "введите название", 
        "Нет QR код был найден. Это может быть низкого качества или слишком маленьким.", 
        "O\u0442\u0432\u0435\u0442", 
        "Y\u0434\u0430\u043b\u044f\u0442\u044c", 
        "P\u0435\u0434\u0430\u043a\u0442\u0438\u0440\u043e\u0432\u0430\u0442\u044c", 
        "B\u044b\u0437\u043e\u0432", 
        "копию по Email", 
        "детали", 
        "Удалить все", 
        "Послать", 
        "Сохранить контакт", 
        "Открытый WWW", 
        "Показать текст", 
        "Email от вашего QR Scanner: ", 
        "Email вид", 
        "Предоставление электронной почте", 
        "Отправка Email ...", 
        "Email успешно отправлено!", 
        "Email не отправляется. Ошибка ", 
        "Адрес электронной почты неверно!", 
        "Связаться успешно сохранены!", 
        "Невозможно записать контакты", 
        "камера", 
        "Использование редактирования, когда сообщение является неполным", 
        "Не WWW адрес!", 
        "Не телефонный номер!", 
        "Не могу сфотографировать. Пожалуйста, разрешить доступ к камере.", 
        "Пожалуйста, дайте доступ к телефонной книге."};
    
    // Cyrillic usage help
    public static String[] usageHelpRussian = {"С помощью приложения \n", 
        "Поместите QR код в окно камеры. Попробуйте это можно было увидеть только QR код. ", 
        "Тогда сделайте снимок. Через некоторое время вы получите декодированного сообщения. В случае ", 
        "при декодировании не удалось, сделать снимок еще раз.\n", 
        "\n", 
        "Для очень сложных декодирования QR-код может не ", 
        "Устройства с плохой камерой.\n", 
        "\n", 
        "Поддерживаемые типы сообщений / действия:\n", 
        "- Текст \n", 
        "- Номер телефона / сделать телефонный звонок, сохранить контакты \n", 
        "- SMS / сделать телефонный звонок\n", 
        "- URL / открытые веб-страницы\n", 
        "- VCard / сохранить контакты\n", 
        "\n", 
        "Советы \n", 
        "1. Снимайте с наиболее выгодном свете.\n", 
        "2. Сканирование комплекс QR на мониторе увеличить фото ", 
        "для того, чтобы получить более подробную информацию в окно камеры.\n", 
        "3. Сенсорного устройства. Вы можете прикоснуться к центру экрана ", 
        "чтобы сделать снимок.\n", 
        "\n", 
        "В случае возникновения вопросов и новых идей, пишите по адресу:\n", 
        "support@scanner-app.example"};

    
    /**
     * Has 11 entries, ids 0 to 10, ending with the main-menu title; getText takes every higher id
     * from the English table instead.
     */
    private static String[] vietnameseTexts = {"", 
        "(C) 2011 ", 
        " wstawic opis", 
        "ver. ", 
        "Thoát", 
        "Chọn", 
        "OK", 
        "Lưu", 
        "Trở lại", 
        "Bắt đầu", 
        "Menu chính"};
    
    /**
     * Holds a single entry, so only id 0 resolves here; getText reads this table when
     * Language.current is 7.
     */
    private static String[] extraTexts = {""};
    
    /**
     * Zero-length table that getText reads when Language.current is 4.
     */
    private static String[] placeholderTexts = new String[0];
    
    /**
     * Zero-length table that getText reads when Language.current is 5.
     */
    private static String[] emptyTexts = new String[0];
    
    /**
     * Zero-length table that getText reads when Language.current is 3.
     */
    private static String[] blankTexts = new String[0];
    
    /**
     * Holds only the closing contact lines for Portuguese help: a blank line, the invitation to
     * write in, and the address. The middle fragment ends in a space rather than "\n", so when
     * joined the address stays on the same line.
     */
    public static String[] contactHelpPortuguese =  {"\n", 
        "Em caso de dúvidas e novas idéias escreva para o endereço: ", 
        "support@scanner-app.example"};
    
    /**
     * Italian closing contact lines with the same three-part shape; here the invitation ends in
     * "\n", which puts the address on its own line.
     */
    public static String[] contactHelpItalian =  {"\n", 
        "In caso di domande e nuove idee scrivere all'indirizzo:\n",
        "support@scanner-app.example"};
    
    /**
     * Polish closing contact lines, also three parts, with a newline before the address.
     */
    public static String[] contactHelpPolish =  {"\n", 
        "Błędy i pomysły na rozwój aplikacji prosimy zgłaszać na adres:\n",
        "support@scanner-app.example"};
    
    
    /**
     * A single empty fragment, so joining this array yields the empty string.
     */
    public static String[] blankHelpTexts = {""};
    
    /**
     * Returns a phrase in a selected system language. 
     *
     */
    
    public static String getText(int id) {
        // Starts as the empty string, so a Language.current value outside 0 to 7 matches no case
        // and the method returns "".
        String ltext = "";
        
        // The value Language.current holds at the moment of the call decides the table, so a
        // string fetched earlier keeps its old language if that value changes later.
        switch (Language.current) {
            // Precondition for every case: id must lie within the chosen table's bounds. Nothing
            // here checks it, so an out-of-range id raises ArrayIndexOutOfBoundsException in the
            // caller.
            case 0:
                // English is the reference table. Its ids run from 0 up to the phone-book access
                // message, and the Vietnamese case falls back to it.
                ltext = englishTexts[id]; 
                break;
            case 1:
                ltext = germanTexts[id]; 
                break;
            case 2:
                ltext = russianTexts[id]; 
                break;
            case 3:
                ltext = blankTexts[id]; 
                break;
            case 4:
                ltext = placeholderTexts[id]; 
                break; 
            case 5:
                ltext = emptyTexts[id]; 
                break; 
            // Worked example: id 10 passes the length test (10 < 11) and returns "Menu chính". Id
            // 11 fails it (11 < 11 is false) and returns "Camera" from the English table.
            case 6:
                // the Vietnamese table is short: later ids come from the English one
                ltext = id < vietnameseTexts.length ? vietnameseTexts[id] : englishTexts[id]; 
                break; 
            case 7:
                // Only id 0 is within this one-entry table, and that entry is the empty string.
                ltext = extraTexts[id]; 
                break; 
        }    
        return ltext;
    }
    
    /**
     * Returns the image file name stored at the given index.
     *
     */
    
    public static String getImagePath(int id) {
        // The table has 23 slots, ids 0 to 22, and several of them hold "". For example, id 0
        // gives "splash240x320.jpg", id 4 gives "icon_camera.png" and id 15 gives
        // "splash128x160.jpg". As in getText, the id is not range-checked here.
        return imagePaths[id];
    }
    

    /**
     * Loads an image from the root of the application resources.
     *
     * @param resource file name of the image
     * @return the image, or null if it could not be read
     */
    
    public static Image loadImage(String resource) {
        // Stays null unless createImage returns normally, which gives the method its
        // null-on-failure result.
        Image image = null;
        try {
            // The leading "/" makes the name absolute, so it is looked up at the root of the
            // application's resources rather than relative to this class's package. For example,
            // getImagePath(4) passed here becomes "/icon_camera.png".
            image = Image.createImage("/" + resource);
        } catch (IOException e) {
            // A read failure is only printed, and the method still returns normally with null, so
            // callers must test the result before using it. Only IOException is caught here, so
            // any other exception from createImage propagates to the caller.
            e.printStackTrace();
        }
        return image;
    }

}
