package unnamed;

/**
 * Told when the ruler screen is left (RulerCanvas calls it; the midlet, MainMenu and SettingsForm
 * answer it).
 */
public interface MidletListener {

    void OnRulerDone(int resultCode);
}
