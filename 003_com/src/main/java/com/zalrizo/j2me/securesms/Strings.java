/*
 * Holds the interface text of an SMS encryption app as parallel per-language string tables, plus
 * the file names of its bundled images, and loads those images. getText reads Config.language on
 * every call and indexes the matching table, falling back to English for indices past the end of
 * the shorter tables. Images load by two paths: getScreenImage picks a splash file by exact screen
 * size and loads it unchanged, while getImageByIndex and loadScaledImage ask the midlet for the
 * display size and switch to a "BIG" file name on larger screens. A missing or unreadable image
 * comes back as null rather than as an exception, so callers must check for null.
 */
package com.zalrizo.j2me.securesms;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * All members are static, so every caller shares one copy of the tables and of the two size fields
 * below.
 */
public final class Strings 
{
	/**
	 * Holds the display width read by the most recent loadScaledImage call. It stays 0 until that
	 * method first runs and is overwritten on each call.
	 */
	private static int screenWidth = 0;
	/**
	 * Holds the display height from the most recent loadScaledImage call, 0 before the first call,
	 * like screenWidth.
	 */
	private static int screenHeight = 0;
	// do not modify the order of this array - entries are looked up by index
	private static String [] imageFileNames = {
		"splash240x320.jpg", 
		"icon_newmsg.png", 
		"icon_newMsgArrived.png",
		"icon_inbox.png",
		"icon_outbox.png",
		"icon_settings.png",
		"icon_help.png",
		"icon_about.png",
		"btn_read.png",
		"btn_back.png",
		"icon_globe.png",
		"icon_closedMsg.png",
		"icon_openedMsg.png",
		"icon_message.png",
		"icon_draftsbox.png",
		"",
		"splash320x240.jpg", 
		"splash360x640.jpg", 
		"splash640x360.jpg", 
		"splash640x480.jpg",
		"",
		"",
		"",
		""
	};
	
	// do not modify the order of this array - all language tables share the same indices
	private static String [] englishStrings = {
		"",									 	/*0*/
		"(C) 2012 ",							/*1*/
		"It is solution to keep safe your confidential data sent by SMS.",				/*2*/
		"ver. ",
		"Exit",
		"Select",
		"OK",
		"Save",
		"Back",
		"Start",
		"Main menu",
		"Create message",
		"Settings",
		"Main menu",
		"About",
		"Help",
		"Info",
		"Warning",
		"Error",
		"Home page",
		"Inbox",															/*20*/
		"Outbox",
		"Drafts",
		"Please allow the application to use Messages service otherwise it will not work",							/*23*/
		"SMS body decoding error!",
		"New SMS background color",												/*25*/
		"gray",
		"white",
		"pink",
		"blue",
		"green",
		"yellow",
		"",
		"Menu",																	/*33*/
		"Ads",																		/*34*/
		"Choose language",																	/*35*/
		"english",																	/*36*/
		"deutsch",																		/*37*/
		"português",																		/*38*/
		"việt",																/*39*/
		"русский",																									/*40*/
		"italiano",																/*41*/
		"polski",	
		"",
		"Full version (no ads)",		//44
		"You have a message",			//45
		"Decryption failed!",  			//46
		"Enable PIN code",				//47
		"Enter PIN code (5 digits)",	//48
		"Enter secure key (8-16 characters)", //49
		"Your secure key is too short!",      //50
		"PIN code too short!",											/*51*/
		"Reply",
		"Delete",
		"Edit",
		"Call",
		"Backup by E-mail",
		"Details",
		"Delete All",
		"Send",
		"Save as draft",									
		"cmd",																																					/*61*/
		"Enter message",
		"Recently used numbers",
		"Enter phone number - should begin with a country prefix, eg +49 or 0049 for Germany",    /*64*/
		"Your message",
		"Message is empty!",												/*66*/
		"Missing or incorrect phone number!",						//67
		"Edit message",
		"Message details",											/*69*/
		"Recipient",								
		"Sender",									
		"Received",										
		"Length",									
		"Created",									
		"Sent",											
		"unknown",							//76
		"No messages",														/*77*/
		"Backup from your SecureSMS: ",
		"E-mail view",
		"Backup by email",
		"only this message",
		"all messages",
		"Enter email",
		"Sending email ...",	
		"Email sent successfully!",
		"Email not sent. Error occurred ",
		"Email address is invalid!",	
		"You have ",													/*88*/
		" new messages",
		"Cannot read received message! Are you sure that both parties use identical secure key?",
		"Was unable to send the message! ",									/*91*/
		"Security",
		"PIN code request",
		"Define time for auto-lock",
 		"After 3 minutes",													/*95*/
 		"After 5 minutes",
 		"After 10 minutes",
 		"Use at start apk.",
 		"Use auto-lock",   
 		"Enter PIN",														/*100*/
 		"Lock now",
 		"To unlock must enter PIN code",
 		"At first must define PIN code (6 digits)",
 		"Press the button if you want to lock the application now",
		"",																	/*105*/
		"",																	/*106*/
		"Security",															/*107*/
		"Enter unlock PIN code",
		"Wrong PIN code!",
		" unlock attempts failed! Try again later.",			/*110*/
	};
	
