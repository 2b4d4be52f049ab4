package synetia;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: a main window that is never shown and only records the messages its receiver
 * hands it.
 */
class Zachytavac extends HlavneOkno {

    final List<String> prijate = new ArrayList<>();

    @Override
    void spracujPrikaz(String s) {
        prijate.add(s);
    }
}
