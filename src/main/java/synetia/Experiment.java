/*
 * Contract each experiment panel meets for the main window: reset, name, description URL, writer,
 * teaching flags, command replay and control locking.
 */
package synetia;

import java.net.URL;

public interface Experiment {

    void nastavDoPovodnehoStavu();

    URL dajUrlPopisu();

    public void nastavZapisovac(Zapisovac zapisovac);

    void nastavVyucovanie(boolean b);

    public String dajMeno();

    public void spracujPrikaz(String prikaz);

    public void nastavVyucujeSa(boolean b);

    public void enablePrvky();

    public void disablePrvky();
}