	/**
	 * Follows the English index layout entry for entry. getText reads this table with no length
	 * check, so every index asked for while German is selected must exist here.
	 */
	private static String [] germanStrings = {
		"",									 	/*0*/
		"(C) 2012 ",							/*1*/
		"Es ist Lösung für sicheres Ihre vertraulichen Daten per SMS zu halten.",				/*2*/
		"ver. ",
		"Beenden",
		"Wählen",
		"OK",
		"Schreiben",
		"Zurück",
		"Start",
		"Hauptmenü",
		"Mitteil. verfassen",
		"Einstellungen",
		"Hauptmenü",
		"Über",
		"Hilfe",
		"Info",
		"Warnung",
		"Fehler",
		"Homepage",
		"Eingang",															/*20*/
		"Ausgang",
		"Entwürfe",
		"Bitte erlauben Sie die Mitteilung von Mitteilung-Dienst anderweitig zu nutzen wird es nicht funktionieren",							/*23*/
		"SMS Daten Decodierungsfehler!",
		"Neue SMS Hintergrundfarbe",												/*25*/
		"grau",
		"weiß",
		"rosa",
		"blau",
		"grün",
		"gelb",
		"",
		"Menü",																	/*33*/
		"Werb.",																		/*34*/
		"Wählen Sie eine Sprache",																	/*35*/
		"english",																	/*36*/
		"deutsch",																		/*37*/
		"português",																		/*38*/
		"việt",																/*39*/
		"русский",																									/*40*/
		"italiano",																/*41*/
		"polski",	
		"",
		"Vollversion (keine Werbung)",		//44
		"Sie haben Mitteilung",			//45
		"Entschlüsselung fehlgeschlagen!",  			//46
		"Aktivieren der PIN-Code",				//47
		"Geben Sie den PIN-Code (5 Ziffern)",	//48
		"Geben Sie einen sicheren Schlüsselaustausch (8-16 Zeichen)", //49
		"Ihr sicherer Schlüssel ist zu kurz!",      //50
		"PIN-Code zu kurz!",											/*51*/
		"Antworten",
		"Löschen",
		"Bearbeiten",
		"Anrufen",
		"Backup per E-mail",
		"Mitteilungsdetails",
		"Löschen alle",
		"Senden Mitteilung",
		"Schreiben als Entwurf",									
		"cmd",																																					/*61*/
		"Geben Mitteilung",					
		"Zuletzt verwendete Telefonnummern",				
		"Geben Sie die Telefonnummer - sollte mit einer Vorwahl, zB +49 oder 0049 für Deutschland beginnen",    /*64*/		
		"Ihre Mitteilung",																										/*65*/
		"Mitteilung ist leer!",																									/*66*/
		"Fehlende oder falsche Telefonnummer!",					/*67*/		
		"Bearbeiten Mitteilung",																								/*68*/
		"Mitteilungsdetails",																									/*69*/
		"Empfänger",								
		"Sender",									
		"Empfangen",										
		"Länge",									
		"Erstellt",									
		"Absender",											
		"unbekannt",							//76
		"Keine Mitteilungen",														/*77*/
		"Backup von Ihrem SecureSMS: ",
		"E-Mail-Ansicht",
		"Backup per E-Mail",
		"nur diese Mitteilungen",
		"alle Mitteilungen",
		"Geben Sie die E-Mail",
		"Sending e-mail ...",	
		"Email wurde erfolgreich versendet!",
		"E-Mail nicht gesendet. Fehler aufgetreten ",
		"E-Mail-Adresse ist ungültig!",	
		"Sie haben ",													/*88*/
		" Mitteilungen",																		/*89*/
		"Kann nicht lesen empfangene Nachricht! Sind Sie sicher, dass beide Parteien identisch sicheren Schlüssel verwenden?",
		"War nicht in der Lage, um die Nachricht zu senden!",									/*91*/ 
		"Sicherheit",
		"PIN-Code-Abfrage",
		"Definieren Sie Zeit für Auto-Lock",
 		"Nach 3 Minuten",													/*95*/
 		"Nach 5 Minuten",
 		"Nach 10 Minuten",
 		"Verwenden beim Start Programm",
 		"Verwenden die Auto-Sperre",   
 		"Geben Sie bitte PIN",											/*100*/
 		"Jetzt sperren",
 		"Zum Entsperren müssen PIN-Code geben",
 		"Auf den ersten müssen definieren PIN-Code (6 Ziffern)",
 		"Drück die Taste, wenn Sie das Programm sofort sperren wollen ",
 		"",																/*105*/
 		"",																/*106*/
 		"Sicherheit",													/*107*/
 		"Geben Sie bitte entsperren PIN-Code",
 		"Falscher PIN-Code!",
 		" Entriegeln Versuche fehlgeschlagen! Versuchen Sie es später erneut.",
	};
	
