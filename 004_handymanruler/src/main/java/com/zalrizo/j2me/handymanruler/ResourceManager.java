/*
 * Supplies the ruler app's localized interface text, its image file names and its image loading,
 * all through static members. getLocalizedText reads the shared RulerSettings.language value on
 * every call to pick one of the per-language string tables. It then returns the entry at the given
 * message number, which names the same message in every full table. Images are identified by their
 * position in imageFiles. getSplashImage turns an exact screen size into one of those positions
 * and loads the file from the root of the application's resources, giving null instead of throwing
 * when loading fails.
 */
package com.zalrizo.j2me.handymanruler;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Every table here is a parallel array whose position is the identifier, so inserting or removing
 * an entry shifts every later id and must be done in all tables at once.
 */
public final class ResourceManager {

	// a table containing names of image files and their indexes
	private static String[] imageFiles = {
		"splash240x320.jpg",      // 0 - splash screen
		"",                       // 1
		"glob.png",               // 2 - globe icon
		"",                       // 3
		"icon_ruler.png",         // 4
		"icon_settings.png",      // 5
		"icon_help.png",          // 6
		"icon_about.png",         // 7
		"",                       // 8
		"icon_fullvers.png",      // 9
		"icon_globe.png",         // 10
		"",                       // 11
		"",                       // 12
		"",                       // 13
		"",                       // 14
		"",                       // 15
		"splash320x240.jpg",      // 16
		"splash360x640.jpg",      // 17
		"splash640x360.jpg",      // 18
		"splash640x480.jpg",      // 19
		"",                       // 20
		"",                       // 21
		"",                       // 22
	};


	// english message strings
	private static String[] stringsEn = {

		/* 00 */ "",
		/* 01 */ "(C) 2011 ",
		/* 02 */ "The application allows to measure length of things.",
		/* 03 */ "ver. ",
		/* 04 */ "Exit",
		/* 05 */ "Select",
		/* 06 */ "OK",
		/* 07 */ "Save",
		/* 08 */ "Back",
		/* 09 */ "Start",
		/* 10 */ "Main menu",
		/* 11 */ "Ruler",
		/* 12 */ "Settings",
		/* 13 */ "Main menu",
		/* 14 */ "About",
		/* 15 */ "Help",
		/* 16 */ "Info",
		/* 17 */ "Warning",
		/* 18 */ "Error",
		/* 19 */ "Home page",
		/* 20 */ "Millimeter [mm]",
		/* 21 */ "Inch [in]",
		/* 22 */ "Length units",
		/* 23 */ "Enter a real screen's width. Measure the longest edge of the screen of your phone in milimeters",
		/* 24 */ "Text color",
		/* 25 */ "Background color",
		/* 26 */ "black",
		/* 27 */ "white",
		/* 28 */ "steelblue",
		/* 29 */ "green",
		/* 30 */ "blue",
		/* 31 */ "yellow",
		/* 32 */ "Please select length unit and carefully set screen width your phone",
		/* 33 */ "Menu",
		/* 34 */ "Ads",
		/* 35 */ "Choose language",
		/* 36 */ "english",
		/* 37 */ "deutsch",
		/* 38 */ "português",
		/* 39 */ "vi\u1ec7t", // việt
		/* 40 */ "\u0440\u0443\u0441\u0441\u043a\u0438\u0439", // русский
		/* 41 */ "italiano",
		/* 42 */ "polski",
		/* 43 */ "Show 'Exit' on ruler",
		/* 44 */ "Full version (no ads)",

	};


