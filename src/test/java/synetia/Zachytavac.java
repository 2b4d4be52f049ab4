package synetia;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: a main window that is never shown and only records the messages its receiver
 * hands it, on the event dispatch thread, where the real handler changes the window.
 */
class Zachytavac extends HlavneOkno {

    final List<String> prijate = new ArrayList<>();

    @Override
    void spracujPrikaz(String s) {
        // Fails unless the receiver hands each message over on the event thread.
        assertTrue(EventQueue.isDispatchThread());
        prijate.add(s);
    }
}