	/**
	 * Holds only index 0. getText with language 7 gives the English text for any other index.
	 */
	private static String [] blankStrings = {
		"",									 	/*0*/
	};
		
	/**
	 * Ends at index 44. Indices 11 and 20 to 24 hold empty strings, and getText returns those
	 * empty strings as they are, because it only falls back to English for indices at or past the
	 * end of the table.
	 */
	private static String [] portugueseStrings = {
		"",									 	/*0*/
		"(C) 2011 ",							/*1*/
		"A aplicação permite medir o comprimento das coisas.",				/*2*/
		"ver ",
		"Saída",
		"Selecionar",
		"OK",
		"Salvar",
		"Voltar",
		"Iniciar",
		"Menu principal",
		"",
		"Configurações",
		"Menu principal",
		"Sobre o programa",
		"Ajuda",
		"Info",
		"Aviso",
		"Erro",
		"Home page",
		"",															/*20*/
		"",
		"",
		"",							/*23*/
		"",
		"NEW SMS Cor de fundo",												/*25*/
		"negro",
		"branco",
		"rosa",
		"azul",
		"verde",
		"amarelo",
		"",
		"Menu",																	/*33*/
		"Anún.",																		/*34*/
		"Escolha o idioma",																	/*35*/
		"english",																	/*36*/
		"deutsch",																		/*37*/
		"português",																		/*38*/
		"việt",																/*39*/
		"русский",																									/*40*/
		"italiano",																/*41*/
		"polski",	
		"",
		"Versão completa (sem anúncios)",		//44	
	};
	