	// german message strings
	private static String[] stringsDe = {

		/* 00 */  "",
		/* 01 */  "(C) 2011 ",
		/* 02 */  "Das Programm erlaubt die Länge der Dinge zu messen.",
		/* 03 */  "ver. ",
		/* 04 */  "Beenden",
		/* 05 */  "Wählen",
		/* 06 */  "OK",
		/* 07 */  "Schreiben",
		/* 08 */  "Zurück",
		/* 09 */  "Start",
		/* 10 */  "Hauptmenü",
		/* 11 */  "Lineal",
		/* 12 */  "Einstellungen",
		/* 13 */  "Hauptmenü",
		/* 14 */  "Über",
		/* 15 */  "Hilfe",
		/* 16 */  "Info",
		/* 17 */  "Warnung",
		/* 18 */  "Fehler",
		/* 19 */  "Homepage",
		/* 20 */  "Millimeter [mm]",
		/* 21 */  "Zoll [in]",
		/* 22 */  "Längeneinheiten",
		/* 23 */  "Geben Sie einen realen Bildschirm die Breite. Messen Sie die längste Kante des Bildschirms Ihres Telefons in Millimetern",
		/* 24 */  "Text Farbe",
		/* 25 */  "Hintergrundfarbe",
		/* 26 */  "schwarz",
		/* 27 */  "weiß",
		/* 28 */  "stahlblau",
		/* 29 */  "grün",
		/* 30 */  "blau",
		/* 31 */  "gelb",
		/* 32 */  "Bitte wählen Sie Längeneinheit und sorgfältig eingestellt Bildschirmbreite Ihr Handy",
		/* 33 */  "Menü",
		/* 34 */  "Werb.",
		/* 35 */  "Wählen Sie eine Sprache",
		/* 36 */  "english",
		/* 37 */  "deutsch",
		/* 38 */  "português",
		/* 39 */  "vi\u1ec7t", // việt
		/* 40 */  "\u0440\u0443\u0441\u0441\u043a\u0438\u0439", // русский
		/* 41 */  "italiano",
		/* 42 */  "polski",
		/* 43 */  "Zeigen 'Beenden' auf Lineal",
		/* 44 */  "Vollversion (keine Werbung)",

	};


	/**
	 * Table for language value 7; with a single entry, only index 0 is valid there, and it yields
	 * an empty string, while any other index throws ArrayIndexOutOfBoundsException.
	 */
	private static String[] defaultStrings = {
		"",
	};


	// portuguese message strings
	private static String[] stringsPt = {

		/* 00 */  "",
		/* 01 */  "(C) 2011 ",
		/* 02 */  "A aplicação permite medir o comprimento das coisas.",
		/* 03 */  "ver ",
		/* 04 */  "Saída",
		/* 05 */  "Selecionar",
		/* 06 */  "OK",
		/* 07 */  "Salvar",
		/* 08 */  "Voltar",
		/* 09 */  "Iniciar",
		/* 10 */  "Menu principal",
		/* 11 */  "Linha",
		/* 12 */  "Configurações",
		/* 13 */  "Menu principal",
		/* 14 */  "Sobre o programa",
		/* 15 */  "Ajuda",
		/* 16 */  "Info",
		/* 17 */  "Aviso",
		/* 18 */  "Erro",
		/* 19 */  "Home page",
		/* 20 */  "Milímetro [mm]",
		/* 21 */  "Polegada [in]",
		/* 22 */  "Unidades de comprimento",
		/* 23 */  "Digite a largura de uma tela real. Medir a borda mais longa da tela do seu telefone em milímetros",
		/* 24 */  "Cor do texto",
		/* 25 */  "Cor de fundo",
		/* 26 */  "negro",
		/* 27 */  "branco",
		/* 28 */  "azul aço",
		/* 29 */  "verde",
		/* 30 */  "azul",
		/* 31 */  "amarelo",
		/* 32 */  "Por favor seleccione unidade de comprimento e largura da tela cuidadosamente definir o telefone",
		/* 33 */  "Menu",
		/* 34 */  "Anún.",
		/* 35 */  "Escolha o idioma",
		/* 36 */  "english",
		/* 37 */  "deutsch",
		/* 38 */  "português",
		/* 39 */  "vi\u1ec7t", // việt
		/* 40 */  "\u0440\u0443\u0441\u0441\u043a\u0438\u0439", // русский
		/* 41 */  "italiano",
		/* 42 */  "polski",
		/* 43 */  "Show 'Sair' na Linha",
		/* 44 */  "Versão completa (sem anúncios)",

	};