	/**
	 * Ends at index 44, like the Portuguese table. Any index above 44 gives the English text while
	 * this language is selected.
	 */
	private static String [] italianStrings = {
		"",										 	/*0*/
		"(C) 2011 ",							/*1*/
		"L'applicazione permette di misurare la lunghezza delle cose.",				/*2*/
		"ver. ",
		"Uscita",
		"Selezionare",
		"OK",
		"Scrivere",
		"Ritorno",
		"Inizio",
		"Menu principale",
		"",
		"Configurazione",
		"Menu principale",
		"Sul programma",
		"Aiutare",
		"Info",
		"Avvertimento",
		"Errore",
		"Home page",
		"Millimetro [mm]",															/*20*/
		"",
		"",
		"",							/*23*/
		"",
		"NEW SMS colore di sfondo",												/*25*/
		"nero",
		"bianco",
		"acciaio blu",
		"blu",
		"verde",
		"giallo",
		"",
		"Menu",																	/*33*/
		"Ads",																		/*34*/
		"Scegli la lingua",																	/*35*/
		"english",																	/*36*/
		"deutsch",																		/*37*/
		"português",																		/*38*/
		"việt",																/*39*/
		"русский",																									/*40*/
		"italiano",																/*41*/
		"polski",	
		"",
		"Versione completa (senza pubblicità)",		//44
	};
		
	/**
	 * Ends at index 44, like Portuguese. Index 43 holds a text of its own where the other tables
	 * hold an empty string, and indices 20 to 24 are empty and are returned empty rather than as
	 * English.
	 */
	private static String [] polishStrings = {
		"",									 	/*0*/
		"(C) 2011 ",							/*1*/
		"Aplikacja do wykonywania pomiarów długości.",				/*2*/
		"ver. ",
		"Wyjście",
		"Wybierz",
		"OK",
		"Zapisz",
		"Powrót",
		"Start",
		"Menu główne",
		"",
		"Ustawienia",
		"Menu główne",
		"O programie",
		"Pomoc",
		"Informacje",
		"Uwaga",
		"Błąd",
		"Strona domowa",
		"",															/*20*/
		"",
		"",
		"",							/*23*/
		"",
		"Kolor tła dla nowej wiadomości",												/*25*/
		"czarny",
		"biały",
		"różowy",
		"niebieski",
		"zielony",
		"żółty",
		"",
		"Menu",																	/*33*/
		"Reklama",																		/*34*/
		"Wybierz język",																	/*35*/
		"english",																	/*36*/
		"deutsch",																		/*37*/
		"português",																		/*38*/
		"việt",																/*39*/
		"русский",																									/*40*/
		"italiano",																/*41*/
		"polski",	
		"Pokazuj komendę 'Wyjście' na linijce",
		"Pełna wersja (brak reklam)",		//44
	};	
	