	// italian message strings
	private static String[] stringsIt = {

		/* 00 */  "",
		/* 01 */  "(C) 2011 ",
		/* 02 */  "L'applicazione permette di misurare la lunghezza delle cose.",
		/* 03 */  "ver. ",
		/* 04 */  "Uscita",
		/* 05 */  "Selezionare",
		/* 06 */  "OK",
		/* 07 */  "Scrivere",
		/* 08 */  "Ritorno",
		/* 09 */  "Inizio",
		/* 10 */  "Menu principale",
		/* 11 */  "Righello",
		/* 12 */  "Configurazione",
		/* 13 */  "Menu principale",
		/* 14 */  "Sul programma",
		/* 15 */  "Aiutare",
		/* 16 */  "Info",
		/* 17 */  "Avvertimento",
		/* 18 */  "Errore",
		/* 19 */  "Home page",
		/* 20 */  "Millimetro [mm]",
		/* 21 */  "Pollice [in]",
		/* 22 */  "lunghezza unità",
		/* 23 */  "Inserisci larghezza di uno schermo reale. Misurare il bordo più lungo dello schermo del telefono in millimetri",
		/* 24 */  "Testo a colori",
		/* 25 */  "colore di sfondo",
		/* 26 */  "nero",
		/* 27 */  "bianco",
		/* 28 */  "acciaio blu",
		/* 29 */  "verde",
		/* 30 */  "blu",
		/* 31 */  "giallo",
		/* 32 */  "Si prega di selezionare l'unità di lunghezza e la larghezza dello schermo con attenzione impostare il telefono",
		/* 33 */  "Menu",
		/* 34 */  "Ads",
		/* 35 */  "Scegli la lingua",
		/* 36 */  "english",
		/* 37 */  "deutsch",
		/* 38 */  "português",
		/* 39 */  "vi\u1ec7t", // việt
		/* 40 */  "\u0440\u0443\u0441\u0441\u043a\u0438\u0439", // русский
		/* 41 */  "italiano",
		/* 42 */  "polski",
		/* 43 */  "Mostra 'Inizio' su Righello",
		/* 44 */  "Versione completa (senza pubblicità)",

	};


	// polish message strings
	private static String[] stringsPl = {

		/* 00 */  "",
		/* 01 */  "(C) 2011 ",
		/* 02 */  "Aplikacja do wykonywania pomiarów długości.",
		/* 03 */  "ver. ",
		/* 04 */  "Wyjście",
		/* 05 */  "Wybierz",
		/* 06 */  "OK",
		/* 07 */  "Zapisz",
		/* 08 */  "Powrót",
		/* 09 */  "Start",
		/* 10 */  "Menu główne",
		/* 11 */  "Linijka",
		/* 12 */  "Ustawienia",
		/* 13 */  "Menu główne",
		/* 14 */  "O programie",
		/* 15 */  "Pomoc",
		/* 16 */  "Informacje",
		/* 17 */  "Uwaga",
		/* 18 */  "Błąd",
		/* 19 */  "Strona domowa",
		/* 20 */  "Milimetr [mm]",
		/* 21 */  "Cal [in]",
		/* 22 */  "Jednostka długości",
		/* 23 */  "Wprowadż rzeczywistą długość ekranu telefonu w milimetrach. Zmierz najdłuższą krawędz.",
		/* 24 */  "Kolor tekstu",
		/* 25 */  "Kolor tła",
		/* 26 */  "czarny",
		/* 27 */  "biały",
		/* 28 */  "metalowy błękit",
		/* 29 */  "zielony",
		/* 30 */  "niebieski",
		/* 31 */  "żółty",
		/* 32 */  "Proszę wybierz jednostkę miary i dokładnie zmierz długośc ekranu",
		/* 33 */  "Menu",
		/* 34 */  "Rekl.",
		/* 35 */  "Wybierz język",
		/* 36 */  "english",
		/* 37 */  "deutsch",
		/* 38 */  "português",
		/* 39 */  "vi\u1ec7t", // việt
		/* 40 */  "\u0440\u0443\u0441\u0441\u043a\u0438\u0439", // русский
		/* 41 */  "italiano",
		/* 42 */  "polski",
		/* 43 */  "Pokazuj komendę 'Wyjście' na linijce",
		/* 44 */  "Pełna wersja (brak reklam)",

	};