	/**
	 * Follows the English index layout, read without a length check like German. Indices 88 and 89
	 * sit on one source line, and both still count as separate elements.
	 */
	private static String [] russianStrings = {
		"",									 	/*0*/
		"(C) 2012 ",							/*1*/
		"Это решение хранить в тайне конфиденциальную ваши данные, отправленные SMS.",				/*2*/
		"ver. ",
		"выход",
		"выбирать",
		"ok",
		"запись",
		"назад",
		"начало",
		"Главное меню",
		"Создать сообщение",
		"настройки",
		"Главное меню",
		"О программе",
		"помощь",
		"информация",
		"предупреждение",
		"ошибка",
		"Главная страница",
		"входящие",															/*20*/
		"исходящие",
		"шашки",
		"Пожалуйста, позвольте приложению использовать Сообщения службы в противном случае она не будет работать",							/*23*/
		"SMS тела ошибки декодирования!",
		"Новое SMS цвет фона",												/*25*/
		"серый",
		"белый",
		"розовый",
		"синий",
		"зеленый",
		"желтый",
		"",
		"меню",																	/*33*/
		"Ads",																		/*34*/
		"Выберите язык",																	/*35*/
		"english",																	/*36*/
		"deutsch",																		/*37*/
		"português",																		/*38*/
		"việt",																/*39*/
		"русский",																									/*40*/
		"italiano",																/*41*/
		"polski",	
		"",
		"Полная версия (без рекламы)",		//44
		"У вас есть сообщение",		//45
		"Расшифровка не удалась!",  			//46
		"Включить PIN-код",				//47
		"Введите PIN-код (5 цифр)",	//48
		"Введите секретный ключ (8-16 символов)", //49
		"Ваш безопасный ключ слишком короткий!",      //50
		"PIN-код слишком короткая!",											/*51*/
		"Oтвет",
		"Yдалять",
		"Pедактировать",
		"Bызов",
		"копию по Email",
		"детали",
		"Удалить все",
		"Послать",
		"Сохранить как черновик",									
		"cmd",																																					/*61*/
		"Введите сообщение",					
		"Недавно используемых номеров",				
		"Введите номер телефона - должен начинаться с кода страны, например, +49 или 0049 для Германии",    /*64*/	
		"Ваше сообщение",																										/*65*/
		"Сообщение пуст!",																									/*66*/	
		"Отсутствует или неверный номер телефона!",					/*67*/	
		"Редактировать сообщение",																								/*68*/
		"Cведения о сообщении",																									/*69*/
		"получатель",								
		"отправитель",									
		"полученный",										
		"длина",									
		"созданный",									
		"посланный",											
		"неизвестный",							//76
		"Нет сообщений",														/*77*/
		"Резервное копирование с Вашего SecureSMS: ",
		"Email вид",
		"Резервное копирование по Email",
		"только это сообщение",
		"все сообщения",
		"Введите адрес Email",
		"Отправка Email ...",	
		"Email успешно отправлено!",
		"Email не отправляется. Ошибка ",
		"Адрес электронной почты неверно!",	
		"Y вас есть ", " сообщений",													/*88*/
		"Невозможно прочитать полученное сообщение! Вы уверены, что обе стороны используют одинаковый ключ безопасности?",
		"Был не в состоянии отправить сообщение! ",									/*91*/
		"Безопасность",
		"PIN-код запроса",
		"Определите время для авто-блокировка",
 		"Через 3 минуты",													/*95*/
 		"Через 5 минут",
 		"Через 10 минут",
 		"Использовать при запуске PIN",
 		"Использование автоматической блокировки",   
 		"Введите PIN",											/*100*/
 		"Lock сейчас",
 		"Для разблокировки необходимо ввести PIN-код",
 		"Сначала следует определить PIN-код (6 цифр)",
 		"Нажмите на кнопку, если вы хотите заблокировать приложение прямо сейчас",
 		"",																/*105*/
 		"",																/*106*/
 		"Безопасность",													/*107*/
 		"Введите PIN-код разблокировки",
 		"Неверный код PIN!",
 		" разблокировать попытки не увенчались успехом! Попробуйте еще \u200b\u200bраз позже.",
	};
		
	/**
	 * Holds only indices 0 to 10, so most menu and message lookups give the English text while
	 * the language is 6.
	 */
	private static String [] vietnameseStrings = {
		"",									 	/*0*/
		"(C) 2011 ",							/*1*/
		" wstawic opis",				/*2*/
		"ver. ",
		"Thoát",
		"Chọn",
		"OK",
		"Lưu",
		"Trở lại",
		"Bắt đầu",
		"Menu chính",
	};
	