	// russian message strings
	private static String[] stringsRu = {

		/* 00 */  "",
		/* 01 */  "(C) 2011 ",
		/* 02 */  "Приложение позволяет измерять длины вещей.",
		/* 03 */  "ver. ",
		/* 04 */  "выход",
		/* 05 */  "выбирать",
		/* 06 */  "ok",
		/* 07 */  "запись",
		/* 08 */  "назад",
		/* 09 */  "начало",
		/* 10 */  "Главное меню",
		/* 11 */  "правителя",
		/* 12 */  "настройки",
		/* 13 */  "Главное меню",
		/* 14 */  "О программе",
		/* 15 */  "помощь",
		/* 16 */  "информация",
		/* 17 */  "предупреждение",
		/* 18 */  "ошибка",
		/* 19 */  "Главная страница",
		/* 20 */  "миллиметр [mm]",
		/* 21 */  "дюйм [in]",
		/* 22 */  "Длина единиц",
		/* 23 */  "Введите ширину реального экрана. Мера длинный край экрана телефона в миллиметрах",
		/* 24 */  "цвет текста",
		/* 25 */  "цвет фона",
		/* 26 */  "черный",
		/* 27 */  "белый",
		/* 28 */  "стальной синий",
		/* 29 */  "зеленый",
		/* 30 */  "синий",
		/* 31 */  "желтый",
		/* 32 */  "Пожалуйста, выберите единицу длины и тщательно набор ширину экрана вашего телефона",
		/* 33 */  "меню",
		/* 34 */  "Ads",
		/* 35 */  "Выберите язык",
		/* 36 */  "english",
		/* 37 */  "deutsch",
		/* 38 */  "português",
		/* 39 */  "vi\u1ec7t", // việt
		/* 40 */  "\u0440\u0443\u0441\u0441\u043a\u0438\u0439", // русский
		/* 41 */  "italiano",
		/* 42 */  "polski",
		/* 43 */  "Показать 'Выход' на Правителя",
		/* 44 */  "Полная версия (без рекламы)",

	};


	// vietnam message strings
	private static String[] stringsVi = {

		/* 00 */  "",
		/* 01 */  "(C) 2011 ",
		/* 02 */  " wstawic opis",
		/* 03 */  "ver. ",
		/* 04 */  "Thoát",
		/* 05 */  "Chọn",
		/* 06 */  "OK",
		/* 07 */  "Lưu",
		/* 08 */  "Trở lại",
		/* 09 */  "Bắt đầu",
		/* 10 */  "Menu chính",

	};


	// help text lines for each language
	public static String[] helpEn = {
		"Before use the application please enter a real length of your phone screen. Carefully measure the longest edge of the screen. ",
		"You have to do this only once. ",
		"The application sets default value but it may be incorrect for your phone. ",
		"Allowed range for screen length is between 35.0 and 120.0 milimeters.",
		"\n",
		"\n",
		"Caution: \n",
		"Your phone's screen is quite fragile. Do not try to place heavy objects on it. This can damage or scratch the screen.\n",
		"\n",
		"In case of questions and new ideas write to the address:\n",
		"support@mail.example\n",
	};


	/**
	 * German help text with the same eleven entries in the same order as helpEn: four setup
	 * sentences ending with the 35.0 to 120.0 mm range, two newline entries, a caution heading and
	 * its text, a newline entry, and a contact line followed by its address.
	 */
	public static String[] helpDe = {
		"Vor dem Einsatz des Programms geben Sie bitte eine reale Länge von Ihrem Handy-Bildschirm. Vorsichtig die längste Kante des Bildschirms. ",
		"Sie müssen dies nur einmal tun. ",
		"Das Programm setzt Standardwert, aber es kann falsch sein für Ihr Handy. ",
		"Zulässiger Bereich für Bildschirm beträgt zwischen 35.0 und 120.0 Millimeter.",
		"\n",
		"\n",
		"Vorsicht! \n",
		"Ihr Handy-Display ist sehr zerbrechlich. Versuchen Sie nicht, keine schweren Gegenstände darauf platzieren. Dies kann zur Beschädigung oder den Bildschirm verkratzen. \n",
		"\n",
		"Im Falle von Fragen und neuen Ideen an die Adresse schreiben:\n",
		"support@mail.example\n",
	};