	/**
	 * No lookup method here covers help text; other code reads these public fragments directly.
	 * Each element is one piece of running text, and headings and paragraph breaks come from
	 * elements that end in, or consist of, a newline.
	 */
	public static String [] englishHelpText = {
		"Permissions\n",
		"Application needs to confirm permissions for SMS connection and ",
		"auto-start aplication for incoming SMS. To avoid the constant questions ",
		"about the permits go through the application settings in your phone, and set 'Always allowed'. \n",
		"\n",
		"Secret key\n",
		"The application sends encrypted SMS. Make sure your and recipient ",
		"have the same secret key which is set in Settings view. The secret ",
		"key must contains at least 8 characters but can be longer - up to 16. ",
		"At start there is default secret key int the Settings - it is ",
		"recommended to change it and pass the key to person(s) you will talk by short messages.\n",
		"\n",
		"Typing phone number\n",
		"Wenn Sie eine neue Nachricht schicken sicherstellen, dass Sie eingegeben richtige Telefonnummer. ",
		"It should begin with international prefix '00' or '+' then you country ",
		"prefix and at last you local number - eg. 0049555444333, means: 00 international ",
		"prefix, 49 prefix for Germany, 555444333 local number. ",
		"\n", 
		"PIN code\n",
		"You can deny access to applications by third parties. Set the PIN code in Settings view. It must consist of 5 digits. \n",
		"\n",	
		"In case of questions and new ideas write to the address:\n",
		"support@help.example\n",
	};	
	
	/**
	 * Has the same number and order of fragments as the English help, so a section at a given
	 * position means the same thing in both.
	 */
	public static String [] germanHelpText = {
		"Berechtigungen \n",
		"Das Programm muss Berechtigungen für SMS-Verbindung bestätigen und ",
		"Auto-Start-Programm für eingehende SMS. Um den ständigen Fragen zu vermeiden ",
		"über die Genehmigungen durch die Anwendung Einstellungen im Telefon zu gehen, und stellen Sie 'Immer erlaubt' \n",
		"\n",
		"Geheimer Schlüssel \n",
		"Die Anwendung sendet verschlüsselte SMS. Vergewissern Sie sich, und der Empfänger ",
		"haben den gleichen geheimen Schlüssel, die in Ansicht Einstellungen gesetzt ist. Das Geheimnis ",
		"Schlüssel muss enthält mindestens 8 Zeichen, sondern kann auch länger sein - bis zu 16. ",
		"Beim Start gibt es standardmäßig geheimen Schlüssel int Einstellungen - es ist ",
		"empfohlen, es zu ändern und geben den Schlüssel zur Person(en) werden Sie von Kurznachrichten zu sprechen. \n",
		"\n",
		"Typing Telefonnummer \n",
		"Wenn Sie eine neue Mitteilung zu senden stellen Sie sicher, Typ richtige Telefonnummer. ",
		"Es sollte mit internationaler Vorwahl '00 'oder' + ', dann Land zu beginnen ",
		"Präfix und Sie endlich lokale Nummer - zB 0049555444333, bedeutet:.: 00 international ",
		"prefix, 49 Vorwahl für Deutschland, 555444333 lokale Nummer.\n",
		"\n", 
		"PIN code \n",
		"Sie können den Zugriff auf Anwendungen durch Dritte. Stellen Sie den PIN-Code in den Einstellungen zu sehen. Es muss aus 5 Ziffern bestehen. \n",
		"\n",
		"Im Falle von Fragen und neuen Ideen an die Adresse schreiben:\n",
		"support@help.example\n",
	};	
	
	
	/**
	 * Holds only the three closing fragments: a newline, the contact sentence and the address
	 * line, without the sections found in the English help.
	 */
	public static String [] portugueseHelpText = {
		"\n",
		"Em caso de dúvidas e novas idéias escreva para o endereço: ",
		"support@help.example\n",
	};
	/**
	 * Holds only the closing fragments, like the Portuguese help.
	 */
	public static String [] italianHelpText = {
		"\n",
		"In caso di domande e nuove idee scrivere all'indirizzo: \n",
		"support@help.example\n",
	};
	/**
	 * Holds only the closing fragments, like the Portuguese help.
	 */
	public static String [] polishHelpText = {		
    	"\n", 
    	"Błędy i pomysły na rozwój aplikacji prosimy zgłaszać na adres: ",
    	"support@help.example\n",
	};
	/**
	 * Has the same fragment count and section order as the English help.
	 */
	public static String [] russianHelpText = {
		"Разрешения\n",
	 	"Применение необходимо подтвердить разрешение на подключение SMS-и ",
	 	"автоматического запуска приложений для входящих SMS-сообщений. Чтобы избежать постоянного вопросы ",
	 	"o разрешения пройти через настройки приложения в телефоне, и установить 'Разрешено'. \n",
	 	"\n",
	 	"Секретный ключ\n",
	 	"Приложение отправляет зашифрованные SMS-сообщения. Убедитесь, что ваш и получателя ",
	 	"имеют тот же секретный ключ, который устанавливается с учетом параметров. тайна ",
	 	"Ключ должен содержит не менее 8 символов, но может быть дольше -. до 16. ",
	 	"При старте есть по умолчанию секретный ключ Int Настройки - есть ",
	 	"рекомендуется изменить его и передать ключ к лицу (а) вы будете говорить короткими сообщениями. \n",
	 	"\n",
	 	"При вводе номера телефона \n",
	 	"Wenn Sie Eine Neue Nachricht schicken sicherstellen, Дасс Sie eingegeben richtige Telefonnummer. ",
	 	"Это должно начинаться с префикса международной '00 'или' + ', то вы страны ",
	 	"префикс и, наконец, вы местный номер - 0049555444333, например, означает:. 00 международных ",
	 	"префикс, 49 префиксов для Германии, 555444333 местный номер.\n",
	 	"\n", 
	 	"PIN-код\n",
	 	"Вы можете запретить доступ к приложениям третьих лиц. Установите PIN-кода с учетом параметров. Она должна состоять из 5 цифр. \n",
	 	"\n",	
	 	"В случае возникновения вопросов и новых идей, пишите по адресу: \n",
	 	"support@help.example \n"
	};
	