	/**
	 * Portuguese help text, laid out like helpEn, except that its tenth entry ends with ": "
	 * rather than a newline, so the address follows on the same line when the entries are joined
	 * in order.
	 */
	public static String[] helpPt = {
		"Antes de usar o aplicativo, por favor insira um comprimento real da tela do telefone. Meça cuidadosamente a borda mais longa da tela. ",
		"Você tem que fazer isso apenas uma vez. ",
		"A aplicação define o valor padrão, mas ele pode estar incorreto para o telefone. ",
		"O intervalo permitido para o comprimento da tela é entre 35.0 e 120.0 milímetros.",
		"\n",
		"\n",
		"Atenção: \n",
		"Tela do seu telefone é bastante frágil. Não tente colocar objetos pesados \u200b\u200bsobre ele. Isso pode danificar ou riscar a tela. \n",
		"\n",
		"Em caso de dúvidas e novas idéias escreva para o endereço: ",
		"support@mail.example\n",
	};


	/**
	 * Italian help text, entry for entry in the same order as helpEn, including the same 35.0 to
	 * 120.0 mm range in its fourth entry.
	 */
	public static String[] helpIt = {
		"Prima di utilizzare l'applicazione inserisci una lunghezza reale del vostro schermo del telefono. Misurare attentamente il lato più lungo dello schermo. ",
		"Devi fare questa operazione solo una volta. ",
		"L'applicazione imposta il valore di default ma potrebbe non essere corretta per il telefono. ",
		"Intervallo consentito per la lunghezza dello schermo è tra 35.0 e 120.0 millimetri.",
		"\n",
		"\n",
		"Attenzione: \n",
		"Schermo del telefono è abbastanza fragile. Non cercare di posizionare oggetti pesanti su di esso. Questo può danneggiare o graffiare lo schermo. \n",
		"\n",
		"In caso di domande e nuove idee scrivere all'indirizzo: \n",
		"support@mail.example\n",
	};


	/**
	 * Polish help text in the helpEn layout; like helpPt, its tenth entry ends with a space
	 * instead of a newline before the address entry.
	 */
	public static String[] helpPl = {
		"Przed użyciem linijki trzeba wprowadzic rzeczywistą długość ekranu. Dokładnie zmierz najdłuższą krawędz w milimetrach. ",
		"Taki pomiar robisz tylko raz. ",
		"Aplikacja ustawia domyślną wartość dla zastanej rozdzielczości ekranu. Dla większości ekranów jest to wartość niedokładna. ",
		"Dozwolona długość ekranu to zakres od 35.0 do 120.0 milimetrów.",
		"\n",
		"\n",
		"Uwaga! \n",
		"Ekran Twojego telefonu jest dość delikatny. Staraj się nie stawiać na nim ciężkich i ostrych przedmiotów, bo możesz porysować lub uszkodzić ekran telefonu. \n",
		"\n",
		"Błędy i pomysły na rozwój aplikacji prosimy zgłaszać na adres: ",
		"support@mail.example\n",
	};


	/**
	 * Russian help text in the helpEn layout; its last entry has a space before the trailing
	 * newline.
	 */
	public static String[] helpRu = {
		"Прежде чем использовать приложение введите реальную длину экране телефона. Осторожно меру длинный край экрана. ",
		"Вы должны сделать это только один раз. ",
		"Приложение устанавливает значение по умолчанию, но это может быть неправильным для вашего телефона. ",
		"Допустимый диапазон для экрана длина между 35.0 и 120.0 миллиметрах.",
		"\n",
		"\n",
		"Осторожно: \n",
		"Экране вашего телефона довольно хрупкие. Не пытайтесь ставить на него тяжелые предметы на нем. Это может повредить или поцарапать экран. \n",
		"\n",
		"В случае возникновения вопросов и новых идей, пишите по адресу: \n",
		"support@mail.example \n",
	};


	/**
	 * One-entry public table holding only an empty string; index 0 is the only valid position.
	 */
	public static String[] emptyStrings = {
		"",
	};