	public static String [] placeholderStrings = {
	 ""
	};
	
	
	/**
	 * Returns message i in the language chosen by Config.language: 0 English, 1 German, 2 Russian,
	 * 3 Polish, 4 Portuguese, 5 Italian, 6 Vietnamese, 7 blank. This order differs from the order
	 * of language names at indices 36 to 42. The tables differ in length; an index past the end of
	 * the Polish, Portuguese, Italian, Vietnamese or blank table gives the English text. For
	 * example, getText(45) gives the English text for Polish.
	 */
	public static String getText(int i)
	{
		// A language outside 0 to 7 matches no case, so the result stays the empty string.
		String x = "";
		// Config.language is read fresh on each call, so changing it takes effect on the next
		// lookup without any reset here.
		switch (Config.language) 
		{
			// English, German and Russian are indexed directly with no length check: i must lie
			// within the table, or an ArrayIndexOutOfBoundsException is thrown.
			case 0:
				x = englishStrings[i];
				break;
				
			case 1:
				x = germanStrings[i];
				break;
				
			case 2:
				x = russianStrings[i];
				break;
				
			case 3:
				// The fallback covers only i at or past the end of the table. A negative i passes
				// the comparison and then throws on polishStrings, and any fallback index must
				// also exist in englishStrings.
				x = i < polishStrings.length ? polishStrings[i] : englishStrings[i];
				break;
				
			case 4:
				// Example: with language 4, getText(20) returns the empty string stored here, not
				// "Inbox", while getText(45) fails the length test of 45 and returns "You have a
				// message".
				x = i < portugueseStrings.length ? portugueseStrings[i] : englishStrings[i];
				break;
				
			case 5:
				x = i < italianStrings.length ? italianStrings[i] : englishStrings[i];
				break;
				
			case 6:
				// Example: the Vietnamese table has 11 entries, so getText(10) gives "Menu chính"
				// and getText(11) fails the test and returns the English "Create message".
				x = i < vietnameseStrings.length ? vietnameseStrings[i] : englishStrings[i];
				break;
				
			case 7:
				// The blank table has length 1, so index 0 gives the empty string and every higher
				// index gives the English text.
				x = i < blankStrings.length ? blankStrings[i] : englishStrings[i];
				break;	
		}
		return x;	
	}
		
	/**
	 * Returns the bare name with no "/" prefix and no BIG renaming; i must be within 0 to 23.
	 * Entries 15 and 20 to 23 are empty.
	 */
	public static String getImageFileName(int i)
	{
		return imageFileNames[i];	
	}

	/**
	 * Only five exact resolutions are recognised. Any other size, for example 480x800, keeps index
	 * 0 and gets splash240x320.jpg, and a swapped pair counts only where listed, so 360x640 and
	 * 640x360 are both covered but 480x640 is not.
	 */
	public static Image getScreenImage(int width, int height)
	{
		// pick the splash image matching the screen size, default is 240x320
		int index = 0;
		if(width == 240 && height == 320)
			index = 0;
		else if(width == 320 && height == 240)
			index = 16;
		else if(width == 360 && height == 640)
			index = 17;
		else if(width == 640 && height == 360)
			index = 18;
		else if(width == 640 && height == 480)
			index = 19;
		
		// Goes through loadImageResource and not loadScaledImage, so no BIG name is built; the
		// resolution already decides the splash file, and a failure yields null.
		return loadImageResource(index);
	}
	
	/**
	 * Loads the file at table position i. Unlike loadImageFile, it catches every Exception, so an
	 * index outside the table also ends in null rather than an error.
	 */
	private static Image loadImageResource(int i)
	{
		Image im = null;
		try
		{
			// The leading "/" makes MIDP Image.createImage resolve the name from the root of the
			// application's resources instead of relative to this class's package.
			im = Image.createImage("/"+imageFileNames[i]);
		}
		catch (Exception e) 
		{
			// missing resource: return null
		}
		return im;
	}
	
	/**
	 * Loads a file by name from the resource root, the same way loadImageResource does. It catches
	 * only IOException, prints the stack trace and returns null; other exceptions propagate to the
	 * caller.
	 */
	private static Image loadImageFile(String filename)
	{
		Image im = null;
		try
		{
			im = Image.createImage("/"+filename);
		}
		catch (IOException e) 
		{
			e.printStackTrace();		
		}
		return im;
	}
	
	/**
	 * Reads the display size from the midlet singleton, so that instance must exist before this is
	 * called. The method then asks for either the given file or its BIG variant.
	 */
	public static Image loadScaledImage(String filename)
	{	
		// Overwrites the shared size fields on every call, so they always reflect the display seen
		// by the latest load.
		screenWidth = SecureSMSMidlet.getInstance().getDisplayWidth();
    	screenHeight = SecureSMSMidlet.getInstance().getDisplayHeight();
    	// Uses the smaller side so that orientation does not matter. Example: 360x640 gives 360
    	// and switches to BIG, while 240x320 and 320x240 both give 240, which is not above 240, so
    	// the given name is kept.
    	int minimalSize = Math.min(screenWidth, screenHeight);	

    	// larger screens use the "BIG" variant of the image file
    	if(minimalSize > 240){
			String name = Utils.stripExtension(filename);
			String extension = Utils.getFileExtension(filename);
			// Rebuilds the name as the part Utils.stripExtension returns, then "BIG", a dot and
			// the part Utils.getFileExtension returns. A BIG resource under that name must exist,
			// or loadImageFile returns null.
			filename = new StringBuffer().append(name).append("BIG").append(".").append(extension).toString();
    	}
		return loadImageFile(filename);
	}

	/**
	 * Maps a table position to its file and passes it through loadScaledImage, so unlike
	 * getScreenImage, icons get the BIG switch on larger screens. index must be within 0 to 23, or
	 * the array access throws.
	 */
	public static Image getImageByIndex(int index)
	{
		String filename = imageFileNames[index];
		return loadScaledImage(filename);
	}
}