	/**
	 * Maps the current language value to a table and returns that table's entry at index: 0
	 * English, 1 German, 2 Italian, 3 Polish, 4 Portuguese, 5 Russian, 6 Vietnamese with English
	 * fallback, 7 the one-entry default table. The full tables hold indexes 0 to 44, and a larger
	 * index throws ArrayIndexOutOfBoundsException.
	 */
	public static String getLocalizedText(int index) {
		// Starting from an empty string means a language value outside 0 to 7 matches no case and
		// returns "" rather than throwing.
		String text = "";
		// The language is read at call time, not cached, so a changed setting affects the very
		// next lookup; text already shown keeps the old language until it is fetched again.
		switch (RulerSettings.language) {
				case 0:
						text = stringsEn[index];
						break;
				case 1:
						text = stringsDe[index];
						break;
				case 2:
						text = stringsIt[index];
						break;
				case 3:
						text = stringsPl[index];
						break;
				case 4:
						text = stringsPt[index];
						break;
				case 5:
						text = stringsRu[index];
						break;
				// Worked example: stringsVi has 11 entries (0 to 10), so index 8 gives
				// stringsVi[8], while index 20 fails 20 < 11 and gives stringsEn[20], "Millimeter
				// [mm]".
				case 6:
						// the Vietnamese table is short: later texts come from the English one
						text = index < stringsVi.length ? stringsVi[index] : stringsEn[index];
						break;
				case 7:
						// Only index 0 is valid in this table; any message number above 0 throws
						// here.
						text = defaultStrings[index];
						break;
		}
		// Reached with the chosen entry, or with the initial empty string when no case matched.
		return text;
	}

	
	/**
	 * Returns the file name stored at index without loading anything.
	 */
	public static String getImageFileName (int index) {
		// Gap positions hold "", so those indexes yield an empty name. An index outside 0 to 22
		// throws ArrayIndexOutOfBoundsException.
		return imageFiles[index];
	}
	
	
	/**
	 * Loads an image by file name rather than by table position; the result is null when loading
	 * fails with an IOException, so callers must check for null.
	 */
	public static Image loadImage(String name) {
		try {
			// The "/" prefix makes the name absolute from the root of the application's resources,
			// so a name such as "glob.png" is looked up as "/glob.png" and not relative to this
			// class's package.
			return Image.createImage("/" + name);
		}
		catch (IOException e) {
			// Only IOException is caught and traced here. Other exceptions, such as a
			// NullPointerException for a null name, pass on to the caller.
			e.printStackTrace(); 
			// Null tells the caller that the image is missing or unreadable; the trace above is
			// the only record of why.
			return null;
		}
	}
	
	
	/**
	 * Picks a splash image for the exact screen size and loads it. Worked examples: 360x640 gives
	 * index 17, "splash360x640.jpg". 320x240 gives 16, because width and height are matched as an
	 * ordered pair. 480x800 matches no branch and keeps index 0, the 240x320 splash.
	 */
	public static Image getSplashImage(int screenWidth, int screenHeight) {
		// Index 0 is the fallback for any size not listed below, as well as the result for 240x320
		// itself.
		int imageIndex = 0;
		// screen width determine what image to use
		if ((screenWidth == 240)&&(screenHeight == 320))
			imageIndex = 0;
		else if ((screenWidth == 320)&&(screenHeight == 240))
			imageIndex = 16;
		else if ((screenWidth == 360)&&(screenHeight == 640))
			imageIndex = 17;
		else if ((screenWidth == 640)&&(screenHeight == 360))
			imageIndex = 18;
		else if ((screenWidth == 640)&&(screenHeight == 480))
			imageIndex = 19;
		
		// Goes through the index-based loader, so a missing splash file yields null silently
		// instead of throwing.
		return loadImageByIndex(imageIndex);
	}


	/**
	 * Loads the image at the given table position. Unlike loadImage, it catches every Exception
	 * and returns null without printing a trace.
	 */
	private static Image loadImageByIndex(int index) {
	try {
		// An out-of-range index makes the array access throw inside the try, and that exception is
		// caught below too, so a bad index also yields null instead of propagating.
		return Image.createImage("/" + imageFiles[index]);
	} catch (Exception e) { return null; }
	}

}
